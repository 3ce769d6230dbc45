package com.briletec.invoice.widget;

import butterknife.Unbinder;

import d.a.b_2;
import d.a.g_2;

import app.dialog.CommTextDialogUnbinder;

/**
 * Builds the Unbinder for CommTextDialog from the target, finder and source it is given.
 */
public final class CommTextDialog_ViewBinder implements g_2<CommTextDialog> {
    @Override
    public Unbinder a(b_2 finder, CommTextDialog target, Object source) {
        return new CommTextDialogUnbinder<>(target, finder, source);
    }
}
