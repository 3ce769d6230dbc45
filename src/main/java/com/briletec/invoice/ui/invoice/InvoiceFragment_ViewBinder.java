/*
 * Provides the ViewBinder for InvoiceFragment: each bind call returns a new InvoiceFragmentBinding
 * built from the given target, finder and source.
 */
package com.briletec.invoice.ui.invoice;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.dialog.InvoiceFragmentBinding;

public final class InvoiceFragment_ViewBinder implements ViewBinder<InvoiceFragment> {
  @Override
  public Unbinder bind(Finder finder, InvoiceFragment target, Object source) {
    return new InvoiceFragmentBinding<>(target, finder, source);
  }
}
