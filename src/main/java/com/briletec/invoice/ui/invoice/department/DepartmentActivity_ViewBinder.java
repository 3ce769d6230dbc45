package com.briletec.invoice.ui.invoice.department;

import butterknife.Unbinder;

import d.a.g_2;
import d.a.b_2;

import invoice.department.ui.DepartmentActivityBinder;

public final class DepartmentActivity_ViewBinder implements g_2<DepartmentActivity> {
    @Override
    public Unbinder a(b_2 finder, final DepartmentActivity target, Object source) {
        return new DepartmentActivityBinder<>(target, finder, source);
    }
}
