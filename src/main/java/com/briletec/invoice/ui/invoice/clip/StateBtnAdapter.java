/*
 * Grid adapter that draws each FilterItemInfo as a text button, using the blue background and
 * white text resources when its select flag is set and the line background with dark text
 * otherwise. Taps are forwarded to an optional item listener. The adapter holds the caller's list
 * by reference and never changes select flags itself; the owner toggles the flags and then calls
 * setItems or notifyDataSetChanged to redraw.
 */
package com.briletec.invoice.ui.invoice.clip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briletec.invoice.R;
import com.briletec.model.invoice.filter.FilterItemInfo;

import app.base.core.common.listener.OnItemClickListener;
import app.base.common.core.util.DensityUtils;

import java.util.List;

public class StateBtnAdapter extends RecyclerView.Adapter {


    private List<FilterItemInfo> items;
    private OnItemClickListener<FilterItemInfo> listener;

    private Context context;

    public StateBtnAdapter(Context context, List<FilterItemInfo> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Keeps the given list itself, so the caller's later changes show on the next redraw; a null
     * list would make getItemCount throw.
     */
    public void setItems(List<FilterItemInfo> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        BtnViewHolder holder = (BtnViewHolder) viewHolder;
        final FilterItemInfo item = items.get(position);
        holder.mTvName.setText(item.getValue());
        // Default colours are applied on every bind so that a recycled holder which last showed a
        // selected item is reset.
        holder.mTvName.setBackgroundColor(context.getResources().getColor(R.color.common_bg_line));
        holder.mTvName.setTextColor(context.getResources().getColor(R.color.common_font_dark_black));

        if (item.isSelect()) {
            holder.mTvName.setBackgroundColor(context.getResources().getColor(R.color.common_bg_blue));
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.white));
        }
        // 6 dp converted to pixels for the screen density, used on all four sides.
        int padding = DensityUtils.dp2px(context, 6f);
        holder.mTvName.setPadding(padding, padding, padding, padding);

        // The listener is read at tap time, so setListener may be called after rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, item, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_btn_text, viewGroup, false);

        return new BtnViewHolder(view);
    }

    public void setListener(OnItemClickListener<FilterItemInfo> listener) {
        this.listener = listener;
    }

    public class BtnViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_btn_tv_name)
        public TextView mTvName;

        public BtnViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
