/*
 * Finds the one label of a CommTextDialog row holder, item_tv_name, and stores it in mTvName.
 * unbind nulls the label and the target, and a second unbind throws.
 */
package app.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.widget.CommTextDialog;

/**
 * Binds the one text label of a CommTextDialog list row; there are no listeners.
 */
public class MonthViewHolderUnbinder<T extends CommTextDialog.TextAdapter.MonthViewHolder> implements Unbinder {
  public T target;

  public MonthViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The Finder throws if the row layout lacks item_tv_name or the view there is not a TextView.
    target.mTvName = finder.findRequiredViewAsType(source, R.id.item_tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;

    this.target = null;
  }
}
