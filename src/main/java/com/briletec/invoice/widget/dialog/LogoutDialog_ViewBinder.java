/*
 * Builds the view bindings for LogoutDialog by handing the target, finder and source to
 * LogoutDialogBinding, which is returned as the Unbinder.
 */
package com.briletec.invoice.widget.dialog;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import common.support.ui.widget.dialog.LogoutDialogBinding;

public final class LogoutDialog_ViewBinder implements ViewBinder<LogoutDialog> {
    @Override
    public Unbinder bind(Finder finder, final LogoutDialog target, Object source) {
        return new LogoutDialogBinding<>(target, finder, source);
    }
}
