/*
 * Supplies ButterKnife with the binder for InvoiceDetailHolder: each bind call wraps the target,
 * finder and source in a new InvoiceDetailHolderBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.detail;

import butterknife.Unbinder;

import app.invoice.detail.InvoiceDetailHolderBinding;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvoiceDetailHolder_ViewBinder
    implements ViewBinder<InvoiceDetailHolder> {
  @Override
  public Unbinder bind(Finder finder, final InvoiceDetailHolder target,
      Object source) {
    return new InvoiceDetailHolderBinding<>(target, finder, source);
  }
}
