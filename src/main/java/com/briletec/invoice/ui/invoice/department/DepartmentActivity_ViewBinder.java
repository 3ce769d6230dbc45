/*
 * ButterKnife entry point for DepartmentActivity: bind delegates to DepartmentActivityBinder and
 * returns it as the Unbinder that releases the bindings.
 */
package com.briletec.invoice.ui.invoice.department;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import invoice.department.ui.DepartmentActivityBinder;

public final class DepartmentActivity_ViewBinder implements ViewBinder<DepartmentActivity> {
    @Override
    public Unbinder bind(Finder finder, final DepartmentActivity target, Object source) {
        return new DepartmentActivityBinder<>(target, finder, source);
    }
}
