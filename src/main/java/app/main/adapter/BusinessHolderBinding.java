/*
 * Binds the business row's name and cash TextViews into the view holder. unbind clears them and
 * the target, and throws if the target was already cleared.
 */
package app.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.adpter.BusinessAdapter;

import butterknife.internal.Finder;

public class BusinessHolderBinding<T extends BusinessAdapter.BussinessViewHolder>
  implements Unbinder {

  public T target;

  public BusinessHolderBinding(T target, Finder finder,
                              Object source) {
    this.target = target;

    // The ids are spelled bussiness, so any layout change must keep that spelling or the required
    // lookup fails.
    target.mTvName = finder.findRequiredViewAsType(source, R.id.item_bussiness_tv_name,
              "field 'mTvName'", TextView.class);
    target.mTvCash = finder.findRequiredViewAsType(source, R.id.item_bussiness_tv_cash,
            "field 'mTvCash'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mTvName = null;
    target.mTvCash = null;

    this.target = null;
  }
}
