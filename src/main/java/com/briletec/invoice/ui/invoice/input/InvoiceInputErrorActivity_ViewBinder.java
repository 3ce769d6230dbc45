/*
 * Supplies ButterKnife with the binder for InvoiceInputErrorActivity: each bind call wraps the
 * target, finder and source in a new InvoiceInputErrorActivityBinding and returns it as the
 * Unbinder.
 */
package com.briletec.invoice.ui.invoice.input;

import butterknife.Unbinder;

import invoice.input.binding.InvoiceInputErrorActivityBinding;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvoiceInputErrorActivity_ViewBinder
    implements ViewBinder<InvoiceInputErrorActivity> {
  @Override
  public Unbinder bind(Finder finder, final InvoiceInputErrorActivity target,
      Object source) {
    return new InvoiceInputErrorActivityBinding<>(target, finder, source);
  }
}
