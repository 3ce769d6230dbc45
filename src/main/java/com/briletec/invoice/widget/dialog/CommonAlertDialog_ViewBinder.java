/*
 * Implements ButterKnife's ViewBinder for CommonAlertDialog by returning a new
 * CommonAlertDialogBinding built from the target, finder and source, which serves as the Unbinder.
 */
package com.briletec.invoice.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.main.widget.dialog.CommonAlertDialogBinding;

public final class CommonAlertDialog_ViewBinder implements ViewBinder<CommonAlertDialog> {
  @Override
  public Unbinder bind(Finder finder, CommonAlertDialog target, Object source) {
    return new CommonAlertDialogBinding<>(target, finder, source);
  }
}
