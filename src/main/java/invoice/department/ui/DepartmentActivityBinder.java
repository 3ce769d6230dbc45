/*
 * Binds the activity's infinite folding view field on construction and clears it on unbind.
 * findRequiredViewAsType throws if the view is missing or is of another type.
 */
package invoice.department.ui;

import butterknife.internal.Finder;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.department.DepartmentActivity;
import com.briletec.invoice.ui.invoice.department.view.infinitefoldingview.view.InfiniteFoldingView;

public class DepartmentActivityBinder<T extends DepartmentActivity> implements Unbinder {
  public T target;

  public DepartmentActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mInfiniteFoldingView = finder.findRequiredViewAsType(source, R.id.infiniteFoldingView, "field 'mInfiniteFoldingView'", InfiniteFoldingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInfiniteFoldingView = null;

    this.target = null;
  }
}
