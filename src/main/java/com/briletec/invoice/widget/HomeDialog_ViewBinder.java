/*
 * Answers ButterKnife's bind call for HomeDialog by returning a HomeDialogBinding built from the
 * target, finder and source.
 */
package com.briletec.invoice.widget;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.dialog.HomeDialogBinding;

public final class HomeDialog_ViewBinder implements ViewBinder<HomeDialog> {
    @Override
    public Unbinder bind(Finder finder, HomeDialog target, Object source) {
        return new HomeDialogBinding<>(target, finder, source);
    }
}
