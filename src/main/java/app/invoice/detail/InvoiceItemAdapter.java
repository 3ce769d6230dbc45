/*
 * Chooses and fills the row for each parsed invoice field: getItemViewType maps the item's tag to
 * one of three keys, register ties each key to a holder class, and bind fills the holder it
 * receives by checking its concrete type.
 */
package app.invoice.detail;

import com.cyvoto.live.api.R;
import com.blankj.utilcode.utils.Utils;
import com.briletec.invoice.ui.invoice.detail.InvoiceDetailHolder;
import com.briletec.invoice.ui.invoice.detail.VATDetailHolder;

import android.view.View;

import app.core.base.common.ui.adapter.BasePresenter;
import app.base.lib.common.ui.holder.BaseViewHolder;
import invoice.form.parse.InputItem;

public class InvoiceItemAdapter extends BasePresenter<BaseViewHolder, InputItem> {


    public InvoiceItemAdapter() {
        register("VATinvoice", VATDetailHolder.class);
        register("InvoiceDetail", InvoiceDetailHolder.class);
        // InvoiceListFragment's presenter is itself an InvoiceItemAdapter, so air invoice rows
        // hold a nested list of items shown by the same rules.
        register("AirInvoice", InvoiceListFragment.class);
    }

    @Override
    public String getItemViewType(InputItem item, int position) {
        if ("VATinvoice".equals(item.getTag())) {
            return "VATinvoice";
        } else if ("AirInvoice".equals(item.getTag()) ||
                "AirTaxInvoice".equals(item.getTag())) {
            return "AirInvoice";
        }
        return "InvoiceDetail";
    }

    @Override
    public void bind(BaseViewHolder viewHolder, InputItem data, int position) {
        if (viewHolder instanceof InvoiceDetailHolder) {
            InvoiceDetailHolder holder = (InvoiceDetailHolder) viewHolder;
            holder.mTvContent.setText(data.getValueText());
            // Text, colour and line visibility are reset on each bind, because a holder may have
            // shown another item before.
            holder.mTvContent.setTextColor(Utils.getContext().getResources().getColor(R.color.common_font_dark_black));
            if (data.isShowMoney()) {
                // Money values get the yuan sign in front, so 12.50 is shown as ￥12.50.
                holder.mTvContent.setText("￥" + data.getValueText());
            }
            if (data.isHighlight()) {
                holder.mTvContent.setTextColor(Utils.getContext().getResources().getColor(R.color.red));
            }
            holder.mTvTitle.setText(data.getTitleWithColon());
            holder.mViewLine.setVisibility(View.GONE);
            if (data.isLine()) {
                holder.mViewLine.setVisibility(View.VISIBLE);
            }
        } else if (viewHolder instanceof VATDetailHolder) {
            VATDetailHolder holder = (VATDetailHolder) viewHolder;
            // The line shows only when the item has sub-items; a null or empty list hides it.
            holder.lineView.setVisibility(View.VISIBLE);
            if (data.getItems() == null || data.getItems().isEmpty()) {
                holder.lineView.setVisibility(View.GONE);
            }

            holder.titleView.setText(data.getTitle());
            holder.setInfos(data.getItems());
        } else if (viewHolder instanceof InvoiceListFragment) {
            InvoiceListFragment holder = (InvoiceListFragment) viewHolder;
            holder.showInvoices(data.getItems());
            holder.titleView.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
            // Only the AirInvoice tag hides the title; AirTaxInvoice rows share this holder and
            // keep it.
            if ("AirInvoice".equals(data.getTag())) {
                holder.titleView.setVisibility(View.GONE);
                holder.hideTitle();
            }
            holder.titleView.setText(data.getTitle());
        }
    }
}
