package com.briletec.invoice.widget;

import butterknife.Unbinder;

import d.a.b_2;
import d.a.g_2;

import app.dialog.HomeDialogBinding;

/**
 * Builds the binding for HomeDialog from the target, finder and source it is given.
 */
public final class HomeDialog_ViewBinder implements g_2<HomeDialog> {
    @Override
    public Unbinder a(b_2 finder, HomeDialog target, Object source) {
        return new HomeDialogBinding<>(target, finder, source);
    }
}
