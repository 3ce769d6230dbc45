package com.briletec.invoice.widget;

import butterknife.Unbinder;

import d.a.b_2;
import d.a.g_2;

import app.dialog.MonthViewHolderUnbinder;

/**
 * Builds the Unbinder for MonthViewHolder from the target, finder and source it is given.
 */
public final class CommTextDialog$TextAdapter$MonthViewHolder_ViewBinder implements g_2<CommTextDialog.TextAdapter.MonthViewHolder> {
    @Override
    public Unbinder a(b_2 finder, CommTextDialog.TextAdapter.MonthViewHolder target, Object source) {
        return new MonthViewHolderUnbinder<>(target, finder, source);
    }
}
