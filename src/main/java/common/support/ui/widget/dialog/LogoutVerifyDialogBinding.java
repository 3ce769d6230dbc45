/*
 * Binds the second logoff dialog the same way as the first step's binding: the background and the
 * notice text go into the dialog's fields, and the cancel and confirm buttons call its onClick
 * through debouncing listeners. unbind clears those fields and listeners and may run only once.
 */
package common.support.ui.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.widget.dialog.LogoutVerifyDialog;

/**
 * Binds logoff step two: background and notice text; cancel and confirm go to onClick.
 */
public class LogoutVerifyDialogBinding<T extends LogoutVerifyDialog> implements Unbinder {
  public T target;

  private View negView;
  private View posView;

  public LogoutVerifyDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.lLayout_bg = finder.findRequiredViewAsType(source, R.id.lLayout_bg, "field 'lLayout_bg'", LinearLayout.class);
    // The notice text is found under the txt_phone id, the same id the first step's phone label
    // uses.
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTvContent'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_neg, "method 'onClick'");
    negView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pos, "method 'onClick'");
    posView = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lLayout_bg = null;
    target.mTvContent = null;

    negView.setOnClickListener(null);
    negView = null;
    posView.setOnClickListener(null);
    posView = null;

    this.target = null;
  }
}
