/*
 * Fills a user row holder with its name text, title text and select icon found in source. unbind
 * nulls the three fields and then target.
 */
package invoice.department.user.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.department.user.DepartmentUserHolder;

public class DepartmentUserHolderBinder<T extends DepartmentUserHolder> implements Unbinder {
  public T target;

  public DepartmentUserHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw during construction.
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The title id is taken from com.cyvoto.live.api.R while the other two use this module's R.
    target.mTvTitle = finder.findRequiredViewAsType(source, com.cyvoto.live.api.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgSelect = finder.findRequiredViewAsType(source, R.id.img_select, "field 'mImgSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvTitle = null;
    target.mImgSelect = null;

    this.target = null;
  }
}
