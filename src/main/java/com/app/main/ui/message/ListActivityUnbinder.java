/*
 * Finds the message list's RecyclerView and its SmartRefreshLayout in the source, stores both in
 * the activity's fields and clears them again in unbind.
 */
package com.app.main.ui.message;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.message.NotificationActivity;

/**
 * Binds the message list and its refresh layout; there are no listeners.
 */
public class ListActivityUnbinder<T extends NotificationActivity> implements Unbinder {
  public T target;

  public ListActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing, so the layout must define both ids.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Nulling target makes any later unbind throw instead of clearing the fields twice.
    this.target = null;
  }
}
