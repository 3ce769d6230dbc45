/*
 * Binds a row holder in the payable detail list: the company name text, the copy icon and the row
 * title, each found in the given source. The target is a holder nested in PayableDetailActivity's
 * adapter, not the activity itself. Unbind nulls the three fields and then its target, after which
 * another unbind throws IllegalStateException.
 */
package ui.invoice.title.binding;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.title.PayableDetailActivity;

public class PayableViewHolderBinder<T extends PayableDetailActivity.PayableAdapter.PayableViewHolder> implements Unbinder {
  public T target;

  public PayableViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvName = finder.findRequiredViewAsType(source, R.id.payable_detail_tv_company_name, "field 'mTvName'", TextView.class);
    target.mImgCopy = finder.findRequiredViewAsType(source, R.id.payable_detail_img_copy_name, "field 'mImgCopy'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.item_payable_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mImgCopy = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
