/*
 * Binds the add-invoice row of the main list. It covers three entry layouts for taking a photo,
 * scanning and manual input, and three import text views. It also binds the email import count
 * text and its icon. unbind clears all eight fields before dropping the target, and calling it
 * twice throws.
 */
package app.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.adpter.AddInvoiceAdapterDelegate;

import butterknife.internal.Finder;

public class AddInvoiceHolderBinding<T extends AddInvoiceAdapterDelegate.ViewHolder> implements Unbinder {
  public T target;

  public AddInvoiceHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView returns a plain View with no class check. Only importNumber and imgImprot
    // are checked, as TextView and ImageView.
    target.takeInvoiceLayout = finder.findRequiredView(source, R.id.take_invoice_layout, "field 'takeInvoiceLayout'");
    target.scanItLayout = finder.findRequiredView(source, R.id.scan_it_layout, "field 'scanItLayout'");
    target.manualInputLayout = finder.findRequiredView(source, R.id.manual_input_layout, "field 'manualInputLayout'");
    target.weChatImportText = finder.findRequiredView(source, R.id.weChat_import_text, "field 'weChatImportText'");

    target.alipayImportText = finder.findRequiredView(source, R.id.alipay_import_text, "field 'alipayImportText'");
    target.emailImportText = finder.findRequiredView(source, R.id.email_import_text, "field 'emailImportText'");
    // The email import count is the only field here whose text the holder can set directly as a
    // TextView.
    target.importNumber = finder.findRequiredViewAsType(source, R.id.email_import_number, "field 'importNumber'",
        TextView.class);
    target.imgImprot = finder.findRequiredViewAsType(source,R.id.email_import,"field 'imgImprot'",ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so repeating the call throws
    // IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.takeInvoiceLayout = null;
    target.scanItLayout = null;
    target.manualInputLayout = null;
    target.weChatImportText = null;
    target.alipayImportText = null;
    target.emailImportText = null;
    target.importNumber = null;
    target.imgImprot = null;
    this.target = null;
  }
}
