/*
 * Answers ButterKnife's bind call for a MonthViewHolder by building a MonthViewHolderUnbinder from
 * the target, finder and source, and returning it as the Unbinder.
 */
package com.briletec.invoice.widget;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.dialog.MonthViewHolderUnbinder;

public final class CommTextDialog$TextAdapter$MonthViewHolder_ViewBinder implements ViewBinder<CommTextDialog.TextAdapter.MonthViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CommTextDialog.TextAdapter.MonthViewHolder target, Object source) {
        return new MonthViewHolderUnbinder<>(target, finder, source);
    }
}
