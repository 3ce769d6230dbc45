/*
 * Fills a DialogFragment's two layout fields from source and sends taps on the two buttons to
 * target.onClick with the tapped view. The target has no fields for these buttons, so their views
 * are held here only so that unbind can remove their listeners. unbind can run once.
 */
package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.widget.DialogFragment;

/**
 * Binds the bottom sheet's two layouts and routes its share and cancel buttons to onClick.
 * DialogFragment lists these two ids as numbers in @OnClick; they are bound here by name.
 */
public class DialogFragmentUnbinder<T extends DialogFragment> implements Unbinder {
  public T target;

  /**
   * This is the only reference to the button, and unbind needs it to remove the listener.
   */
  private View shareWxView;
  private View cancelView;

  public DialogFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLyShareContent = finder.findRequiredViewAsType(source, R.id.share_ly_content, "field 'mLyShareContent'", LinearLayout.class);
    target.mlyContent = finder.findRequiredViewAsType(source, R.id.share_ly, "field 'mlyContent'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.dialog_course_share_wx, "method 'onClick'");
    shareWxView = view;
    // The tap is debounced, so a quick second tap is dropped before it reaches onClick.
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of calling into the nulled button views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyShareContent = null;
    target.mlyContent = null;

    shareWxView.setOnClickListener(null);
    shareWxView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
