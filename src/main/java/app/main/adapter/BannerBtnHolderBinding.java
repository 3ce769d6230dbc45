/*
 * Binds the banner button row's avatar, a Fresco SimpleDraweeView, and its name text into the view
 * holder. unbind nulls both fields and the target; a second call throws.
 */
package app.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.adpter.BannerBtnAdapter;

import butterknife.internal.Finder;

public class BannerBtnHolderBinding<T extends BannerBtnAdapter.BannerBtnViewHolder>
  implements Unbinder {

  public T target;

  public BannerBtnHolderBinding(T target, Finder finder,
    Object source) {
    this.target = target;

    // Both lookups are required and type-checked, so the layout must give item_btn_avatar the
    // SimpleDraweeView class.
    target.mImgAvatar = finder.findRequiredViewAsType(source, R.id.item_btn_avatar,
      "field 'mImgAvatar'", SimpleDraweeView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.item_btn_tv_name,
      "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mImgAvatar = null;
    target.mTvName = null;

    this.target = null;
  }
}
