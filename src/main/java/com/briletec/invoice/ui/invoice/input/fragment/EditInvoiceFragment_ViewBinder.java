/*
 * Implements Butter Knife's ViewBinder for EditInvoiceFragment by building an
 * EditInvoiceFragmentBinding from the target, finder and source, and returning it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.input.fragment;

import butterknife.Unbinder;

import app.invoice.detail2.EditInvoiceFragmentBinding;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditInvoiceFragment_ViewBinder implements ViewBinder<EditInvoiceFragment> {
  @Override
  public Unbinder bind(Finder finder, EditInvoiceFragment target, Object source) {
    return new EditInvoiceFragmentBinding<>(target, finder, source);
  }
}
