/*
 * Stores the item_tv_name label of an AutoEditPopwindow row holder in tvName. unbind nulls it and
 * drops the target, and a second call throws.
 */
package app.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.widget.AutoEditPopwindow;

/**
 * Binds the one text label of an AutoEditPopwindow suggestion row; there are no listeners.
 */
public class TitleViewHolderUnbinder<T extends AutoEditPopwindow.TitleAdapter.TitleViewHolder> implements Unbinder {
  public T target;

  public TitleViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The Finder throws when the view is missing or is not a TextView.
    target.tvName = finder.findRequiredViewAsType(source, R.id.item_tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;

    this.target = null;
  }
}
