/*
 * Assigns the eight views of an OCR result list row (cover image, name, time, tag, cash, icon,
 * error text and join-state image) to fields of OcrResultViewHolder when constructed; unbind sets
 * each field and the target back to null.
 */
package app.invoice.ocr;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.ocr.OcrResultAdapter;

import butterknife.internal.Finder;

public class OcrResultViewHolderBinding<T extends OcrResultAdapter.OcrResultViewHolder> implements Unbinder {
  public T target;

  /**
   * Source is the row's view; each lookup is required, so a layout lacking any of these ids fails
   * at construction.
   */
  public OcrResultViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The cover is a Fresco SimpleDraweeView, not a plain ImageView like the icon and join-state
    // views.
    target.mImgCover = finder.findRequiredViewAsType(source, R.id.item_result_img_cover, "field 'mImgCover'", SimpleDraweeView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.item_result_tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = finder.findRequiredViewAsType(source, R.id.item_result_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTag = finder.findRequiredViewAsType(source, R.id.item_result_tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvCash = finder.findRequiredViewAsType(source, R.id.item_result_tv_cash, "field 'mTvCash'", TextView.class);
    target.mImgIcon = finder.findRequiredViewAsType(source, R.id.item_result_img_icon, "field 'mImgIcon'", ImageView.class);
    target.mtTvError = finder.findRequiredViewAsType(source, R.id.item_result_tv_error, "field 'mtTvError'", TextView.class);
    target.mImgJoinState = finder.findRequiredViewAsType(source, R.id.item_result_img_join, "field 'mImgJoinState'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; the next call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgCover = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvTag = null;
    target.mTvCash = null;
    target.mImgIcon = null;
    target.mtTvError = null;
    target.mImgJoinState = null;

    // Clearing target is what makes a repeated unbind fail.
    this.target = null;
  }
}
