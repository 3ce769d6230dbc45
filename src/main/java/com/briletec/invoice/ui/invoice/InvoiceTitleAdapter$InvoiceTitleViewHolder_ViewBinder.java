/*
 * Provides the ViewBinder for the nested InvoiceTitleAdapter.InvoiceTitleViewHolder; the "$" in
 * the class name follows Java's naming of nested classes.
 */
package com.briletec.invoice.ui.invoice;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.dialog.InvoiceTitleViewHolderBinding;

public final class InvoiceTitleAdapter$InvoiceTitleViewHolder_ViewBinder implements ViewBinder<InvoiceTitleAdapter.InvoiceTitleViewHolder> {
  @Override
  public Unbinder bind(Finder finder, InvoiceTitleAdapter.InvoiceTitleViewHolder target,
      Object source) {
    return new InvoiceTitleViewHolderBinding<>(target, finder, source);
  }
}
