/*
 * Draws free-text rows of the attribution form. A TextWatcher copies each edit into the item's
 * value. When text is set by code, suppressWatcher is raised first, so that change is not written
 * back. Approve mode makes the field read-only and hides rows showing "无". Edit mode applies the
 * length limit and disabled styling, and fills the field from the item once.
 */
package com.briletec.invoice.ui.invoice.attribution.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briletec.invoice.R;
import com.briletec.model.FormDataJsonBean;

import app.invoice.attribution.DocumentsHelper;
import app.invoice.attribution.delegate.AttributionDelegate;

import app.common.base.core.util.ViewUtils;

public class InputDelegate extends AttributionDelegate<FormDataJsonBean, InputDelegate.ViewHolder> {

    /**
     * A one-shot flag shared by all rows of this delegate: setting it before a setText makes the
     * next afterTextChanged skip the write and clear it again.
     */
    private boolean suppressWatcher = false;
    private DocumentsHelper documentsHelper;

    public InputDelegate(DocumentsHelper documentsHelper) {
        this.documentsHelper = documentsHelper;
    }

    public static DocumentsHelper getDocumentsHelper(InputDelegate delegate) {
        return delegate.documentsHelper;
    }

    public static boolean isSuppressed(InputDelegate delegate) {
        return delegate.suppressWatcher;
    }

    public static boolean setSuppressed(InputDelegate delegate, boolean suppressed) {
        delegate.suppressWatcher = suppressed;
        return suppressed;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delegate_single_input_view, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void setEditEnabled(EditText editText, boolean enabled) {
        // Only focus and clicks are toggled; the text keeps its normal look. Disabled styling
        // comes from the colour calls in onBindViewHolder.
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        editText.setClickable(enabled);
    }

    @Override
    public boolean isForViewType(FormDataJsonBean item, int position) {
        return TYPE_INPUT.equals(resolveType(item.getType()));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position, final FormDataJsonBean news) {
        holder.setIsRecyclable(false);
        holder.mName.setText(news.getText());
        holder.mMust.setVisibility(news.isRequired() ? View.VISIBLE : View.GONE);

        bindEditTextWithWatcher(holder.mInput, news, 0, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // In approve mode the watcher never writes, so the value shown there leaves the
                // item unchanged.
                if (getDocumentsHelper(InputDelegate.this).isApproveMode()){
                    return;
                }
                // Consumes the flag raised before a code-driven setText, so that text does not
                // overwrite the item's value.
                if (isSuppressed(InputDelegate.this)) {
                    setSuppressed(InputDelegate.this, false);
                    return;
                }
                news.setValue(editable.toString());
            }
        });

        if (documentsHelper.isApproveMode()) {
            setEditEnabled(holder.mInput, false);
            holder.mMust.setVisibility(View.GONE);
            holder.mHandrail.setVisibility(View.GONE);
            // The field shows news.value() here; a row whose text is "无" is collapsed to zero
            // height.
            holder.mInput.setText(news.value());
            setEditEnabled(holder.mInput, false);
            if (holder.mInput.getText().toString().equals("无")){
                ViewUtils.setHeight(holder.itemView,0);
            }
        } else {
            // A positive max caps the input: max 20 lets at most 20 characters be typed. Zero or
            // negative leaves the filters as they are.
            if (news.getMax() > 0) {
                InputFilter[] filters = {new InputFilter.LengthFilter(news.getMax())};
                holder.mInput.setFilters(filters);
            }

            holder.mHandrail.setVisibility(View.VISIBLE);
            setEditEnabled(holder.mInput, !news.isDisable());
            holder.mLyContent.setBackgroundColor(colorOf(news.isDisable() ? R.color.common_bg_disable_gray : R.color.android_white));

            setTextColorByState(holder.mName, news.isDisable());
            setTextColorByState(holder.mInput, news.isDisable());
            // A disabled row without a value shows "无". The flag is raised first, so the item's
            // value stays null rather than becoming "无".
            if (news.isDisable()&&news.getValue()==null){
                suppressWatcher = true;
                holder.mInput.setText("无");
            }
            // frist is checked so the item's value2() is written only on the first bind; later
            // binds keep the user's typing.
            if (news.frist == 0) {
                news.frist = 1;
                suppressWatcher = true;
                holder.mInput.setText(news.value2());
            }
        }

        // refreshItem is reset to -1 after every bind.
        news.refreshItem = -1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dsiv_name)
        public TextView mName;
        @BindView(R.id.dsiv_input)
        public EditText mInput;
        @BindView(R.id.ly_content)
        public View mLyContent;
        @BindView(R.id.mark_must)
        public TextView mMust;
        @BindView(R.id.mark_handrail)
        public View mHandrail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
