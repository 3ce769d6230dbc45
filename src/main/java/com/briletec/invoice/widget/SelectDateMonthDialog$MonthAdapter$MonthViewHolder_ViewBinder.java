/*
 * ButterKnife view-binder entry for the month grid's view holder: bind hands the holder, the
 * finder and the source to a new MonthViewHolderBinding and returns it as the Unbinder.
 */
package com.briletec.invoice.widget;

import app.dialog.MonthViewHolderBinding;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding is delegated to MonthViewHolderBinding.
 */
public final class SelectDateMonthDialog$MonthAdapter$MonthViewHolder_ViewBinder implements ViewBinder<SelectDateMonthDialog.MonthAdapter.MonthViewHolder> {
    @Override
    public Unbinder bind(Finder finder, SelectDateMonthDialog.MonthAdapter.MonthViewHolder target, Object source) {
        return new MonthViewHolderBinding<>(target, finder, source);
    }
}
