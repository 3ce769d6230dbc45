/*
 * Binds the first logoff dialog's views in ButterKnife's style. The constructor finds each
 * required view in source through the Finder, stores it in the dialog's fields, and routes clicks
 * on the send-code label and the two buttons to the dialog's onClick through debouncing listeners.
 * unbind undoes this once: it clears the dialog's fields, detaches the three listeners and drops
 * the target, and a second call throws.
 */
package common.support.ui.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.widget.dialog.LogoutDialog;

/**
 * Binds logoff step one: background, phone label, code input and the send-code label. Cancel,
 * confirm and send-code all go to onClick.
 */
public class LogoutDialogBinding<T extends LogoutDialog> implements Unbinder {
  public T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View codeView;
  private View negView;
  private View posView;

  public LogoutDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.lLayout_bg = finder.findRequiredViewAsType(source, R.id.lLayout_bg, "field 'lLayout_bg'", LinearLayout.class);
    target.mTvPhone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTvPhone'", TextView.class);
    target.mEdCode = finder.findRequiredViewAsType(source, R.id.ed_code, "field 'mEdCode'", EditText.class);
    // tv_code is both a field and a click source, so it is found once as a plain view and then
    // cast, rather than looked up by type.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onClick'");
    target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // target doubles as the bound flag and is null only after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lLayout_bg = null;
    target.mTvPhone = null;
    target.mEdCode = null;
    target.mTvCode = null;

    codeView.setOnClickListener(null);
    codeView = null;
    negView.setOnClickListener(null);
    negView = null;
    posView.setOnClickListener(null);
    posView = null;

    this.target = null;
  }
}
