/*
 * Binds a CommTextDialog the Butter Knife way: the constructor finds the title, list and both
 * buttons in source through the Finder, stores them in the target's fields, and sends taps on
 * either button to target.onViewClicked with the tapped view, so that method must tell OK from
 * close by that view. The two button views are also held here so that unbind can remove their
 * listeners after it nulls the fields.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.widget.CommTextDialog;

/**
 * Binds the text-list dialog: title, list, and the OK and close buttons, which both go to
 * onViewClicked.
 */
public class CommTextDialogUnbinder<T extends CommTextDialog> implements Unbinder {
  public T target;

  /**
   * These fields exist only so unbind can remove the listeners.
   */
  private View okView;
  private View closeView;

  public CommTextDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.dialog_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // The description text goes into the exception the Finder throws when the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.dialog_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.dialog_tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    // DebouncingOnClickListener drops a tap that comes too soon after the previous one, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_tv_close, "field 'mTvClose' and method 'onViewClicked'");
    target.mTvClose = finder.castView(view, R.id.dialog_tv_close, "field 'mTvClose'", TextView.class);
    closeView = view;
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
    // A second unbind throws here instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRecyclerview = null;
    target.mTvOk = null;
    target.mTvClose = null;

    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
