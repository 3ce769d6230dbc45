/*
 * Binds three required views of an item layout onto an InvoiceInputHolder's fields through the
 * Finder, and unbind nulls them again; there are no click listeners to detach.
 */
package app.invoice.detail2;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.input.fragment.InvoiceInputHolder;

public class InvoiceInputHolderBinding<T extends InvoiceInputHolder> implements Unbinder {
  public T target;

  public InvoiceInputHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The id must resolve to a TextView, or the Finder throws.
    target.mTvLeft = finder.findRequiredViewAsType(source, R.id.item_tv_left, "field 'mTvLeft'", TextView.class);
    target.mEtRight = finder.findRequiredViewAsType(source, R.id.item_et_right, "field 'mEtRight'", EditText.class);
    target.mTvMoney = finder.findRequiredViewAsType(source, R.id.item_tv_money, "field 'mTvMoney'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLeft = null;
    target.mEtRight = null;
    target.mTvMoney = null;

    this.target = null;
  }
}
