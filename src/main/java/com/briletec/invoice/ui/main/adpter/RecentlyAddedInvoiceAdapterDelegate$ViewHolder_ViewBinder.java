/*
 * Connects RecentlyAddedInvoiceAdapterDelegate.ViewHolder to ButterKnife's ViewBinder: bind builds
 * a RecentlyAddedHolderBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.main.adpter;

import butterknife.Unbinder;

import app.main.adapter.RecentlyAddedHolderBinding;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public final class RecentlyAddedInvoiceAdapterDelegate$ViewHolder_ViewBinder
    implements ViewBinder<RecentlyAddedInvoiceAdapterDelegate.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecentlyAddedInvoiceAdapterDelegate.ViewHolder target,
      Object source) {
    return new RecentlyAddedHolderBinding<>(target, finder, source);
  }
}
