/*
 * Binds an InvoiceFilterView's all, reset and ok text views plus its content LinearLayout, and
 * sends clicks on the three text views to the target's single onViewClicked, which receives only
 * the clicked view to tell them apart. Each clickable view is also kept in a private field here so
 * unbind can detach its listener after nulling the target's four fields. unbind then clears
 * target, so calling it twice throws.
 */
package app.invoice.filter.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.clip.InvoiceFilterView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class InvoiceFilterBinding<T extends InvoiceFilterView> implements Unbinder {
  public T target;

  private View allView;

  private View resetView;

  private View okView;

  public InvoiceFilterBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.invoice_filter_tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = finder.castView(view, R.id.invoice_filter_tv_all, "field 'mTvAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // inoice_filter_ly_content must exist in the layout under that exact id, or Finder throws
    // here.
    target.mLyContent = finder.findRequiredViewAsType(source, R.id.inoice_filter_ly_content, "field 'mLyContent'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.invoice_filter_tv_restting, "field 'mTvRestting' and method 'onViewClicked'");
    target.mTvRestting = finder.castView(view, R.id.invoice_filter_tv_restting, "field 'mTvRestting'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_filter_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.invoice_filter_tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAll = null;
    target.mLyContent = null;
    target.mTvRestting = null;
    target.mTvOk = null;

    // Listeners go too, since each captures target and would still call into the filter view if a
    // view outlived this binding.
    allView.setOnClickListener(null);
    allView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    okView.setOnClickListener(null);
    okView = null;

    // Cleared last so a repeat unbind hits the null check.
    this.target = null;
  }
}
