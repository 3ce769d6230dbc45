/*
 * Implements ButterKnife's ViewBinder for VersionUpdateDialog by returning a new
 * VersionUpdateDialogBinding built from the target, finder and source, which serves as the
 * Unbinder.
 */
package com.briletec.invoice.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.main.widget.dialog.VersionUpdateDialogBinding;

public final class VersionUpdateDialog_ViewBinder implements ViewBinder<VersionUpdateDialog> {
  @Override
  public Unbinder bind(Finder finder, VersionUpdateDialog target, Object source) {
    return new VersionUpdateDialogBinding<>(target, finder, source);
  }
}
