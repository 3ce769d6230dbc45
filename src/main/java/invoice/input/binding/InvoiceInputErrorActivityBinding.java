/*
 * Connects an InvoiceInputErrorActivity to its invoice entry form. The constructor looks up the
 * code, number, date, check-code and cash input layouts and the confirm text view by id. It routes
 * clicks on that text view to the activity's onViewClicked through a debounced listener. unbind
 * nulls all six fields and detaches the listener, and it may be called only once.
 */
package invoice.input.binding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.input.InvoiceInputErrorActivity;
import com.briletec.invoice.widget.layout.CustomDateDialogView;
import com.briletec.invoice.widget.layout.CustomLayoutInputView;

public class InvoiceInputErrorActivityBinding<T extends InvoiceInputErrorActivity> implements Unbinder {
  public T target;

  /**
   * Keeps the confirm view so that unbind can remove its listener after target.mTvOk has been
   * cleared.
   */
  private View view;

  public InvoiceInputErrorActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLyInvoiceCode = finder.findRequiredViewAsType(source, R.id.invoive_input_ly_invoiceCode, "field 'mLyInvoiceCode'", CustomLayoutInputView.class);
    target.mLyInvoiceNumber = finder.findRequiredViewAsType(source, R.id.invoive_input_ly_invoiceNumber, "field 'mLyInvoiceNumber'", CustomLayoutInputView.class);
    target.mLyTime = finder.findRequiredViewAsType(source, R.id.invoive_input_ly_time, "field 'mLyTime'", CustomDateDialogView.class);
    target.mLyCheckCode = finder.findRequiredViewAsType(source, R.id.invoive_input_ly_checkCode, "field 'mLyCheckCode'", CustomLayoutInputView.class);
    target.mLyCash = finder.findRequiredViewAsType(source, R.id.invoive_input_ly_cash, "field 'mLyCash'", CustomLayoutInputView.class);
    // This local shadows the field until the assignment below, and both then point to the same
    // view.
    View view = finder.findRequiredView(source, R.id.invoive_input_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.invoive_input_tv_ok, "field 'mTvOk'", TextView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyInvoiceCode = null;
    target.mLyInvoiceNumber = null;
    target.mLyTime = null;
    target.mLyCheckCode = null;
    target.mLyCash = null;
    target.mTvOk = null;

    // Detaching the listener releases the anonymous class that captures the activity.
    view.setOnClickListener(null);
    view = null;
    this.target = null;
  }
}
