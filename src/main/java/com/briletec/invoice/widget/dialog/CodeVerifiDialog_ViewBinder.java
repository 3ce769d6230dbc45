/*
 * Implements ButterKnife's ViewBinder for CodeVerifiDialog by returning a new
 * CodeVerifiDialogBinding built from the target, finder and source, which serves as the Unbinder.
 */
package com.briletec.invoice.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.main.widget.dialog.CodeVerifiDialogBinding;

public final class CodeVerifiDialog_ViewBinder implements ViewBinder<CodeVerifiDialog> {
  @Override
  public Unbinder bind(Finder finder, CodeVerifiDialog target, Object source) {
    return new CodeVerifiDialogBinding<>(target, finder, source);
  }
}
