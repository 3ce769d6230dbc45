/*
 * Connects an EditPwdActivity's views to its fields and its two clickable labels to onViewClicked,
 * and undoes all of it in unbind. The constructor looks up each view in source through the Finder
 * and stores it on the target. The two views with listeners are also kept here so unbind can
 * detach them, after which the binding is spent.
 */
package lib.app.core.ui.module.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.ClearEditText;
import com.cyvoto.doctor.common.widget.CustomEditText;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.me.setting.EditPwdActivity;

/**
 * Binds the password screen's inputs and labels. The send-code and commit labels both go to
 * onViewClicked.
 */
public class EditPwdActivityBinding<T extends EditPwdActivity> implements Unbinder {
  public T target;

  /**
   * Kept only so unbind can remove the click listener; the target's own field is cleared
   * separately.
   */
  private View commitView;
  private View codeView;

  public EditPwdActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, and the quoted text names the field in
    // that error.
    target.mTvPhone = finder.findRequiredViewAsType(source, R.id.edit_pwd_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEdCode = finder.findRequiredViewAsType(source, R.id.edit_pwd_ed_code, "field 'mEdCode'", CustomEditText.class);
    view = finder.findRequiredView(source, R.id.edit_pwd_tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = finder.castView(view, R.id.edit_pwd_tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    // Quick repeated clicks are dropped, and the clicked view is passed on so onViewClicked
    // receives which label was pressed, commit or send-code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdPwd = finder.findRequiredViewAsType(source, R.id.edit_pwd_ed_pwd, "field 'mEdPwd'", ClearEditText.class);
    target.mEdPhone = finder.findRequiredViewAsType(source, R.id.edit_pwd_ed_phone, "field 'mEdPhone'", CustomEditText.class);
    target.mEdOldPwd = finder.findRequiredViewAsType(source, R.id.edit_pwd_ed_old_pwd, "field 'mEdOldPwd'", ClearEditText.class);
    view = finder.findRequiredView(source, R.id.edit_pwd_tv_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = finder.castView(view, R.id.edit_pwd_tv_code, "field 'mTvCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPhone = null;
    target.mEdCode = null;
    target.mTvCommit = null;
    target.mEdPwd = null;
    target.mEdPhone = null;
    target.mEdOldPwd = null;
    target.mTvCode = null;

    commitView.setOnClickListener(null);
    commitView = null;
    codeView.setOnClickListener(null);
    codeView = null;

    this.target = null;
  }
}
