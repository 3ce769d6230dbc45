/*
 * Binds one TextView into a StateBtnAdapter.BtnViewHolder's mTvName, throwing if item_btn_tv_name
 * is missing or not a TextView; unbind clears that field and the target, and throws if called a
 * second time.
 */
package app.invoice.filter.binding;

import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.clip.StateBtnAdapter;

import butterknife.internal.Finder;

public class BtnViewHolderBinding<T extends StateBtnAdapter.BtnViewHolder> implements Unbinder {
  public T target;

  public BtnViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvName = finder.findRequiredViewAsType(source, R.id.item_btn_tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;

    this.target = null;
  }
}
