/*
 * ButterKnife entry point for DepartmentHolder: bind creates a DepartmentHolderBinder for the
 * target and returns it as the Unbinder that later releases the bindings.
 */
package com.briletec.invoice.ui.invoice.department;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import invoice.department.ui.DepartmentHolderBinder;

public final class DepartmentHolder_ViewBinder implements ViewBinder<DepartmentHolder> {
    @Override
    public Unbinder bind(Finder finder, final DepartmentHolder target, Object source) {
        return new DepartmentHolderBinder<>(target, finder, source);
    }
}
