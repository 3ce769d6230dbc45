/*
 * Binds the single image view of a PhotoAdapter.PhotoViewHolder as a SimpleDraweeView and nulls it
 * on unbind; a second unbind throws.
 */
package invoice.detail.binding;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.detail.adapter.PhotoAdapter;

public class PhotoViewHolderBinding<T extends PhotoAdapter.PhotoViewHolder> implements Unbinder {
  public T target;

  public PhotoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The Finder throws if the id is absent or the view is not a SimpleDraweeView.
    target.mImgConver = finder.findRequiredViewAsType(source, R.id.item_image_conver, "field 'mImgConver'", SimpleDraweeView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgConver = null;

    this.target = null;
  }
}
