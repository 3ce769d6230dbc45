package com.briletec.invoice.widget;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.dialog.CommTextDialogUnbinder;

/**
 * Builds the Unbinder for CommTextDialog from the target, finder and source it is given.
 */
public final class CommTextDialog_ViewBinder implements ViewBinder<CommTextDialog> {
    @Override
    public Unbinder bind(Finder finder, CommTextDialog target, Object source) {
        return new CommTextDialogUnbinder<>(target, finder, source);
    }
}
