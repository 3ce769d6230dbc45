/*
 * ButterKnife view binder for InvoiceFilterView: binding passes the target, finder and source to
 * an InvoiceFilterBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.clip;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.filter.binding.InvoiceFilterBinding;

public final class InvoiceFilterView_ViewBinder implements ViewBinder<InvoiceFilterView> {

  @Override
  public Unbinder bind(Finder finder, InvoiceFilterView target, Object source) {
    return new InvoiceFilterBinding<>(target, finder, source);
  }
}
