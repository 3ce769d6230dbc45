/*
 * Fills one invoice row of the mail OCR list from an InvoiceInfo and passes taps on that row to
 * the click listener held by the base presenter. bind sets the seller name, purchaser name and
 * tax-inclusive amount. It formats billingDate as yyyy-MM-dd and picks the selection icon from
 * isSelect.
 */
package app.mailbox.ocr.binding;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.Utils;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.mailbox.ocr.MailOcrHolder;
import com.briletec.model.invoice.InvoiceInfo;

import app.core.base.common.ui.adapter.BasePresenter;
import app.base.core.common.listener.OnItemClickListener;

public class InvoiceItemDelegate extends BasePresenter<MailOcrHolder, InvoiceInfo> {

  @Override
  public void bind(final MailOcrHolder holder, final InvoiceInfo invoice, final int position) {

    holder.mTvTitle.setText(invoice.getSalesName());
    holder.mTvCompanyName.setText(invoice.getPurchaserName());
    holder.mTvAmount.setText(invoice.getAmountTax());
    // billingDate must hold epoch milliseconds as digits; any other non-empty text makes
    // Long.parseLong throw NumberFormatException.
    if (!TextUtils.isEmpty(invoice.getBillingDate())) {
      holder.mTvTime.setText(TimeUtils.millis2String(Long.parseLong(invoice.getBillingDate()), "yyyy-MM-dd"));
    }

    holder.mLySelect.setVisibility(View.GONE);

    holder.mLySelect.setVisibility(View.VISIBLE);
    // The unselected icon is set first on every bind, so a reused holder never keeps the selected
    // icon of an earlier item; both states use a white background and differ only in icon.
    holder.mImgSelect.setImageResource(R.mipmap.icon_weixuanzhongbai);
    holder.mLySelect.setBackgroundColor(Utils.getContext().getResources().getColor(com.yyydjk.library.R.color.white));
    if (invoice.isSelect()) {
      holder.mImgSelect.setImageResource(R.mipmap.icon_xuanzhonglan);
      holder.mLySelect.setBackgroundColor(Utils.getContext().getResources().getColor(com.yyydjk.library.R.color.white));
    }
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is read when the click happens, not at bind time, so one set after binding
        // is still used; a null listener ignores the tap.
        OnItemClickListener<InvoiceInfo> listener = InvoiceItemDelegate.this.listener;
        if (listener != null) {
          listener.onItemClick(v, invoice, position);
        }
      }
    });

  }
}
