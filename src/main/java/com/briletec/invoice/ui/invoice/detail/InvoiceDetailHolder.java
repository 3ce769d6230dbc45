/*
 * Describes one title-and-content row of the invoice detail list. getLayoutId names
 * item_invoice_detail, and the title, content and divider views are reached through their
 * @BindView ids; initView adds nothing, so the caller sets all row content.
 */
package com.briletec.invoice.ui.invoice.detail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.briletec.invoice.R;

import app.base.lib.common.ui.holder.BaseViewHolder;

public class InvoiceDetailHolder extends BaseViewHolder {

    @BindView(R.id.item_invoice_detail_tv_title)
    public  TextView mTvTitle;
    @BindView(R.id.item_invoice_detail_tv_content)
    public  TextView mTvContent;
    @BindView(R.id.item_invoice_detail_view_line)
    public View mViewLine;

    @Override
    public int getLayoutId() {
        return R.layout.item_invoice_detail;
    }

    @Override
    public void initView(Context context, View view) {

    }
}
