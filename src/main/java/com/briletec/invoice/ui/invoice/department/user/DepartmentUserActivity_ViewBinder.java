/*
 * ButterKnife entry point for DepartmentUserActivity: bind delegates to
 * DepartmentUserActivityBinder, which fills the annotated views and is returned as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.department.user;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import invoice.department.user.ui.DepartmentUserActivityBinder;

public final class DepartmentUserActivity_ViewBinder implements ViewBinder<DepartmentUserActivity> {
    @Override
    public Unbinder bind(Finder finder, final DepartmentUserActivity target, Object source) {
        return new DepartmentUserActivityBinder<>(target, finder, source);
    }
}
