/*
 * Fills a CommonAlertDialog's title, message and button fields from source and sends the button's
 * taps to onClick, which takes no view because there is only one button. The button view is kept
 * here so unbind can remove its listener along with the fields.
 */
package app.invoice.main.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.widget.dialog.CommonAlertDialog;

/**
 * Binds the alert's title, message and single button; the button goes to onClick.
 */
public class CommonAlertDialogBinding<T extends CommonAlertDialog> implements Unbinder {
  public T target;

  private View btnView;

  public CommonAlertDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvtitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTvtitle'", TextView.class);
    target.mTvMessage = finder.findRequiredViewAsType(source, R.id.message, "field 'mTvMessage'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = finder.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    btnView = view;
    // The tap is debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching the nulled button.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvtitle = null;
    target.mTvMessage = null;
    target.mBtn = null;

    btnView.setOnClickListener(null);
    btnView = null;

    this.target = null;
  }
}
