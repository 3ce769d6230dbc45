/*
 * Binds the RecyclerView that holds the recently added invoices into the delegate's view holder.
 * unbind nulls it and drops the target; calling unbind again throws IllegalStateException.
 */
package app.main.adapter;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.adpter.RecentlyAddedInvoiceAdapterDelegate;

import butterknife.internal.Finder;

public class RecentlyAddedHolderBinding<T extends RecentlyAddedInvoiceAdapterDelegate.ViewHolder> implements Unbinder {

  public T target;

  public RecentlyAddedHolderBinding(T target, Finder finder, Object source) {
    this.target = target;
    // The nested list must be a RecyclerView with id recently_added_rv, or construction fails.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recently_added_rv, "field 'mRecyclerView'",
            RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mRecyclerView = null;

    this.target = null;
  }
}
