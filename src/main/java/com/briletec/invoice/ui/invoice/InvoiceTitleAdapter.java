/*
 * Binds a list of PayableInfo to rows showing company name and tax code, plus a selection icon
 * that appears only in edit mode. The icon shows the selected or the unselected image depending on
 * each item's isSelect. Row clicks go to the optional listener with the item and its bind-time
 * position. setEditMode only stores the flag, so rows show the change when they are next bound.
 */
package com.briletec.invoice.ui.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briletec.invoice.R;
import com.briletec.model.invoice.PayableInfo;

import app.base.ui.common.adapter.BaseRecyclerAdapter;
import app.base.core.common.listener.OnItemClickListener;

import java.util.List;

public class InvoiceTitleAdapter extends BaseRecyclerAdapter<PayableInfo, InvoiceTitleAdapter.InvoiceTitleViewHolder> {
    /**
     * Read only in onBindViewHolder, so rows already on screen keep their old look until they are
     * bound again.
     */
    private boolean editMode = false; // 编辑状态特殊展示

    private OnItemClickListener<PayableInfo> listener;

    public InvoiceTitleAdapter(List<PayableInfo> dataList) {
        super(dataList, InvoiceTitleViewHolder.class, R.layout.item_invoice_title);
    }

    @Override
    public void onBindViewHolder(InvoiceTitleViewHolder holder, final int position) {
        // dataList is held by BaseRecyclerAdapter, which receives it in the constructor.
        final PayableInfo payable = dataList.get(position);
        holder.mTvName.setText(payable.getCompanyName());
        holder.mTvNumber.setText("税号:" + payable.getTaxCode());
        // Reset to GONE first because a recycled holder may still be VISIBLE from an earlier bind.
        holder.mImgSelect.setVisibility(View.GONE);
        if (editMode) {
            holder.mImgSelect.setVisibility(View.VISIBLE);
        }
        // Sets the unselected image first for the same recycling reason, then overrides it when
        // the item is selected.
        holder.mImgSelect.setImageResource(R.mipmap.icon_weixuanzhongbai);
        if (payable.isSelect()) {
            holder.mImgSelect.setImageResource(R.mipmap.icon_xuanzhonglan);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is read at click time, so one set after binding still gets clicks;
                // while it is null, clicks are dropped.
                if (listener != null) {
                    listener.onItemClick(view, payable, position);
                }
            }
        });
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setListener(OnItemClickListener<PayableInfo> listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind fills the three annotated views from itemView when the holder is
     * constructed.
     */
    public class InvoiceTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title_tv_name)
        public TextView mTvName;
        @BindView(R.id.item_title_tv_number)
        public TextView mTvNumber;

        @BindView(R.id.item_invoice_img_select)
        public ImageView mImgSelect;

        public InvoiceTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
