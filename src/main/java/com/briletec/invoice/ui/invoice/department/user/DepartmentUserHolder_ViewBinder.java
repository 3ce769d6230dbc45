package com.briletec.invoice.ui.invoice.department.user;

import butterknife.Unbinder;

import d.a.g_2;
import d.a.b_2;

import invoice.department.user.ui.DepartmentUserHolderBinder;

/**
 * Binds DepartmentUserHolder's fields through DepartmentUserHolderBinder using the given finder
 * and source.
 */
public final class DepartmentUserHolder_ViewBinder implements g_2<DepartmentUserHolder> {
    @Override
    public Unbinder a(b_2 finder, final DepartmentUserHolder target, Object source) {
        return new DepartmentUserHolderBinder<>(target, finder, source);
    }
}
