/*
 * Binds a DateFilterView's frame layout and reset view, and sends clicks on the reset and ok views
 * to the target's onViewClicked. The constructor keeps both clickable views privately. unbind
 * nulls the two target fields, detaches both listeners and clears target, after which a second
 * unbind throws.
 */
package app.invoice.filter.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.clip.DateFilterView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class DateFilterBinding<T extends DateFilterView> implements Unbinder {
  public T target;

  private View resetView;

  private View okView;

  public DateFilterBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mFrameLayout = finder.findRequiredViewAsType(source, R.id.filter_date_framelayout, "field 'mFrameLayout'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.invoice_filter_tv_restting, "field 'mTvRestting' and method 'onViewClicked'");
    target.mTvRestting = finder.castView(view, R.id.invoice_filter_tv_restting, "field 'mTvRestting'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ok view gets only a listener and no target field, so okView is its only reference for
    // unbind.
    view = finder.findRequiredView(source, R.id.invoice_filter_tv_ok, "method 'onViewClicked'");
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

    target.mFrameLayout = null;
    target.mTvRestting = null;

    // Detaching is needed because each listener captures target and would otherwise keep calling
    // it.
    resetView.setOnClickListener(null);
    resetView = null;
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
