/*
 * Provides the ViewBinder for InvoiceManageFragment: bind returns a new
 * InvoiceManageFragmentBinding created from the target, finder and source.
 */
package com.briletec.invoice.ui.invoice;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.dialog.InvoiceManageFragmentBinding;

public final class InvoiceManageFragment_ViewBinder implements ViewBinder<InvoiceManageFragment> {
  @Override
  public Unbinder bind(Finder finder, InvoiceManageFragment target, Object source) {
    return new InvoiceManageFragmentBinding<>(target, finder, source);
  }
}
