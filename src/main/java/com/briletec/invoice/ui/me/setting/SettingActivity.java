/*
 * Settings screen: shows the app version and the WeChat binding state, opens help and about pages
 * in a web view, checks for updates, starts WeChat authorization and confirms logout. Binding
 * WeChat takes two steps: the click sends an auth request, and the bindWechat server call runs
 * only when a KeyValuePair event reaches onAuthEvent on the main thread. For that reason the
 * activity stays registered with EventBus for its whole lifetime.
 */
package com.briletec.invoice.ui.me.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.blankj.utilcode.utils.AppUtils;
import com.briletec.invoice.BdApplication;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.common.CommonWebViewActivity;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.model.AppConfigInfo;
import com.briletec.model.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.dialog.DialogFactory;
import app.login.binding.KeyValuePair;
import app.invoice.main.stat.ActionType;
import lib.app.core.util.UpdateChecker;
import app.core.base.common.http.ApiCallback;
import app.net.api.ServerApi;
import core.config.AppConfigManager;
import core.config.BaseUrlProvider;
import shared.common.data.account.user.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {


    @BindView(R.id.setting_tv_version)
    public TextView mTvVersion;
    @BindView(R.id.setting_tv_bindwx)
    public TextView mTvBindwx;


    /**
     * Created in initViews, so the click handler and the event callback assume initViews has
     * already run.
     */
    private UpdateChecker versionChecker;
    private ServerApi userService;
    private UserInfo userInfo;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_setting);
        // Registered here and unregistered in onDestroy, so auth events are received only while
        // this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        setToolbarTitle(getString(R.string.me_setting));
        versionChecker = new UpdateChecker(mContext);
        userService = new ServerApi();
        mTvVersion.setText("v" + AppUtils.getAppVersionName(this));
        userInfo = UserManager.getInstance().getUserInfo();
        // The label reads as bound only when the user has a non-empty unionid. Otherwise it keeps
        // the text from the layout.
        if (!TextUtils.isEmpty(userInfo.getUnionid())) {
            mTvBindwx.setText("已绑定");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthEvent(KeyValuePair events) {
        bindWechat(events.key);
    }

    /**
     * 绑定微信
     *
     * @param code
     */
    private void bindWechat(String code) {
        // Both callbacks hide the loading indicator shown by the bind click.
        userService.bindWechat(code, new ApiCallback<UserInfo>() {
            @Override
            public void onFailure(int code, String httpCode, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(UserInfo data, String httpCode, String msg) {
                hideLoading();
                // A null user leaves the label and the stored user unchanged.
                if (data == null) {
                    return;
                }
                // Saved through UserManager, and the local userInfo field is replaced too.
                UserManager.getInstance().saveUserInfo(data);
                userInfo = data;
                if (!TextUtils.isEmpty((data.getUnionid()))) {
                    mTvBindwx.setText("已绑定");
                }
            }
        });
    }

    @OnClick({R.id.setting_tv_help, R.id.setting_ly_version, R.id.setting_tv_up_about, R.id.setting_tv_out, R.id.setting_ly_bindwx})
    public void onViewClicked(View View) {
        switch (View.getId()) {
            //帮助
            case R.id.setting_tv_help:
                // The URL is the configured domain if the config has a non-empty one, otherwise
                // BaseUrlProvider.DEFAULT_DOMAIN, followed by HELP_PATH. For example, with no
                // config loaded the page is DEFAULT_DOMAIN + HELP_PATH.
                trackEvent(ActionType.CLICK_HELP);
                AppConfigInfo configInfo = AppConfigManager.getInstance().getConfig();
                String configUrl = BaseUrlProvider.DEFAULT_DOMAIN;
                if (configInfo != null && !TextUtils.isEmpty(configInfo.getDomainName())) {
                    configUrl = configInfo.getDomainName();
                }
                CommonWebViewActivity.startWithParams(mContext, configUrl + BaseUrlProvider.HELP_PATH, null);
                break;
            //版本信息
            case R.id.setting_ly_version:
                this.versionChecker.checkUpdate();
                break;
            //绑定微信
            case R.id.setting_ly_bindwx:
                // A user who is already bound gets no action. Otherwise loading stays visible
                // until bindWechat's callback, and the request asks for the snsapi_userinfo scope
                // with an empty state.
                if (!TextUtils.isEmpty(userInfo.getUnionid())) {
                    return;
                }
                showLoading();
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "";
                BdApplication.getInstance().getWxApi().sendReq(req);
                break;
            //关于我们
            case R.id.setting_tv_up_about:
                // Same domain choice as the help page, but followed by ABOUT_PATH.
                AppConfigInfo configInfo2 = AppConfigManager.getInstance().getConfig();
                String configUrl2 = BaseUrlProvider.DEFAULT_DOMAIN;
                if (configInfo2 != null && !TextUtils.isEmpty(configInfo2.getDomainName())) {
                    configUrl2 = configInfo2.getDomainName();
                }
                CommonWebViewActivity.startWithParams(mContext, configUrl2 + BaseUrlProvider.ABOUT_PATH, null);

                break;
            //退出登录
            case R.id.setting_tv_out:
                // The click is tracked before the login check, so it is recorded even when the
                // user is not logged in and nothing else happens.
                trackEvent(ActionType.CLICK_LOGOUT);
                if (!UserManager.getInstance().isLogin())
                    return;

                DialogFactory.showConfirmDialog(mContext, "提示", "是否退出登录", "退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 退出登录
                        dialog.dismiss();
                        // Confirming only navigates: MainActivity comes up with the stack cleared
                        // and MAIN_JUMP_TYPE 100, and this screen finishes. This method clears no
                        // user data itself.
                        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("MAIN_JUMP_TYPE", 100);
                        startActivity(intent);
                        finish();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                break;
        }
    }
}
