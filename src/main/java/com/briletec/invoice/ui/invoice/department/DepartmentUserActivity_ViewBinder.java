/*
 * Supplies the view binder for DepartmentUserActivity: bind passes the finder, the activity and
 * the source object to a DepartmentUserActivityUnbinder and returns it as the Unbinder for that
 * activity.
 */
package com.briletec.invoice.ui.invoice.department;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.invoice.ui.invoice.department.DepartmentUserActivityUnbinder;

public final class DepartmentUserActivity_ViewBinder implements ViewBinder<DepartmentUserActivity> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, DepartmentUserActivity departmentUserActivity, Object obj) {
        return new DepartmentUserActivityUnbinder<>(departmentUserActivity, finder, obj);
    }
}
