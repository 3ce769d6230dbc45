package com.briletec.invoice.widget.dialog;

import butterknife.Unbinder;

import bindings.base.BindingFactory;
import bindings.base.ViewFinder;

import common.support.ui.widget.dialog.LogoutDialogBinding;

/**
 * Hands target, finder and source to LogoutDialogBinding and returns it as LogoutDialog's
 * Unbinder.
 */
public final class LogoutDialog_ViewBinder implements BindingFactory<LogoutDialog> {
    @Override
    public Unbinder bind(ViewFinder finder, final LogoutDialog target, Object source) {
        return new LogoutDialogBinding<>(target, finder, source);
    }
}
