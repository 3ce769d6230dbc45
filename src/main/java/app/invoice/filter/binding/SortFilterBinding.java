/*
 * Binds a SortFilterView's RecyclerView from common_recyclerview, throwing if that id is missing
 * or holds another class; unbind clears the field and target and throws on a second call.
 */
package app.invoice.filter.binding;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvoto.live.api.R;
import com.briletec.invoice.ui.invoice.clip.SortFilterView;

import butterknife.internal.Finder;

public class SortFilterBinding<T extends SortFilterView> implements Unbinder {
  public T target;

  public SortFilterBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;

    this.target = null;
  }
}
