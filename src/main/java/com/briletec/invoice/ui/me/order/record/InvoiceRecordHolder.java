/*
 * Row holder for a record list item, with five TextViews bound by Butter Knife from the
 * item_invoice_record layout that getLayoutId returns.
 */
package com.briletec.invoice.ui.me.order.record;

import android.widget.TextView;

import butterknife.BindView;

import com.briletec.invoice.R;

import app.base.lib.common.ui.holder.BaseViewHolder;

public class InvoiceRecordHolder extends  BaseViewHolder {

    @BindView(R.id.item_tv_number)
    public TextView mTvNumber;
    @BindView(R.id.item_tv_name)
    public TextView mTvName;
    @BindView(R.id.item_tv_code)
    public TextView mTvCode;
    @BindView(R.id.item_tv_state)
    public TextView mTvState;
    @BindView(R.id.item_tv_time)
    public TextView mTvTime;

    @Override
    public int getLayoutId() {
        return R.layout.item_invoice_record;
    }
}
