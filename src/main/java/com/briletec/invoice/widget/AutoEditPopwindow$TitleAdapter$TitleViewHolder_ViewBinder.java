/*
 * Answers ButterKnife's bind call for a TitleViewHolder by building a TitleViewHolderUnbinder from
 * the target, finder and source, and returning it as the Unbinder.
 */
package com.briletec.invoice.widget;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.dialog.TitleViewHolderUnbinder;

public final class AutoEditPopwindow$TitleAdapter$TitleViewHolder_ViewBinder implements ViewBinder<AutoEditPopwindow.TitleAdapter.TitleViewHolder> {
    @Override
    public Unbinder bind(Finder finder, AutoEditPopwindow.TitleAdapter.TitleViewHolder target, Object source) {
        return new TitleViewHolderUnbinder<>(target, finder, source);
    }
}
