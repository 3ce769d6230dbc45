/*
 * Binds an InvoiceViewHolder's views by handing the target, finder and source to an
 * InvoiceViewHolderBinding, which is returned as the Unbinder that later releases them.
 */
package com.briletec.invoice.ui.invoice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.dialog.InvoiceViewHolderBinding;

public final class InvoiceFragment$InvoiceViewHolder_ViewBinder implements ViewBinder<InvoiceFragment.InvoiceViewHolder> {
  @Override
  public Unbinder bind(Finder finder, InvoiceFragment.InvoiceViewHolder target, Object source) {
    return new InvoiceViewHolderBinding<>(target, finder, source);
  }
}
