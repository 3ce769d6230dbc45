/*
 * Binds an InvoiceInputFragment's five input layouts (code, number, date, check code, cash) and
 * its confirm text view from source by id, all as required lookups. A debounced listener on the
 * confirm view calls the fragment's onViewClicked. unbind clears every field and the listener, and
 * a second call throws.
 */
package invoice.input.binding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.input.InvoiceInputFragment;
import com.briletec.invoice.widget.layout.CustomDateDialogView;
import com.briletec.invoice.widget.layout.CustomLayoutInputView;

public class InvoiceInputFragmentBinding<T extends InvoiceInputFragment> implements Unbinder {
  public T target;

  /**
   * Keeps the confirm view after binding, because unbind must reach it to clear the listener once
   * target.mTvOk is already null.
   */
  private View view;

  public InvoiceInputFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLyInvoiceCode = finder.findRequiredViewAsType(source, R.id.invoive_input_ly_invoiceCode, "field 'mLyInvoiceCode'", CustomLayoutInputView.class);
    target.mLyInvoiceNumber = finder.findRequiredViewAsType(source, R.id.invoive_input_ly_invoiceNumber, "field 'mLyInvoiceNumber'", CustomLayoutInputView.class);
    // The date row is cast to CustomDateDialogView, unlike the four CustomLayoutInputView rows, so
    // a layout change there must keep that class.
    target.mLyTime = finder.findRequiredViewAsType(source, R.id.invoive_input_ly_time, "field 'mLyTime'", CustomDateDialogView.class);
    target.mLyCheckCode = finder.findRequiredViewAsType(source, R.id.invoive_input_ly_checkCode, "field 'mLyCheckCode'", CustomLayoutInputView.class);
    target.mLyCash = finder.findRequiredViewAsType(source, R.id.invoive_input_ly_cash, "field 'mLyCash'", CustomLayoutInputView.class);
    View view = finder.findRequiredView(source, R.id.invoive_input_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.invoive_input_tv_ok, "field 'mTvOk'", TextView.class);
    this.view = view;
    // The debounced listener ignores a quick repeat tap, so one confirm gesture calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyInvoiceCode = null;
    target.mLyInvoiceNumber = null;
    target.mLyTime = null;
    target.mLyCheckCode = null;
    target.mLyCash = null;
    target.mTvOk = null;

    // Removing the listener drops the anonymous class holding the fragment, so the view cannot
    // keep it reachable.
    view.setOnClickListener(null);
    view = null;
    this.target = null;
  }
}
