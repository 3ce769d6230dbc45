/*
 * Attaches debounced click listeners to two views of the success screen without storing any view
 * in the activity. The start view calls onViewClicked() with no argument, and tv_host calls
 * onHViewClicked with the clicked view.
 */
package app.login.binding;

import android.view.View;

import androidx.fragment.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.ui.login.CreateCompanySuccessActivity;

public class CreateCompanySuccessBinder<T extends CreateCompanySuccessActivity> implements Unbinder {
  public T target;

  private View startView;
  private View hostView;

  public CreateCompanySuccessBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // R.id.start resolves through the androidx.fragment R import, while tv_host below uses a fully
    // qualified R class.
    view = finder.findRequiredView(source, R.id.start, "method 'onViewClicked'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, com.briletec.invoice.R.id.tv_host, "method 'onHViewClicked'");
    hostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHViewClicked(p0);
      }
    });

  }

  @Override
  public void unbind() {
    T target = this.target;
    // No target fields are bound, so unbind only detaches the two listeners; target is still
    // checked, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    startView.setOnClickListener(null);
    startView = null;
    hostView.setOnClickListener(null);
    hostView = null;

    this.target = null;
  }
}
