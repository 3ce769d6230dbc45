/*
 * Implements Butter Knife's ViewBinder for InvoiceInputHolder by building an
 * InvoiceInputHolderBinding from the holder, finder and source, and returning it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.input.fragment;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.detail2.InvoiceInputHolderBinding;

public final class InvoiceInputHolder_ViewBinder implements ViewBinder<InvoiceInputHolder> {
  @Override
  public Unbinder bind(Finder finder, InvoiceInputHolder target, Object source) {
    return new InvoiceInputHolderBinding<>(target, finder, source);
  }
}
