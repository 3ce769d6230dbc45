/*
 * Binds the login screen's views into the activity and wires seven debounced click listeners. Five
 * of them (forgot password, login, setting service, wx and register) forward the clicked view to
 * one onViewClicked handler. The check icon calls onRegisterIcClick and the protocol text calls
 * onProtocalClick, neither with the view. unbind nulls the seven bound fields, detaches every
 * listener and drops target, and throws if run twice.
 */
package app.login.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.ClearEditText;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.login.LoginActivity;

public class LoginBinder<T extends LoginActivity> implements Unbinder {
  public T target;

  /**
   * One private reference per listener, kept so unbind can detach it; the register and protocol
   * views have no field in the activity, so these are their only references here.
   */
  private View forgotPwdView;
  private View loginView;
  private View settingServiceView;
  private View wxView;
  private View checkView;
  private View registerView;
  private View protocalView;

  public LoginBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw, naming the description string, when an id is missing or the view is
    // not a ClearEditText, so the constructor stops at the first mismatch.
    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.login_et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mEtPwd = finder.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'mEtPwd'", ClearEditText.class);
    View view;
    // The description names both a field and a method because this view serves both: it is cast
    // into mTvForgotPwd and also given a listener.
    view = finder.findRequiredView(source, R.id.login_tv_forgot_pwd, "field 'mTvForgotPwd' and method 'onViewClicked'");
    target.mTvForgotPwd = finder.castView(view, R.id.login_tv_forgot_pwd, "field 'mTvForgotPwd'", TextView.class);
    forgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so the shared handler receives which of its five views
        // fired.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = finder.castView(view, R.id.login_tv_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_setting_service, "field 'mTvSettingService' and method 'onViewClicked'");
    target.mTvSettingService = finder.castView(view, R.id.login_tv_setting_service, "field 'mTvSettingService'", TextView.class);
    settingServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_wx, "field 'mTvWx' and method 'onViewClicked'");
    target.mTvWx = finder.castView(view, R.id.login_tv_wx, "field 'mTvWx'", TextView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_ic_check, "field 'mImgCheck' and method 'onRegisterIcClick'");
    target.mImgCheck = finder.castView(view, R.id.register_ic_check, "field 'mImgCheck'", ImageView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterIcClick();
      }
    });
    // Bound only for its click; the activity gets no field for this view.
    view = finder.findRequiredView(source, R.id.login_tv_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_protocal, "method 'onProtocalClick'");
    protocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocalClick();
      }
    });

  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when already unbound, since target is set to null as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mTvForgotPwd = null;
    target.mTvLogin = null;
    target.mTvSettingService = null;
    target.mTvWx = null;
    target.mImgCheck = null;

    // Listeners are removed because each anonymous listener captures target; leaving them attached
    // would keep the activity reachable from its views.
    forgotPwdView.setOnClickListener(null);
    forgotPwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    settingServiceView.setOnClickListener(null);
    settingServiceView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    protocalView.setOnClickListener(null);
    protocalView = null;

    this.target = null;
  }
}
