package com.briletec.invoice.widget.dialog;

import butterknife.Unbinder;

import bindings.base.BindingFactory;
import bindings.base.ViewFinder;

import common.support.ui.widget.dialog.LogoutVerifyDialogBinding;

/**
 * Hands target, finder and source to LogoutVerifyDialogBinding and returns it as
 * LogoutVerifyDialog's Unbinder.
 */
public final class LogoutVerifyDialog_ViewBinder implements BindingFactory<LogoutVerifyDialog> {
    @Override
    public Unbinder bind(ViewFinder finder, final LogoutVerifyDialog target, Object source) {
        return new LogoutVerifyDialogBinding<>(target, finder, source);
    }
}
