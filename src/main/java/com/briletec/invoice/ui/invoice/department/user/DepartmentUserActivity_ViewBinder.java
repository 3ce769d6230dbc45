package com.briletec.invoice.ui.invoice.department.user;

import butterknife.Unbinder;

import d.a.g_2;
import d.a.b_2;

import invoice.department.user.ui.DepartmentUserActivityBinder;

public final class DepartmentUserActivity_ViewBinder implements g_2<DepartmentUserActivity> {
    @Override
    public Unbinder a(b_2 finder, final DepartmentUserActivity target, Object source) {
        return new DepartmentUserActivityBinder<>(target, finder, source);
    }
}
