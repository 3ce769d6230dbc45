/*
 * Binds one TextView of a company list item holder into mTvName and clears it in unbind, which
 * throws if called twice.
 */
package app.login.binding;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.live.api.R;
import com.briletec.invoice.ui.login.CompanyAdapter;

public class CompanyViewHolderBinder<T extends CompanyAdapter.CompanyViewHolder> implements Unbinder {
  public T target;



  public CompanyViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if item_tv_name is absent from source or is not a TextView.
    target.mTvName = finder.findRequiredViewAsType(source, R.id.item_tv_name, "field 'mTvName'", TextView.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    this.target = null;
  }
}
