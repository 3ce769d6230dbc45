package com.app.invoice.ui.invoice.department;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.department.DepartmentUserActivity;

/**
 * Binds the user picker's search input, content layout and company name; there are no
 * listeners.
 */
public class DepartmentUserActivityUnbinder<T extends DepartmentUserActivity> implements Unbinder {
  public T target;

  public DepartmentUserActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mEdSearchKey = finder.findRequiredViewAsType(source, R.id.department_ed_search_key, "field 'mEdSearchKey'", EditText.class);
    target.mLyContent = finder.findRequiredViewAsType(source, R.id.department_ly_content, "field 'mLyContent'", LinearLayout.class);
    target.mTvCompanyName = finder.findRequiredViewAsType(source, R.id.department_tv_company_name, "field 'mTvCompanyName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdSearchKey = null;
    target.mLyContent = null;
    target.mTvCompanyName = null;

    this.target = null;
  }
}
