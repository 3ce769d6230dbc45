/*
 * Implements ButterKnife's ViewBinder for InvoiceVerifyAlertDialog by returning a new
 * InvoiceVerifyAlertDialogBinding built from the target, finder and source, which serves as the
 * Unbinder.
 */
package com.briletec.invoice.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.main.widget.dialog.InvoiceVerifyAlertDialogBinding;

public final class InvoiceVerifyAlertDialog_ViewBinder implements ViewBinder<InvoiceVerifyAlertDialog> {
  @Override
  public Unbinder bind(Finder finder, InvoiceVerifyAlertDialog target, Object source) {
    return new InvoiceVerifyAlertDialogBinding<>(target, finder, source);
  }
}
