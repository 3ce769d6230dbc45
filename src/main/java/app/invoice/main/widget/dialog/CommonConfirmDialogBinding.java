/*
 * Binds a CommonConfirmDialog's title, message, negative button and positive button. Both buttons
 * call onClick with the tapped view, and that view is how the dialog tells them apart. Both button
 * views are kept so unbind can remove their listeners after nulling the four fields; a second
 * unbind throws.
 */
package app.invoice.main.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.widget.dialog.CommonConfirmDialog;

/**
 * Binds the confirm dialog's title, message and its two buttons, which both go to onClick.
 */
public class CommonConfirmDialogBinding<T extends CommonConfirmDialog> implements Unbinder {
  public T target;

  private View negativeView;
  private View positiveView;

  public CommonConfirmDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvtitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTvtitle'", TextView.class);
    target.mTvMessage = finder.findRequiredViewAsType(source, R.id.message, "field 'mTvMessage'", TextView.class);
    // The button is found first as a plain View for the listener and then cast to a TextView for
    // the field; castView throws if it is not a TextView.
    view = finder.findRequiredView(source, R.id.btn_negative, "field 'mBtnNegative' and method 'onClick'");
    target.mBtnNegative = finder.castView(view, R.id.btn_negative, "field 'mBtnNegative'", TextView.class);
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_positive, "field 'mBtnPositive' and method 'onClick'");
    target.mBtnPositive = finder.castView(view, R.id.btn_positive, "field 'mBtnPositive'", TextView.class);
    positiveView = view;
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

    target.mTvtitle = null;
    target.mTvMessage = null;
    target.mBtnNegative = null;
    target.mBtnPositive = null;

    // Removing the listeners means the views no longer keep the target reachable after unbind.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;

    this.target = null;
  }
}
