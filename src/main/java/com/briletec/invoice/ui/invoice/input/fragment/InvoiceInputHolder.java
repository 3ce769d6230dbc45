/*
 * Holds one invoice_result_item row: a left label, a right-hand editable field and a money text.
 * Butter Knife injects all three through @BindView, and initView adds no setup of its own.
 */
package com.briletec.invoice.ui.invoice.input.fragment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.briletec.invoice.R;

import app.base.lib.common.ui.holder.BaseViewHolder;

public class InvoiceInputHolder extends BaseViewHolder {
    @BindView(R.id.item_tv_left)
    public TextView mTvLeft;
    @BindView(R.id.item_et_right)
    public EditText mEtRight;
    @BindView(R.id.item_tv_money)
    public TextView mTvMoney;

    @Override
    public int getLayoutId() {
        return R.layout.invoice_result_item;
    }

    @Override
    public void initView(Context context, View itemView) {

    }
}
