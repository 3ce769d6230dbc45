/*
 * Binds the title, content and divider views of an invoice detail row into the target holder, and
 * nulls them again on unbind, which throws if the binding was already cleared.
 */
package app.invoice.detail;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.detail.InvoiceDetailHolder;

public class InvoiceDetailHolderBinding<T extends InvoiceDetailHolder> implements Unbinder {
  public T target;

  public InvoiceDetailHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.item_invoice_detail_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.item_invoice_detail_tv_content, "field 'mTvContent'", TextView.class);
    // The divider is fetched as a plain View, so no cast or type check is made for it.
    target.mViewLine = finder.findRequiredView(source, R.id.item_invoice_detail_view_line, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mViewLine = null;

    this.target = null;
  }
}
