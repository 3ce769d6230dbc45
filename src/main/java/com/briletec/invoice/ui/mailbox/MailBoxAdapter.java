/*
 * Multi-type RecyclerView adapter for the mailbox list, in which type 1 rows are month group
 * headers and type 2 rows are mail entries. convert() fills each row from its MailboxItem. A mail
 * row builds a fresh nested adapter over that mail's invoice list and shows it in the row's inner
 * RecyclerView. Tapping an invoice marks the whole mail read through BusinessApi, sets the local
 * read status, opens the invoice detail screen and refreshes the outer list. The list starts empty
 * and is filled through the base adapter.
 */
package com.briletec.invoice.ui.mailbox;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.utils.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.briletec.invoice.R;
import com.briletec.model.email.MailVoucherInfo;
import com.briletec.model.invoice.InvoiceInfo;

import app.common.base.core.util.ViewUtils;
import app.net.api.BusinessApi;
import com.briletec.invoice.ui.invoice.detail.InvoiceDetailActivity;
import app.mailbox.binding.MailboxItem;
import lib.app.support.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MailBoxAdapter extends BaseMultiItemQuickAdapter<MailboxItem, BaseViewHolder> {

    /**
     * Reassigned on every mail-row bind, so it holds the nested adapter of the most recently bound
     * row.
     */
    public BaseQuickAdapter invoiceAdapter = null;
    private BusinessApi presenter;

    public MailBoxAdapter() {
        super(new ArrayList<>());
        presenter = new BusinessApi();
        // 1: month group header, 2: mail entry
        addItemType(1, R.layout.item_mail_group_title);
        addItemType(2, R.layout.item_mailbox_list_show);
    }

    /**
     * Formats the time as year-month and parses it back, so any instant in a month maps to
     * midnight on that month's first day in the formatter's time zone.
     */
    public long truncateToMonth(long time) {
        String dateStr = TimeUtils.millis2String(time, "yyyy-MM");
        return TimeUtils.string2Millis(dateStr, "yyyy-MM");
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, MailboxItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                // Header text is mailDate followed by the count in brackets; the total line is
                // built from the item's senderEmail field.
                helper.setText(R.id.icgt1_name, item.mailDate + "(" + item.count + "张)")
                        .setText(R.id.icgt1_sum, "合计:" + item.senderEmail + "元");
                break;
            case 2:
                final MailVoucherInfo voucherInfo = item.voucherInfo;

                helper.setText(R.id.tv_send_name, voucherInfo.getSenderName())
                        .setText(R.id.tv_title, voucherInfo.getTitle())
                        .setText(R.id.tv_tv_send_time, TimeUtils.millis2String(voucherInfo.getCreateAt(), "yyyy-MM-dd"))
                        .setText(R.id.tv_time, TimeUtils.millis2String(voucherInfo.getCreateAt(), "yyyy-MM"))
                        .setGone(R.id.view_dot, voucherInfo.getReadStatus() != 1);
                if (!TextUtils.isEmpty(voucherInfo.getSenderName()) && voucherInfo.getSenderName().length() > 0) {
                    helper.setText(R.id.mailbox_tv_icon, voucherInfo.getSenderName().substring(0, 1));
                }
                // The label is reset to the green-check style first because row views are
                // recycled; a row that earlier showed an error would otherwise keep the red text
                // and icon.
                TextView view = helper.getView(R.id.tv_state);
                view.setText(voucherInfo.getErrmsg());
                ViewUtils.setDrawableLeft(helper.itemView.getContext(), view, R.mipmap.icon_xuanzhonglv);
                view.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.zx_chat_from_bg));
                // Any nonzero state counts as an error and switches to the red style.
                if (voucherInfo.getState() != 0) {
                    view.setText(voucherInfo.getErrmsg());
                    ViewUtils.setDrawableLeft(helper.itemView.getContext(), view, R.mipmap.icon_cuowu);
                    view.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.red));
                }
                // The state label is shown only when the mail has no invoices.
                helper.setGone(R.id.tv_state, CollectionUtils.isEmpty(voucherInfo.getInvoiceVoList()));

                RecyclerView recyclerView = helper.getView(R.id.recyclerview);
                // Each bind creates a new layout manager and a new nested adapter for this mail's
                // invoices.
                recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
                invoiceAdapter = new BaseQuickAdapter<InvoiceInfo, BaseViewHolder>(R.layout.item_mail_invoice, voucherInfo.getInvoiceVoList()) {
                    @Override
                    public void convert(@NonNull @NotNull BaseViewHolder helper, InvoiceInfo item) {
                        // billingDate holds epoch milliseconds as a string; a non-numeric value
                        // throws NumberFormatException during binding.
                        helper.setText(R.id.tv_amount, "￥" + item.getAmountTax())
                                .setText(R.id.tv_saleName, item.getSalesName())
                                .setText(R.id.tv_kp_time, TimeUtils.millis2String(Long.parseLong(item.getBillingDate()), "yyyy-MM-dd"))
                                .setGone(R.id.idat_line, true);
                        TextView view = helper.getView(R.id.tv_state);
                        view.setText(item.getStateDesc());
                        ViewUtils.setDrawableLeft(helper.itemView.getContext(), view, R.mipmap.icon_xuanzhonglv);
                        view.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.zx_chat_from_bg));
                        if (item.getState() != 0) {
                            ViewUtils.setDrawableLeft(helper.itemView.getContext(), view, R.mipmap.icon_cuowu);
                            view.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.red));
                        }
                        // hide the divider below the last invoice
                        if (!CollectionUtils.isEmpty(this.getData()) && helper.getAdapterPosition() == this.getData().size() - 1) {
                            helper.setGone(R.id.idat_line, false);
                        }
                    }
                };

                recyclerView.setAdapter(invoiceAdapter);

                invoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        final InvoiceInfo invoiceInfo = (InvoiceInfo) adapter.getItem(position);
                        List<String> ids = new ArrayList<>();
                        ids.add(voucherInfo.getId());
                        // Marks only this mail's id and passes no callback; the local status is
                        // set right away without waiting for the server.
                        presenter.updateMailReadStatus(ids, null);
                        voucherInfo.setReadStatus(1);
                        Gson gson = new Gson();
                        InvoiceDetailActivity.startInvoiceDetailFromMail(mContext, invoiceInfo.getId(), invoiceInfo, item.voucherInfo);
                        // Called on the outer adapter, so every row rebinds and this mail's dot
                        // hides now that readStatus is 1.
                        notifyDataSetChanged();
                    }
                });

                break;
            default:
                break;
        }
    }
}
