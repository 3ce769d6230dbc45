/*
 * Provides the ViewBinder for SendEmailDialog: bind returns a new SendEmailDialogBinding created
 * from the target, finder and source.
 */
package com.briletec.invoice.ui.invoice;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.dialog.SendEmailDialogBinding;

public final class SendEmailDialog_ViewBinder implements ViewBinder<SendEmailDialog> {
  @Override
  public Unbinder bind(Finder finder, SendEmailDialog target, Object source) {
    return new SendEmailDialogBinding<>(target, finder, source);
  }
}
