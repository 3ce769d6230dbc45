/*
 * Runs the sign-in screen for a phone-and-password login and a WeChat login. Both paths go through
 * login, which calls ServerApi.login and routes the result. For WeChat, the authorization code
 * arrives as a KeyValuePair event. A successful login saves the user through UserManager, caches
 * the phone and posts a PlaceholderBinder event. It then opens MainActivity or
 * CreateCompanyActivity, depending on whether the user has a company. A WeChat account without an
 * id is sent on to RegisterActivity to bind a phone. The activity is subscribed to EventBus from
 * onCreate to onDestroy, and the protocolAgreed flag, seeded from the cached first_run value,
 * gates the password login.
 */
package com.briletec.invoice.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.widget.ClearEditText;
import com.blankj.utilcode.utils.AppUtils;
import com.briletec.invoice.BdApplication;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.common.CommonWebViewActivity;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.model.AppConfigInfo;
import com.briletec.model.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.core.base.common.http.ApiCallback;
import app.common.base.core.util.ViewUtils;
import core.config.AppConfigManager;
import core.config.BaseUrlProvider;
import shared.common.data.account.user.UserManager;
import app.net.api.ServerApi;
import storage.CacheUtils;
import app.login.binding.KeyValuePair;
import app.login.binding.PlaceholderBinder;
import app.dialog.DialogFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * 登录类型-用户信息已过期
     */
    public static final int expiredLoginType = 1;
    /**
     * 传入参数的key-登录类型
     */
    public static final String typeExtraKey = "TYPE";
    /**
     * 缓存的key-手机号
     */
    private static final String phoneKey = "PHONE_KEY";
    /**
     * 用户名登录类型
     */
    public static final String passwordLoginType = "PASSWORD";
    /**
     * 微信登录类型
     */
    public static final String wechatLoginType = "WECHATAPP";

    @BindView(R.id.login_et_phone)
    public ClearEditText mEtPhone;
    @BindView(R.id.login_et_pwd)
    public ClearEditText mEtPwd;

    @BindView(R.id.login_tv_wx)
    public TextView mTvWx;

    @BindView(R.id.login_tv_login)
    public TextView mTvLogin;

    @BindView(R.id.login_tv_forgot_pwd)
    public TextView mTvForgotPwd;
    @BindView(R.id.register_ic_check)
    public ImageView mImgCheck;
    @BindView(R.id.login_tv_setting_service)
    public TextView mTvSettingService;

    /**
     * Created in initView and used by every login call, so it must be set before login runs.
     */
    private ServerApi userService;
    /**
     * Read from the TYPE extra in initView, 0 when absent; only expiredLoginType (1) changes
     * behaviour, by showing the expiry alert.
     */
    private int loginType;
    /**
     * Starts true. initView clears it unless first_run is stored as false, and the
     * checkbox image follows this flag.
     */
    private boolean protocolAgreed = true;


    /**
     * 登陆
     *
     * @param phone     用户手机号码，用户名登陆时传入
     * @param pwd       密码，用户名登陆时传入
     * @param wxcode    微信登陆传入
     * @param logintype 用户名登陆{@link #passwordLoginType}，微信登录{@link #wechatLoginType}
     */
    private void login(final String phone, String pwd, String wxcode, String logintype) {
        // Both callbacks hide the loader again, so every outcome of the request clears it.
        showLoading();
        userService.login(phone, pwd, wxcode, logintype, new ApiCallback<UserInfo>() {
            @Override
            public void onFailure(int code, String response, String msg) {
                hideLoading();
                // Code 500508 gets a dismiss-only warning dialog carrying the server message;
                // every other failure code shows the message as a toast.
                if (code == 500508) {
                    DialogFactory.showAlertWithIcon(mContext, R.mipmap.tipicon_warning, msg, "我知道了", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                } else {
                    LoginActivity.this.showToast(msg);
                }
            }

            @Override
            public void onSuccess(UserInfo data, String response, String msg) {
                hideLoading();
                // The response can arrive after the user has left; returning here keeps a
                // finishing activity from saving the user or opening another screen.
                if (isFinishing()) {
                    return;
                }
                if (data == null || TextUtils.isEmpty(data.getId())) {
                    // A WeChat account with no phone yet comes back as its WeChat ids only: a phone
                    // is bound to it first.
                    if (data != null && !TextUtils.isEmpty(data.getUnionid())) {
                        RegisterActivity.start(mContext, "BIND_PHONE", data);
                    }
                    finish();
                    return;
                }
                //保存手机号，下次进入时回显
                CacheUtils.put(phoneKey, phone);
                // The saved user is what later screens read back through UserManager, such as the
                // company list in SelectCompanyActivity.
                UserManager.getInstance().saveUserInfo(data);
                LoginActivity.this.showToast("登录成功");
                // This activity is itself registered, so its own post also reaches onLoginEvent;
                // any other registered PlaceholderBinder subscriber sees it too.
                EventBus.getDefault().post(new PlaceholderBinder());
                // A user with no current company has to create one before reaching the main
                // screen.
                if (data.getCompany() != null) {
                    MainActivity.launch(LoginActivity.this.mContext);
                } else {
                    CreateCompanyActivity.launch(LoginActivity.this.mContext);
                }
                finish();
            }
        });
    }

    /**
     * 以默认登录类型启动
     */
    public static void start(Context context) {
        // Type 0 matches no login type, so no expiry alert is shown.
        start(context, 0);
    }


    /**
     * @param type 登录类型
     */
    public static void start(Context context, int type) {
        // Only the login type travels in the intent; the cached phone and the first_run flag are
        // read in initView.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(typeExtraKey, type);
        context.startActivity(intent);
    }

    /**
     * 检查协议是否同意
     */
    public boolean isProtocolAgreed() {
        // Returns false with a toast while the agreement is unchecked; only the password login
        // path calls it before sending a request.
        if (!protocolAgreed) {
            LoginActivity.this.showToast("请先同意协议政策");
            return false;
        }
        return true;
    }


    /**
     * 微信授权回调，用授权码登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatLoginEvent(KeyValuePair event) {
        // The event key is used as the WeChat authorization code, with phone and password passed
        // as null for this login type.
        login(null, null, event.key, wechatLoginType);
    }

    /**
     * Posted by a login or sign-up as it opens the next screen: this one closes, so back does not
     * return to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(PlaceholderBinder event) {
        // Also reached from this activity's own post after a successful login, just before its
        // explicit finish().
        finish();
    }

    @Override
    public void initView() {
        setTitleText("登录");
        initTitleBar();

        userService = new ServerApi();

        // Defaults to 0 when the extra is missing, so a launch that skips start() behaves like
        // start(Context).
        loginType = getIntent().getIntExtra(typeExtraKey, 0);

        // Prefills the phone that the last successful login cached under PHONE_KEY.
        String phone = (String) CacheUtils.get(phoneKey);
        if (!TextUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
        }
        if (loginType == expiredLoginType) {
            Dialog dialog =
                    DialogFactory.showAlertWithListener(mContext, "你的用户信息已过期,请重新登录", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
            // Together these keep the expiry alert on screen until its button is pressed.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }

        mEtPwd.setIcon(R.mipmap.icon_dryc, false);

        // Unless first_run is stored as false the agreement starts unchecked. A password login that passes
        // the checks later stores first_run as false.
        if ((boolean) CacheUtils.get("first_run", true)) {
            protocolAgreed = false;
            mImgCheck.setImageResource(R.mipmap.checkbox_b_off);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_login);

        // Must be balanced by the unregister in onDestroy; the two @Subscribe methods receive
        // events only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.register_tv_protocal)
    public void onProtocalClick() {
        AppConfigInfo info = AppConfigManager.getInstance().getConfig();
        // The agreement URL is the configured domain, or DEFAULT_DOMAIN when there is no config or
        // its domain is empty, followed by PROTOCOL_PATH.
        String url = BaseUrlProvider.DEFAULT_DOMAIN;

        if (info != null && !TextUtils.isEmpty(info.getDomainName())) {
            url = info.getDomainName();
        }
        url += BaseUrlProvider.PROTOCOL_PATH;
        CommonWebViewActivity.startWithParams(mContext, url, null);
    }

    /**
     * 切换注册协议的同意状态
     */
    @OnClick(R.id.register_ic_check)
    public void onRegisterIcClick() {
        // Flips the flag and keeps the checkbox image in step; isProtocolAgreed reads only the
        // flag, never the image.
        protocolAgreed = !protocolAgreed;
        if (protocolAgreed) {
            mImgCheck.setImageResource(R.mipmap.checkbox_b_on);
        } else {
            mImgCheck.setImageResource(R.mipmap.checkbox_b_off);
        }
    }

    @OnClick({R.id.login_tv_wx,
            R.id.login_tv_login,
            R.id.login_tv_forgot_pwd,
            R.id.login_tv_register,
            R.id.login_tv_setting_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //微信登陆
            case R.id.login_tv_wx:
                //检查微信是否安装了
                if (!AppUtils.isInstallApp(mContext, "com.tencent.mm")) {
                    showToast("未安装微信");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                // Asks for user-info scope with an empty state; the authorization result is
                // handled in onWechatLoginEvent.
                req.scope = "snsapi_userinfo";
                req.state = "";
                BdApplication.getInstance().getWxApi().sendReq(req);
                break;
            //密码登陆
            case R.id.login_tv_login:
                String pwd = ViewUtils.getInputText(mEtPwd, "请输入密码");
                String editPhone = ViewUtils.getInputText(mEtPhone, "请输入手机号");
                // An unchecked agreement, an empty phone or an empty password stops here, before
                // first_run changes.
                if (!isProtocolAgreed() || TextUtils.isEmpty(editPhone) || TextUtils.isEmpty(pwd)) {
                    return;
                }

                // first_run turns false before the request, so after a first attempt, successful
                // or not, initView no longer clears the agreement flag.
                CacheUtils.put("first_run", false);
                login(editPhone, pwd, null, passwordLoginType);
                break;
            //忘记密码
            case R.id.login_tv_forgot_pwd:
                // Forgot-password and sign-up both open RegisterActivity, told apart only by the
                // FORGETPWD or SIGNUP type string.
                RegisterActivity.start(mContext, "FORGETPWD");
                break;
            //注册
            case R.id.login_tv_register:
                RegisterActivity.start(mContext, "SIGNUP");
                break;
            case R.id.login_tv_setting_service:
                ServiceSettingActivity.start(mContext);
                break;
            default:
                break;
        }
    }
}
