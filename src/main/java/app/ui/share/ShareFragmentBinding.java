/*
 * Finds the share sheet's two layouts and four clickable views in the source on construction. The
 * layouts go into the fragment's fields, while the four clickables are kept only here and all call
 * the same onClick with the clicked view. unbind clears the two fields and the four listeners
 * once, after which the binding cannot be reused.
 */
package app.ui.share;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.share.ShareFragment;

/**
 * Binds the share sheet's two layouts. The WeChat, WeChat-moments, QQ and cancel buttons all go
 * to onClick, which branches on the view id.
 */
public class ShareFragmentBinding<T extends ShareFragment> implements Unbinder {
  public T target;

  private View shareWxView;
  private View shareWxCircleView;
  private View cancelView;
  private View shareQqView;

  public ShareFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLyShareContent = finder.findRequiredViewAsType(source, R.id.share_ly_content, "field 'mLyShareContent'", LinearLayout.class);
    target.mlyContent = finder.findRequiredViewAsType(source, R.id.share_ly, "field 'mlyContent'", LinearLayout.class);
    // Described as a method binding only, so no fragment field receives this view, and shareWxView
    // is the sole reference used later to remove its listener.
    view = finder.findRequiredView(source, R.id.dialog_course_share_wx, "method 'onClick'");
    shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed through, which is what lets one handler serve all four
        // views.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_course_share_wx_circle, "method 'onClick'");
    shareWxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_course_share_qq, "method 'onClick'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyShareContent = null;
    target.mlyContent = null;

    // Each listener is removed before its reference is dropped. The listeners hold target, so
    // leaving them set would keep the fragment reachable from its views.
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareWxCircleView.setOnClickListener(null);
    shareWxCircleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;

    this.target = null;
  }
}
