/*
 * Binds the department-user screen's search field, company name text and content container into
 * the activity. unbind nulls them along with the target.
 */
package invoice.department.user.ui;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.department.user.DepartmentUserActivity;

public class DepartmentUserActivityBinder<T extends DepartmentUserActivity> implements Unbinder {
  public T target;

  public DepartmentUserActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has another class, so a
    // layout change must keep these three ids and types.
    target.mEdSearchKey = finder.findRequiredViewAsType(source, R.id.department_ed_search_key, "field 'mEdSearchKey'", EditText.class);
    target.mTvCompanyName = finder.findRequiredViewAsType(source, R.id.department_tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mLyContent = finder.findRequiredViewAsType(source, R.id.department_ly_content, "field 'mLyContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdSearchKey = null;
    target.mTvCompanyName = null;
    target.mLyContent = null;

    this.target = null;
  }
}
