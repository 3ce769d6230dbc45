/*
 * Row holder for one purchase record, inflated from item_buy_order, whose six text views for time,
 * title, order number, amount, name and state are annotated for ButterKnife binding.
 */
package com.briletec.invoice.ui.me.order;

import android.widget.TextView;

import butterknife.BindView;

import com.briletec.invoice.R;

import app.base.lib.common.ui.holder.BaseViewHolder;

public class BuyOrderHolder extends BaseViewHolder {
    @BindView(R.id.item_order_tv_time)
    public TextView mTvTime;
    @BindView(R.id.item_order_tv_title)
    public TextView mTvTitle;
    @BindView(R.id.item_order_tv_order_num)
    public TextView mTvOrderNum;
    @BindView(R.id.item_order_tv_amount)
    public TextView mTvAmount;
    @BindView(R.id.item_order_tv_name)
    public TextView mTvName;
    @BindView(R.id.item_order_tv_state)
    public TextView mTvState;

    @Override
    public int getLayoutId() {
        return R.layout.item_buy_order;
    }
}
