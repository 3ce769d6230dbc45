/*
 * Binds the name, amount, tax rate and tax text views of a VAT inventory row into the target
 * holder; unbind nulls them and throws if the binding was already cleared.
 */
package app.invoice.detail;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.detail.VATDetailHolder;

public class VATDetailHolderBinding<T extends VATDetailHolder._Holer> implements Unbinder {
  public T target;

  public VATDetailHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or is not a TextView, so the row layout
    // must have all four.
    target.mTvName = finder.findRequiredViewAsType(source, R.id.invoice_inventory_tv_name, "field 'mTvName'", TextView.class);
    target.mTvAmount = finder.findRequiredViewAsType(source, R.id.invoice_inventory_tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvTaxRate = finder.findRequiredViewAsType(source, R.id.invoice_inventory_tv_taxRate, "field 'mTvTaxRate'", TextView.class);
    target.mTvTax = finder.findRequiredViewAsType(source, R.id.invoice_inventory_tv_tax, "field 'mTvTax'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvAmount = null;
    target.mTvTaxRate = null;
    target.mTvTax = null;

    this.target = null;
  }
}
