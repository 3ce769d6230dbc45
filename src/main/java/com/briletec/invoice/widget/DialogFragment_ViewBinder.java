/*
 * Answers ButterKnife's bind call for DialogFragment by returning a DialogFragmentUnbinder built
 * from the target, finder and source.
 */
package com.briletec.invoice.widget;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.dialog.DialogFragmentUnbinder;

public final class DialogFragment_ViewBinder implements ViewBinder<DialogFragment> {
    @Override
    public Unbinder bind(Finder finder, DialogFragment target, Object source) {
        return new DialogFragmentUnbinder<>(target, finder, source);
    }
}
