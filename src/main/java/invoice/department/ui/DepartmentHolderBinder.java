/*
 * Looks up a department row's name text, title text and select icon in source and stores them in
 * the holder. unbind nulls all three fields and the target.
 */
package invoice.department.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.department.DepartmentHolder;

public class DepartmentHolderBinder<T extends DepartmentHolder> implements Unbinder {
  public T target;

  public DepartmentHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or is not of the requested class, so
    // binding fails at once instead of leaving a null field.
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The title id comes from com.cyvoto.live.api.R, not this module's R. The holder layout must
    // contain all three required ids.
    target.mTvTitle = finder.findRequiredViewAsType(source, com.cyvoto.live.api.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgSelect = finder.findRequiredViewAsType(source, R.id.img_select, "field 'mImgSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvTitle = null;
    target.mImgSelect = null;

    this.target = null;
  }
}
