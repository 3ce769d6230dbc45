/*
 * Binds the registration screen's eight views into the activity and attaches four debounced click
 * listeners. The send-code and register texts forward the clicked view to onViewClicked. The check
 * icon calls onRegisterIcClick and the protocol text calls onProtocalClick, both without the view.
 * unbind nulls all eight fields, detaches the four listeners and clears target, throwing if
 * repeated.
 */
package app.login.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.ClearEditText;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.login.RegisterActivity;

public class RegisterBinder<T extends RegisterActivity> implements Unbinder {
  public T target;

  /**
   * Each holds the view that owns one listener, so unbind can remove it.
   */
  private View sendcodeView;
  private View registerView;
  private View checkView;
  private View protocalView;

  public RegisterBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Views are looked up in the order written, and the first missing or mistyped id throws, so
    // later fields stay unset.
    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.register_et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mEtCode = finder.findRequiredViewAsType(source, R.id.register_et_code, "field 'mEtCode'", ClearEditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.register_tv_sendcode, "field 'mTvSendcode' and method 'onViewClicked'");
    target.mTvSendcode = finder.castView(view, R.id.register_tv_sendcode, "field 'mTvSendcode'", TextView.class);
    sendcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password field is bound between the two buttons and gets no listener.
    target.mEtPwd = finder.findRequiredViewAsType(source, R.id.register_et_pwd, "field 'mEtPwd'", ClearEditText.class);
    view = finder.findRequiredView(source, R.id.register_tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = finder.castView(view, R.id.register_tv_register, "field 'mTvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Uses the same register_ic_check id that LoginBinder binds to mImgCheck, routed to this
    // activity's own onRegisterIcClick.
    view = finder.findRequiredView(source, R.id.register_ic_check, "field 'mImgCheck' and method 'onRegisterIcClick'");
    target.mImgCheck = finder.castView(view, R.id.register_ic_check, "field 'mImgCheck'", ImageView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterIcClick();
      }
    });
    // The protocol layout is bound without a listener; only the protocol text, bound next, handles
    // clicks.
    target.mLyProtocal = finder.findRequiredViewAsType(source, R.id.register_layout_protocal, "field 'mLyProtocal'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.register_tv_protocal, "field 'mTvProtocal' and method 'onProtocalClick'");
    target.mTvProtocal = finder.castView(view, R.id.register_tv_protocal, "field 'mTvProtocal'", TextView.class);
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
    // Throws once bindings are cleared, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvSendcode = null;
    target.mEtPwd = null;
    target.mTvRegister = null;
    target.mImgCheck = null;
    target.mLyProtocal = null;
    target.mTvProtocal = null;

    // Listeners capture target, so they are detached here before target is cleared.
    sendcodeView.setOnClickListener(null);
    sendcodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    protocalView.setOnClickListener(null);
    protocalView = null;

    this.target = null;
  }
}
