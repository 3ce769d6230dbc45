/*
 * Placeholder row for any item whose type resolves to TYPE_OTHER. It inflates an empty layout, and
 * when bound it only updates flags on the item.
 */
package app.invoice.attribution.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.briletec.invoice.R;
import com.briletec.model.FormDataJsonBean;

import app.invoice.attribution.DocumentsHelper;

/**
 * 用于占位
 */

public class EmptyDelegate extends AttributionDelegate<FormDataJsonBean, EmptyDelegate.EmptyViewHolder> {

    private DocumentsHelper helper;

    public EmptyDelegate(DocumentsHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean isForViewType(FormDataJsonBean news, int position) {
        return TYPE_OTHER.equals(AttributionDelegate.resolveType(news.getType()));
    }

    @Override
    public void bindItem(final EmptyViewHolder holder, int position, final FormDataJsonBean news) {
        // Keeps this holder out of the recycle pool.
        holder.setIsRecyclable(false);

        // Outside approve mode, an item whose frist is 0 moves to 1. Other values of frist, and
        // approve mode, leave it as it is.
        if (!helper.isApproveMode() && news.frist == 0) {
            news.frist = 1;
        }

        // Clears the refresh type that DocumentsHelper.onDataSelected may have written onto the
        // item.
        news.refreshItem = -1;
    }

    @Override
    public EmptyViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delegate_other_empty_view, parent, false);
        return new EmptyViewHolder(view);
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Binds the holder's fields from itemView; this class declares none of its own.
            ButterKnife.bind(this, itemView);
        }
    }
}
