/*
 * Serves the flows named by the TYPE extra: SIGNUP, FORGETPWD and the BIND_PHONE type that
 * LoginActivity passes along with a WeChat UserInfo. The user enters a phone and asks for an SMS
 * code. Once CodeVerifiDialog collects a captcha, sendsms calls ServerApi.sendSmsCode and starts a
 * 60-second countdown on the send button. The user then submits code and password through
 * register. A reset only toasts and closes. Any other type saves the returned user, posts
 * PlaceholderBinder and opens CreateCompanyActivity. The countdown is cancelled in onDestroy.
 */
package com.briletec.invoice.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.widget.ClearEditText;
import com.blankj.utilcode.utils.RegexUtils;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.common.CommonWebViewActivity;
import com.briletec.invoice.widget.dialog.CodeVerifiDialog;
import com.briletec.model.AppConfigInfo;
import com.briletec.model.CodeVerifiInfo;
import com.briletec.model.UserInfo;

import app.core.base.common.http.ApiCallback;
import core.config.AppConfigManager;
import core.config.BaseUrlProvider;
import shared.common.data.account.user.UserManager;
import app.net.api.ServerApi;
import app.login.binding.PlaceholderBinder;
import app.invoice.main.util.LoginUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户类型：1.注册 2.忘记密码 3.微信进行绑定手机号用于登陆
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.register_et_phone)
    public ClearEditText mEtPhone;

    @BindView(R.id.register_et_code)
    public ClearEditText mEtCode;

    @BindView(R.id.register_et_pwd)
    public ClearEditText mEtPwd;

    @BindView(R.id.register_tv_sendcode)
    public TextView mTvSendcode;

    @BindView(R.id.register_tv_register)
    public TextView mTvRegister;

    @BindView(R.id.register_tv_protocal)
    public TextView mTvProtocal;
    @BindView(R.id.register_ic_check)
    public ImageView mImgCheck;
    @BindView(R.id.register_layout_protocal)
    public LinearLayout mLyProtocal;

    /**
     * Intent extra keys: USERINFO carries the optional WeChat UserInfo and TYPE the flow name.
     */
    private static final String userInfoKey = "USERINFO";

    private static final String registerTypeKey = "TYPE";
    /**
     * Non-null only when started with a UserInfo; its WeChat ids are then sent along with the
     * registration.
     */
    private UserInfo userInfo;
    /**
     * Also passed as the SMS code type, so the code is requested for the same flow it is later
     * submitted with.
     */
    private String registerType;
    private ServerApi userService;
    /**
     * Starts unchecked; initView sets it true for FORGETPWD, where the agreement row is hidden.
     */
    private boolean protocolAgreed = false;

    /**
     * Seconds shown on the send button. The timer's own length is fixed at construction from the
     * initial 60, so this counter only drives the label, and onFinish resets it to 60.
     */
    private int countdownSeconds = 60;


    /**
     * Runs 60 × 1000 = 60000 ms with a tick each 1000 ms; each tick lowers the label count by one,
     * so starting from 60 the first tick shows 59.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
        @Override
        public void onTick(long arg0) {
            --countdownSeconds;
            mTvSendcode.setText("验证码(" + countdownSeconds + ")");
        }

        @Override
        public void onFinish() {
            countdownSeconds = 60;
            // Re-enables the button that sendsms disabled, so a new code can be requested.
            mTvSendcode.setText("重新获取验证码");
            mTvSendcode.setEnabled(true);

        }
    };

    /**
     * 提交注册请求
     *
     * @param registerType 注册类型：重置密码（FORGETPWD），注册(SIGNUP)
     * @param phone        电话
     * @param pwd          密码
     * @param code         验证码
     * @param unionid      微信用户的唯一标识：非微信用户不用传入
     * @param openid       微信用户的openid：非微信用户不用传入
     * @param accessToken  微信的ACCESS_TOKEN：非微信用户不用传入
     */
    private void register(String registerType, String phone, String pwd, String code, String unionid, String openid,
                          String accessToken) {
        // Both callbacks hide the loader, so each outcome clears it.
        showLoading();
        userService.register(registerType, phone, pwd, code, unionid, openid, accessToken, new ApiCallback<UserInfo>
                () {
            @Override
            public void onFailure(int code, String response, String msg) {
                hideLoading();
                RegisterActivity.this.showToast(msg);
            }

            @Override
            public void onSuccess(UserInfo data, String response, String msg) {
                hideLoading();
                // Keeps a late response from saving the user or opening a screen once this
                // activity is finishing.
                if (isFinishing()) {
                    return;
                }
                // Reads the field rather than the parameter; both hold the same value, since
                // onViewClicked passes the field.
                if ("FORGETPWD".equals(RegisterActivity.this.registerType)) {
                    RegisterActivity.this.showToast("重置密码成功");
                    finish();
                    return;
                }
                // Every non-reset flow, BIND_PHONE included, ends here: the user is saved, and the
                // PlaceholderBinder post closes a LoginActivity that is still registered.
                UserManager.getInstance().saveUserInfo(data);
                RegisterActivity.this.showToast("注册成功");
                EventBus.getDefault().post(new PlaceholderBinder());
                CreateCompanyActivity.launch(RegisterActivity.this.mContext);
                finish();
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phone     电话
     * @param codeType  验证码类型  注册(SIGNUP) 重置密码(FORGETPWD)
     * @param captchaNo 安全验证码
     */
    private void sendsms(String phone, String codeType, String uuid, String captchaNo) {
        showLoading();
        userService.sendSmsCode(phone, codeType, uuid, captchaNo,new ApiCallback<String>() {
            @Override
            public void onFailure(int code, String response, String msg) {
                hideLoading();
                RegisterActivity.this.showToast(msg);
            }

            @Override
            public void onSuccess(String data, String response, String msg) {
                hideLoading();
                // The button is locked and the countdown started only after the server accepts, so
                // a failed request leaves the button usable.
                mTvSendcode.setText("正在获取验证码");
                mTvSendcode.setEnabled(false);
                RegisterActivity.this.showToast("获取验证码成功");
                countDownTimer.start();
            }
        });
    }

    /**
     * @param registerType 用户类型：1.注册 2.忘记密码 3.微信进行绑定手机号用于登陆
     */
    public static void start(Context context, String registerType) {
        // Without a UserInfo, initView reads a null userInfo, giving a plain phone registration or
        // reset.
        start(context, registerType, null);
    }

    /**
     * @param registerType 用户类型：1.注册 2.忘记密码 3.微信进行绑定手机号用于登陆
     * @param userInfo     用户信息
     */
    public static void start(Context context, String registerType, UserInfo userInfo) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(registerTypeKey, registerType);
        intent.putExtra(userInfoKey, userInfo);
        context.startActivity(intent);
    }

    /**
     * Returns false with a toast while unchecked; submit checks it after the code and password
     * checks, and the send-code path does not check it at all.
     */
    public boolean isProtocolAgreed() {
        if (!protocolAgreed) {
            RegisterActivity.this.showToast("请先阅读协议");
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        // Sign-up labels are the default; only FORGETPWD replaces title and button text, so
        // BIND_PHONE shows the sign-up labels.
        setTitleText("新用户注册");
        mTvRegister.setText("注册");
        userInfo = (UserInfo) getIntent().getSerializableExtra(userInfoKey);
        registerType = getIntent().getStringExtra(registerTypeKey);
        userService = new ServerApi();

        if ("FORGETPWD".equals(registerType)) {
            setTitleText("重置密码");
            mTvRegister.setText("重置密码");
            mLyProtocal.setVisibility(View.GONE);
            // A reset needs no agreement, so the flag is forced true with its row hidden, and
            // isProtocolAgreed then always passes.
            protocolAgreed = true;
        }
        // The agreement label is an HTML string resource rendered as styled text.
        mTvProtocal.setText(Html.fromHtml(getString(R.string.register_protocal)));

        mEtPwd.setIcon(R.mipmap.icon_dryc, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_register);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it no longer updates the label after the activity is gone.
        countDownTimer.cancel();
    }

    @OnClick(R.id.register_tv_protocal)
    public void onProtocalClick() {
        AppConfigInfo info = AppConfigManager.getInstance().getConfig();
        String url = BaseUrlProvider.DEFAULT_DOMAIN;

        if (info != null && !TextUtils.isEmpty(info.getDomainName())) {
            url = info.getDomainName();
        }
        url += BaseUrlProvider.PROTOCOL_PATH;
        CommonWebViewActivity.startWithParams(mContext, url, null);
    }

    @OnClick(R.id.register_ic_check)
    public void onRegisterIcClick() {
        // Flips the flag and swaps between the white checkbox images; only the flag decides
        // whether submit proceeds.
        protocolAgreed = !protocolAgreed;
        if (protocolAgreed) {
            mImgCheck.setImageResource(R.mipmap.checkbox_w_t);
        } else {
            mImgCheck.setImageResource(R.mipmap.checkbox_w_f);
        }
    }

    @OnClick({R.id.register_tv_sendcode, R.id.register_tv_register})
    public void onViewClicked(View view) {
        // All three fields are read up front, and the phone check below applies to both buttons,
        // so sending a code also needs a valid number.
        final String phone = mEtPhone.getEditableText().toString();
        String code = mEtCode.getEditableText().toString();
        String pwd = mEtPwd.getEditableText().toString();
        //手机号正则验证
        if (!RegexUtils.isMobileSimple(phone)) {
            RegisterActivity.this.showToast("手机号码格式不对");
            return;
        }

        switch (view.getId()) {
            //注册 or 忘记密码
            case R.id.register_tv_register:
                if (TextUtils.isEmpty(code)) {
                    RegisterActivity.this.showToast("验证码不能为空");
                    return;
                }

                //密码验证
                if (TextUtils.isEmpty(pwd) || !LoginUtils.isValidPassword(pwd) || pwd.length() < 6) {
                    // Reached when the password is empty, fails LoginUtils.isValidPassword or is
                    // under 6 characters; this method checks no upper length itself.
                    RegisterActivity.this.showToast("设置密码，6-20位必须包含字母+数字");
                    return;
                }
                if (!isProtocolAgreed()) {
                    return;
                }
                // A non-null userInfo means the WeChat bind flow: its unionid, openid and access
                // token go along with the phone, code and password.
                if (userInfo != null) {
                    //微信注册
                    register(registerType, phone, pwd, code, userInfo.getUnionid(), userInfo.getOpenid(),
                            userInfo.getAccessToken());
                } else {
                    register(registerType, phone, pwd, code, null, null, null);
                }
                break;
            //获取验证码
            case R.id.register_tv_sendcode:
                // The dialog gets the flow and phone, and sendsms runs only after it reports a
                // verified captcha, using that captcha's uuid and value.
                final CodeVerifiDialog dialog = new CodeVerifiDialog(mContext, registerType, phone);
                dialog.setPositiveButtonListener("确定", new CodeVerifiDialog.VerifyListener() {
                    @Override
                    public void onVerified(CodeVerifiInfo info) {
                        sendsms(phone, RegisterActivity.this.registerType, info.getUuid(), info.getValue());
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }
}
