/*
 * Binds a StateFilterView's RecyclerView and its reset and ok text views, sending clicks on the
 * latter two to the target's onViewClicked. The clickable views are also held privately so unbind,
 * after nulling the three target fields, can detach both listeners. target is cleared last, so a
 * second unbind throws.
 */
package app.invoice.filter.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.clip.StateFilterView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class StateFilterBinding<T extends StateFilterView> implements Unbinder {
  public T target;

  private View resetView;

  private View okView;

  public StateFilterBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The RecyclerView is bound before the buttons, so a missing recycler_view id fails
    // construction before any listener is attached.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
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

    target.mRecyclerView = null;
    target.mTvRestting = null;
    target.mTvOk = null;

    // Listeners are removed because each captures target.
    resetView.setOnClickListener(null);
    resetView = null;
    okView.setOnClickListener(null);
    okView = null;

    // This null is what the check at the top of unbind tests.
    this.target = null;
  }
}
