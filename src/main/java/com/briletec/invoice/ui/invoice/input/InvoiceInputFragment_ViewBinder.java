/*
 * Binds the fragment's views by passing the target, finder and source to an
 * InvoiceInputFragmentBinding, which is returned as the Unbinder for those bindings.
 */
package com.briletec.invoice.ui.invoice.input;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import invoice.input.binding.InvoiceInputFragmentBinding;

public final class InvoiceInputFragment_ViewBinder implements ViewBinder<InvoiceInputFragment> {
  @Override
  public Unbinder bind(Finder finder, InvoiceInputFragment target, Object source) {
    return new InvoiceInputFragmentBinding<>(target, finder, source);
  }
}
