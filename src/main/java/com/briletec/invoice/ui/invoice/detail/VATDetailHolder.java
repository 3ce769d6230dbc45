/*
 * Lists VAT line items, one _Holer row per InputItem. createPresenter hands the base adapter an
 * InfoAdapter, which fills each row from that item's nested sub-items, and setInfos passes the
 * data list to the inherited adapter field.
 */
package com.briletec.invoice.ui.invoice.detail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.briletec.invoice.R;

import app.base.core.common.ui.adapter.BaseListAdapter;
import app.base.lib.common.ui.holder.BaseViewHolder;
import app.core.base.common.ui.adapter.BasePresenter;
import invoice.form.parse.InputItem;

import java.util.List;

public class VATDetailHolder extends BaseListAdapter {

    /**
     * Row view for one line item, with the name, amount, tax rate and tax TextViews bound by id
     * from item_invoice_inventory.
     */
    public static class _Holer extends BaseViewHolder {
        @BindView(R.id.invoice_inventory_tv_name)
        public TextView mTvName;
        @BindView(R.id.invoice_inventory_tv_amount)
        public TextView mTvAmount;
        @BindView(R.id.invoice_inventory_tv_taxRate)
        public TextView mTvTaxRate;
        @BindView(R.id.invoice_inventory_tv_tax)
        public TextView mTvTax;

        @Override
        public int getLayoutId() {
            return R.layout.item_invoice_inventory;
        }

        @Override
        public void initView(Context context, View view) {

        }
    }


    public static class InfoAdapter extends BasePresenter<_Holer, InputItem> {

        @Override
        public void bind(_Holer view, InputItem info, int pos) {
            // Reads sub-items by fixed position: 0 is the name, 1 the amount, 2 the tax rate and 3
            // the tax. An item with fewer than four sub-items makes get throw
            // IndexOutOfBoundsException.
            List<InputItem>items = info.getItems();
            view.mTvName.setText(items.get(0).getValueText());
            view.mTvAmount.setText(items.get(1).getValueText());
            view.mTvTaxRate.setText(items.get(2).getValueText());
            view.mTvTax.setText(items.get(3).getValueText());
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // A new InfoAdapter is created on each call.
        return new InfoAdapter();
    }

    public void setInfos(List<InputItem> infos) {
        adapter.setData(infos);
    }
}
