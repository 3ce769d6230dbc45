/*
 * Binds the company selection screen's list, enter and create texts and not_data text into the
 * activity, and routes clicks on enter and create to one onViewClicked handler with the clicked
 * view. unbind nulls the four fields, detaches both listeners and clears target, so a second call
 * throws.
 */
package app.login.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.login.SelectCompanyActivity;

public class SelectCompanyBinder<T extends SelectCompanyActivity> implements Unbinder {
  public T target;

  /**
   * Kept only to detach each listener in unbind.
   */
  private View enterView;
  private View createView;

  public SelectCompanyBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Throws, naming the description, if company_recyclerview is missing from source or is not a
    // RecyclerView.
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.company_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.company_tv_enter, "field 'mTvEnter' and method 'onViewClicked'");
    target.mTvEnter = finder.castView(view, R.id.company_tv_enter, "field 'mTvEnter'", TextView.class);
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same handler, so the passed view is what tells an enter click
        // from a create click.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_tv_create, "field 'mTvCreate' and method 'onViewClicked'");
    target.mTvCreate = finder.castView(view, R.id.company_tv_create, "field 'mTvCreate'", TextView.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNotData = finder.findRequiredViewAsType(source, R.id.not_data, "field 'mTvNotData'", TextView.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mTvEnter = null;
    target.mTvCreate = null;
    target.mTvNotData = null;

    enterView.setOnClickListener(null);
    enterView = null;
    createView.setOnClickListener(null);
    createView = null;

    this.target = null;
  }
}
