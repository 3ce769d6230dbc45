/*
 * Builds the view bindings for LogoutVerifyDialog by handing the target, finder and source to
 * LogoutVerifyDialogBinding, which is returned as the Unbinder.
 */
package com.briletec.invoice.widget.dialog;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import common.support.ui.widget.dialog.LogoutVerifyDialogBinding;

public final class LogoutVerifyDialog_ViewBinder implements ViewBinder<LogoutVerifyDialog> {
    @Override
    public Unbinder bind(Finder finder, final LogoutVerifyDialog target, Object source) {
        return new LogoutVerifyDialogBinding<>(target, finder, source);
    }
}
