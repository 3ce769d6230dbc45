/*
 * Looks up the seven views of one mail OCR list row by id and stores them in the MailOcrHolder
 * fields that InvoiceItemDelegate.bind later writes to. unbind nulls every field and the target,
 * and throws if it is called a second time.
 */
package app.mailbox.ocr.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.mailbox.ocr.MailOcrHolder;

import butterknife.internal.Finder;

public class MailOcrHolderBinding<T extends MailOcrHolder> implements Unbinder {

  public T target;

  public MailOcrHolderBinding(T target, Finder finder, Object source) {
    this.target = target;
    // Every lookup is required. A missing id or a view of another class fails at construction, and
    // the quoted field description is put into the error message.
    target.mImgSelect = finder.findRequiredViewAsType(source, R.id.mail_img_select, "field 'mImgSelect'",
            ImageView.class);
    target.mLySelect = finder.findRequiredViewAsType(source, R.id.mail_ly_select, "field 'mLySelect'",
            LinearLayout.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.mail_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCompanyName = finder.findRequiredViewAsType(source, R.id.mail_tv_company_name, "field 'mTvCompanyName'",
            TextView.class);
    target.mTvAmount = finder.findRequiredViewAsType(source, R.id.mail_tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvTime = finder.findRequiredViewAsType(source, R.id.mail_tv_time, "field 'mTvTime'", TextView.class);
    // Unlike the other ids, this one has no mail_ prefix, so the row layout must declare
    // ly_content exactly.
    target.mLyContent = finder.findRequiredViewAsType(source, R.id.ly_content, "field 'mLyContent'",
            LinearLayout.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mImgSelect = null;
    target.mLySelect = null;
    target.mTvTitle = null;
    target.mTvCompanyName = null;
    target.mTvAmount = null;
    target.mTvTime = null;
    target.mLyContent = null;


    this.target = null;
  }
}
