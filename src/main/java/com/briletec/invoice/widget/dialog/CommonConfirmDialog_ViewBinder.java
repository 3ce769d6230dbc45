/*
 * Implements ButterKnife's ViewBinder for CommonConfirmDialog by returning a new
 * CommonConfirmDialogBinding built from the target, finder and source, which serves as the
 * Unbinder.
 */
package com.briletec.invoice.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.main.widget.dialog.CommonConfirmDialogBinding;

public final class CommonConfirmDialog_ViewBinder implements ViewBinder<CommonConfirmDialog> {
  @Override
  public Unbinder bind(Finder finder, CommonConfirmDialog target, Object source) {
    return new CommonConfirmDialogBinding<>(target, finder, source);
  }
}
