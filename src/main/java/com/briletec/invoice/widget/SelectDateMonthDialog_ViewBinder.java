/*
 * ButterKnife view-binder entry for SelectDateMonthDialog: bind hands the dialog, the finder and
 * the source to a new SelectDateMonthDialogBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.widget;

import app.dialog.SelectDateMonthDialogBinding;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding is delegated to SelectDateMonthDialogBinding.
 */
public final class SelectDateMonthDialog_ViewBinder implements ViewBinder<SelectDateMonthDialog> {
    @Override
    public Unbinder bind(Finder finder, SelectDateMonthDialog target, Object source) {
        return new SelectDateMonthDialogBinding<>(target, finder, source);
    }
}
