package com.briletec.invoice.ui.invoice.department;

import butterknife.Unbinder;

import d.a.g_2;
import d.a.b_2;

import invoice.department.ui.DepartmentHolderBinder;

/**
 * Binds DepartmentHolder's fields through DepartmentHolderBinder using the given finder and
 * source.
 */
public final class DepartmentHolder_ViewBinder implements g_2<DepartmentHolder> {
    @Override
    public Unbinder a(b_2 finder, final DepartmentHolder target, Object source) {
        return new DepartmentHolderBinder<>(target, finder, source);
    }
}
