/*
 * Binds a group list item holder's name TextView and its RecyclerView into the holder's fields,
 * and nulls both in unbind, which throws on a second call.
 */
package app.login.binding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.live.api.R;
import com.briletec.invoice.ui.login.GroupCompanyAdapter;

public class GroupCompanyViewHolderBinder<T extends GroupCompanyAdapter.CompanyViewHolder> implements Unbinder {
  public T target;



  public GroupCompanyViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvName = finder.findRequiredViewAsType(source, R.id.item_tv_name, "field 'mTvName'", TextView.class);
    // recycler_view is looked up in a different R class from item_tv_name; both must exist in
    // source or binding throws.
    target.mRecyclerView = finder.findRequiredViewAsType(source, com.briletec.invoice.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mRecyclerView = null;
    this.target = null;
  }
}
