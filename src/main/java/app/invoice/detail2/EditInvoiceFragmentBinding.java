/*
 * Wires an EditInvoiceFragment target to its layout with Butter Knife. The constructor looks up
 * each required view by id from source through the Finder and stores it in the target's fields. It
 * also attaches debounced click listeners that call post, delete, onViewClicked and onErrorClick
 * on the target. unbind reverses this by nulling the target's fields and detaching the four
 * listeners, and it can run only once per instance.
 */
package app.invoice.detail2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.live.api.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.ui.invoice.input.fragment.EditInvoiceFragment;

public class EditInvoiceFragmentBinding<T extends EditInvoiceFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind, and unbind uses that null as its already-cleared flag.
   */
  public T target;

  /**
   * The four view fields keep the clickable views so that unbind can remove their listeners after
   * the target's own references are cleared.
   */
  private View postView;

  private View deleteView;

  private View imageView;

  private View errorView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class makes the Finder throw;
   * the layout behind source must hold all eleven ids.
   */
  public EditInvoiceFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // This id resolves against the imported R, while every other id here uses
    // com.briletec.invoice.R.
    target.footView = finder.findRequiredView(source, R.id.footer, "field 'footView'");
    postView = finder.findRequiredView(source, com.briletec.invoice.R.id.tv_post, "field 'mTvPost' and method 'post'");
    // mTvPost gets the plain View without castView, so no class check is made on it.
    target.mTvPost = postView;
    // The debouncing listener ignores a rapid second tap until it resets, so a double tap calls
    // post only once.
    postView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.post();
      }
    });
    deleteView = finder.findRequiredView(source, com.briletec.invoice.R.id.tv_delete, "field 'mTvDelete' and method 'delete'");
    // The view is looked up once and then cast, so the field and the listener share one object.
    target.mTvDelete = finder.castView(deleteView, com.briletec.invoice.R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.delete();
      }
    });
    target.mTvLeft = finder.findRequiredViewAsType(source, com.briletec.invoice.R.id.item_tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvError = finder.findRequiredViewAsType(source, com.briletec.invoice.R.id.item_tv_error, "field 'mTvError'", TextView.class);
    imageView = finder.findRequiredView(source, com.briletec.invoice.R.id.item_image_conver, "field 'mImageConver' and method 'onViewClicked'");
    target.mImageConver = finder.castView(imageView, com.briletec.invoice.R.id.item_image_conver, "field 'mImageConver'", SimpleDraweeView.class);
    imageView .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    errorView = finder.findRequiredView(source, com.briletec.invoice.R.id.item_ly_error, "field 'mLyError' and method 'onErrorClick'");
    target.mLyError = finder.castView(errorView, com.briletec.invoice.R.id.item_ly_error, "field 'mLyError'", LinearLayout.class);
    errorView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onErrorClick();
      }
    });
    target.mTvMore = finder.findRequiredViewAsType(source, com.briletec.invoice.R.id.item_tv_more, "field 'mTvMore'", TextView.class);
    target.mLyOpt = finder.findRequiredViewAsType(source, com.briletec.invoice.R.id.opt_view, "field 'mLyOpt'", ViewGroup.class);
    target.mLyBottom = finder.findRequiredViewAsType(source, com.briletec.invoice.R.id.ly_bottom, "field 'mLyBottom'", LinearLayout.class);
    target.mTvOcrTip = finder.findRequiredViewAsType(source, com.briletec.invoice.R.id.tv_ocr_tip, "field 'mTvOcrTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of dereferencing the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.footView = null;
    target.mTvPost = null;
    target.mTvDelete = null;
    target.mTvLeft = null;
    target.mTvError = null;
    target.mImageConver = null;
    target.mLyError = null;
    target.mTvMore = null;
    target.mLyOpt = null;
    target.mLyBottom = null;
    target.mTvOcrTip = null;

    // Clearing each listener drops the anonymous class that captures target, so the views no
    // longer keep the fragment reachable.
    postView.setOnClickListener(null);
    postView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    errorView.setOnClickListener(null);
    errorView = null;

    this.target = null;
  }
}
