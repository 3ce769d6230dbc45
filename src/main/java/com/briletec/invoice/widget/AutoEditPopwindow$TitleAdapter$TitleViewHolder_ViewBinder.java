package com.briletec.invoice.widget;

import butterknife.Unbinder;

import d.a.b_2;
import d.a.g_2;

import app.dialog.TitleViewHolderUnbinder;

/**
 * Builds the Unbinder for TitleViewHolder from the target, finder and source it is given.
 */
public final class AutoEditPopwindow$TitleAdapter$TitleViewHolder_ViewBinder implements g_2<AutoEditPopwindow.TitleAdapter.TitleViewHolder> {
    @Override
    public Unbinder a(b_2 finder, AutoEditPopwindow.TitleAdapter.TitleViewHolder target, Object source) {
        return new TitleViewHolderUnbinder<>(target, finder, source);
    }
}
