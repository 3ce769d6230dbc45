/*
 * Finds the update dialog's two labels, OK label and close icon in the source, stores them in the
 * dialog's fields and hooks the OK and close views to separate handlers. unbind reverses all of it
 * once, and after that the binding is spent.
 */
package app.invoice.main.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.widget.dialog.VersionUpdateDialog;

/**
 * Binds the update dialog's title and message; the OK label goes to onClick and the close icon
 * to onClose.
 */
public class VersionUpdateDialogBinding<T extends VersionUpdateDialog> implements Unbinder {
  public T target;

  private View okView;
  private View closeView;

  public VersionUpdateDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvtitle = finder.findRequiredViewAsType(source, R.id.dia_update_tv_title, "field 'mTvtitle'", TextView.class);
    target.mTvMsg = finder.findRequiredViewAsType(source, R.id.dia_update_tv_msg, "field 'mTvMsg'", TextView.class);
    // The view is fetched once untyped, then cast for the field and kept as the listener holder,
    // so the field and the listener always refer to one view.
    view = finder.findRequiredView(source, R.id.dia_update_tv_ok, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = finder.castView(view, R.id.dia_update_tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The local view is reused for the second clickable; okView already holds the first one, so it
    // is not lost.
    view = finder.findRequiredView(source, R.id.dia_update_iv_close, "field 'mIvClose' and method 'onClose'");
    target.mIvClose = finder.castView(view, R.id.dia_update_iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvtitle = null;
    target.mTvMsg = null;
    target.mTvOk = null;
    target.mIvClose = null;

    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
