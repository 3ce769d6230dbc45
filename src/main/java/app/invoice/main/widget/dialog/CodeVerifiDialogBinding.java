/*
 * Finds the captcha dialog's five views in source and stores them in its fields; btn_pos becomes
 * mBtnConfirm and btn_neg becomes mBtnCancel. No listeners are set, so unbind only nulls the
 * fields and the target, and it throws on a second call.
 */
package app.invoice.main.widget.dialog;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.widget.dialog.CodeVerifiDialog;

/**
 * Binds the captcha dialog's image, input, buttons and background. The dialog sets its own
 * button listeners, so none are set here.
 */
public class CodeVerifiDialogBinding<T extends CodeVerifiDialog> implements Unbinder {
  public T target;

  public CodeVerifiDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws from the Finder, with the quoted field name in the message, when the
    // layout lacks the id or the view has another type.
    target.mImgIcon = finder.findRequiredViewAsType(source, R.id.code_verifi_img_icon, "field 'mImgIcon'", ImageView.class);
    target.mEtResult = finder.findRequiredViewAsType(source, R.id.code_verifi_et_result, "field 'mEtResult'", EditText.class);
    target.mBtnConfirm = finder.findRequiredViewAsType(source, R.id.btn_pos, "field 'mBtnConfirm'", Button.class);
    target.lLayout_bg = finder.findRequiredViewAsType(source, R.id.lLayout_bg, "field 'lLayout_bg'", LinearLayout.class);
    target.mBtnCancel = finder.findRequiredViewAsType(source, R.id.btn_neg, "field 'mBtnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgIcon = null;
    target.mEtResult = null;
    target.mBtnConfirm = null;
    target.lLayout_bg = null;
    target.mBtnCancel = null;

    this.target = null;
  }
}
