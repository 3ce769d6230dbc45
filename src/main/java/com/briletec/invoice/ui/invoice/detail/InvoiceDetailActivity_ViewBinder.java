/*
 * Supplies ButterKnife with the binder for the invoice detail activity: each bind call builds a
 * new InvoiceDetailActivityBinding from the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.briletec.invoice.ui.invoice.detail;

import butterknife.Unbinder;

import app.invoice.detail.InvoiceDetailActivityBinding;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvoiceDetailActivity_ViewBinder
    implements ViewBinder<InvoiceDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, final InvoiceDetailActivity target,
      Object source) {
    return new InvoiceDetailActivityBinding<>(target, finder, source);
  }
}
