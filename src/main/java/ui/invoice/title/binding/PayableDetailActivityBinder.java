/*
 * Binds the payable detail activity's image view and RecyclerView on construction and nulls both
 * on unbind. No click listeners are set, so unbind only clears those fields and then its own
 * target, which makes a repeated unbind throw.
 */
package ui.invoice.title.binding;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.title.PayableDetailActivity;

public class PayableDetailActivityBinder<T extends PayableDetailActivity> implements Unbinder {
  public T target;

  public PayableDetailActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws at construction if the layout lacks the id or holds a view of another
    // type.
    target.mImgCode = finder.findRequiredViewAsType(source, R.id.payable_detail_img_code, "field 'mImgCode'", ImageView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgCode = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
