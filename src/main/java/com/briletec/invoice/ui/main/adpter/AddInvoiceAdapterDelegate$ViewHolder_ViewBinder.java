/*
 * Connects AddInvoiceAdapterDelegate.ViewHolder to ButterKnife's ViewBinder interface: bind passes
 * the target, finder and source to AddInvoiceHolderBinding and returns it as the Unbinder for
 * those views.
 */
package com.briletec.invoice.ui.main.adpter;

import butterknife.Unbinder;

import app.main.adapter.AddInvoiceHolderBinding;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public final class AddInvoiceAdapterDelegate$ViewHolder_ViewBinder
    implements ViewBinder<AddInvoiceAdapterDelegate.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AddInvoiceAdapterDelegate.ViewHolder target, Object source) {
    return new AddInvoiceHolderBinding<>(target, finder, source);
  }
}
