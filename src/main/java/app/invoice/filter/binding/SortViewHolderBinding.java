/*
 * Binds the tv_content TextView into a SortFilterView.SortAdapter.SortViewHolder, throwing if it
 * is missing or not a TextView; unbind nulls that field and target, and a repeated unbind throws.
 */
package app.invoice.filter.binding;

import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvoto.live.api.R;
import com.briletec.invoice.ui.invoice.clip.SortFilterView;

import butterknife.internal.Finder;

public class SortViewHolderBinding<T extends SortFilterView.SortAdapter.SortViewHolder> implements Unbinder {
  public T target;

  public SortViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvContent = null;

    this.target = null;
  }
}
