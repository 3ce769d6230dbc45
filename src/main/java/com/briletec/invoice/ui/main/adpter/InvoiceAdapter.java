/*
 * Binds one row of the invoice_item layout per InvoiceInfo through BaseQuickAdapter's convert. Two
 * flags set from outside affect every row: edit drives the selection icon, and showError lets a
 * row show its reason banner. The setters only store a flag, so rows show a new value when they
 * are bound again. Rows are reused, so most conditional views are first set to a default and then
 * overridden for the current invoice.
 */
package com.briletec.invoice.ui.main.adpter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletec.invoice.R;
import com.briletec.model.invoice.InvoiceInfo;

import app.base.common.core.util.DensityUtils;
import app.common.base.core.util.ViewUtils;
import lib.common.business.app.config.AppFlags;

import java.util.List;

public class InvoiceAdapter extends BaseQuickAdapter<InvoiceInfo, BaseViewHolder> {

    /**
     * When true, a row whose invoice has a non-empty reason shows it in tv_error.
     */
    private boolean showError;
    /**
     * Passed to setGone for the selection icon on each bind.
     */
    private boolean edit;

    public InvoiceAdapter(List<InvoiceInfo> list) {
        super(R.layout.invoice_item, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, InvoiceInfo invoiceInfo) {
        // entryTime must be a numeric millisecond string, because parseLong throws on null or
        // non-digits. The selection icon shows while edit is true.
        holder.setText(R.id.item_time,
                "录入时间：" + TimeUtils
                        .millis2String(Long.parseLong(invoiceInfo.getEntryTime()), "yyyy-MM-dd"))
                .setText(R.id.item_source, "来源：" + invoiceInfo.getEntryModeStr())
                .setText(R.id.item_company, invoiceInfo.getSubject())
                .setGone(R.id.item_review_state, !AppFlags.AUDIT_STATE_VISIBLE.equals(invoiceInfo.getAuditState()))
                .setVisible(R.id.item_check_state, "VAT".equals(invoiceInfo.getKind()) && !AppFlags.TYPE_NO_CHECK
                        .equals(invoiceInfo.getType()))
                .setText(R.id.item_review_state, invoiceInfo.getAuditStateStr())
                .setText(R.id.item_invoice_tv_tag, invoiceInfo.getTypeText())
                .setText(R.id.item_price, "￥ " + invoiceInfo.getAmountTax())
                .setGone(R.id.invoice_item_check, edit);
        // dp2px converts the 3dp size to pixels for the current density, for example 9px at 3x.
        // The same getTypeColor value fills both color positions.
        ViewUtils.setRoundBackground(holder.getView(R.id.item_invoice_tv_tag),
                2,
                DensityUtils.dp2px(mContext, 3F),
                invoiceInfo.getTypeColor(),
                invoiceInfo.getTypeColor());
        // The placeholder date is written first so a reused row does not keep an earlier invoice's
        // date. It is replaced only when getBillingDate is non-empty, and that value must then
        // parse as milliseconds.
        TextView itemDate = holder.getView(R.id.item_billing_date);
        itemDate.setText("开票日期:/");
        if (!TextUtils.isEmpty(invoiceInfo.getBillingDate())) {
            itemDate.setText("开票日期:" + TimeUtils
                    .millis2String(Long.parseLong(invoiceInfo.getBillingDate()), "yyyy-MM-dd"));
        }
        // The unselected icon is set first and swapped for the selected one only when isSelect is
        // true, for the same reuse reason.
        ImageView imageView = holder.getView(R.id.invoice_item_check);
        imageView.setImageResource(R.mipmap.icon_weixuanzhongbai);
        if (invoiceInfo.isSelect()) {
            imageView.setImageResource(R.mipmap.icon_xuanzhonglan);
        }

        // A non-empty reason appends an img tag whose src is the warning icon's resource id
        // written as a decimal number. Html.fromHtml then passes that src to the ImageGetter
        // below.
        TextView tvCompany = holder.getView(R.id.item_company);
        String company = invoiceInfo.getSubject();
        if (!TextUtils.isEmpty(invoiceInfo.getReason())) {
            company = company + String.format("  <img src='%1$s'> ", R.mipmap.icon_warning);
        }
        tvCompany.setText(Html.fromHtml(TextUtils.isEmpty(company) ? "" : company,
                new Html.ImageGetter() {
                    // 按资源id加载文本中内嵌的图片
                    @Override
                    public Drawable getDrawable(String source) {
                        // Only integer src values, as written above, are loaded as resource ids.
                        int id;
                        try {
                            id = Integer.valueOf(source);
                        } catch (NumberFormatException e) {
                            return null;
                        }
                        // Without setBounds a drawable has empty bounds, so the inline icon would
                        // take no space and not be drawn.
                        Drawable d = Utils.getContext().getResources().getDrawable(id);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        return d;
                    }
                }, null));

        // The banner is hidden first and shown only when showError is on and a reason exists. Its
        // background changes only when getColour is non-empty, and Color.parseColor throws
        // IllegalArgumentException on a value it cannot read, such as a name it does not know.
        TextView tvError = holder.getView(R.id.tv_error);
        tvError.setVisibility(View.GONE);
        if (showError && !TextUtils.isEmpty(invoiceInfo.getReason())) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(invoiceInfo.getReason());
            if (!TextUtils.isEmpty(invoiceInfo.getColour())) {
                tvError.setBackgroundColor(Color.parseColor(invoiceInfo.getColour()));
            }
        }

        // For the three known audit states, this chain replaces the getAuditStateStr text set
        // above and applies the matching color and background. Any other state keeps that text and
        // the view's current color and background.
        TextView tvReview = holder.getView(R.id.item_review_state);
        if (AppFlags.AUDIT_STATE_SUBMIT.equals(invoiceInfo.getAuditState())) {
            tvReview.setText("待审核");
            tvReview.setTextColor(mContext.getResources().getColor(R.color.invoice_submit));
            tvReview.setBackgroundResource(R.drawable.audit_submit_bg);
        } else if (AppFlags.AUDIT_STATE_AUDIT.equals(invoiceInfo.getAuditState())) {
            tvReview.setText("已审核");
            tvReview.setTextColor(mContext.getResources().getColor(R.color.invoice_audit));
            tvReview.setBackgroundResource(R.drawable.audit_audit_bg);
        } else if (AppFlags.AUDIT_STATE_REJECT.equals(invoiceInfo.getAuditState())) {
            tvReview.setText("已拒绝");
            tvReview.setTextColor(mContext.getResources().getColor(R.color.invoice_reject));
            tvReview.setBackgroundResource(R.drawable.audit_reject_bg);
        }
    }

    /**
     * Only stores the flag. Rows pick it up on their next convert, so visible rows change only
     * after the adapter is notified.
     */
    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    /**
     * Works like setShowError: only rows bound after this call show or hide the selection icon.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
    }

}
