package com.briletec.invoice.ui.invoice.input.fragment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.briletec.invoice.R;

import lib.common.base.core.recycler.holder.BaseItemHolder;

/**
 * Row holder with a left label, an editable right value and a money text, all bound from
 * invoice_result_item.
 */
public class InvoiceInputHolder extends BaseItemHolder {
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
    public void onViewCreated(Context context, View itemView) {

    }
}
