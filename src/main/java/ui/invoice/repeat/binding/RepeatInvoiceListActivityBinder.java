/*
 * Binds the list activity's single RecyclerView field on construction and nulls it on unbind.
 * Unbind then clears its own target, so calling it twice throws IllegalStateException rather than
 * passing silently.
 */
package ui.invoice.repeat.binding;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.live.api.R;
import com.briletec.invoice.ui.invoice.repeat.RepeatInvoiceListActivity;

public class RepeatInvoiceListActivityBinder<T extends RepeatInvoiceListActivity> implements Unbinder {
  public T target;

  public RepeatInvoiceListActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
