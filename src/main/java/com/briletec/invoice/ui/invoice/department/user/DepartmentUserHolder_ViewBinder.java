/*
 * ButterKnife entry point for DepartmentUserHolder: bind builds a DepartmentUserHolderBinder for
 * the target and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.department.user;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import invoice.department.user.ui.DepartmentUserHolderBinder;

public final class DepartmentUserHolder_ViewBinder implements ViewBinder<DepartmentUserHolder> {
    @Override
    public Unbinder bind(Finder finder, final DepartmentUserHolder target, Object source) {
        return new DepartmentUserHolderBinder<>(target, finder, source);
    }
}
