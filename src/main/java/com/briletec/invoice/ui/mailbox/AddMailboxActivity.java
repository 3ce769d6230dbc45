/*
 * Binds a mail account to the user. The user ticks the agreement box, enters the address and the
 * authorization code, and taps login. The login path sends both values to BusinessApi.bindMail,
 * with the code first encrypted by RsaEncryptor. clickView depends on the BusinessApi instance
 * that init() creates, and on the agreed flag that init() resets. On success the screen posts an
 * IntHolder event on the default EventBus and closes; on failure it shows the server's message.
 */
package com.briletec.invoice.ui.mailbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.blankj.utilcode.utils.StringUtils;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.common.CommonWebViewActivity;

import app.mailbox.binding.IntHolder;
import app.mailbox.binding.RsaEncryptor;
import app.net.api.BusinessApi;
import app.core.base.common.http.ApiCallback;
import core.config.BaseUrlProvider;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AddMailboxActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife by resource id.
     */
    @BindView(R.id.aam_account)
    public EditText mAccount;
    @BindView(R.id.aam_password)
    public EditText mPassword;
    @BindView(R.id.aam_agree)
    public ImageView mAgree;

    /**
     * Whether the agreement box is ticked; login is refused while this is false.
     */
    private boolean agreed;
    private BusinessApi presenter;

    /**
     * Starts the screen with no extras, since nothing here reads intent data.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddMailboxActivity.class);
        context.startActivity(starter);
    }

    /**
     * One handler serves five views and dispatches by id; both read links open the same agreement
     * page.
     */
    @OnClick({R.id.aam_agree, R.id.aam_login, R.id.aam_authcode, R.id.aam_read1, R.id.aam_read2})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.aam_authcode:
                CommonWebViewActivity.startWithParams(mContext, BaseUrlProvider.AUTH_CODE_GUIDE_URL, new HashMap<>());
                break;
            case R.id.aam_agree:
                //同意，不同意
                agreed = !agreed;
                mAgree.setImageResource(agreed ? R.mipmap.icon_xuanzhonglan : R.mipmap.icon_weixuanzhongbai2);
                break;
            case R.id.aam_read1:
            case R.id.aam_read2:
                //打开网页
                CommonWebViewActivity.startWithParams(mContext, BaseUrlProvider.AGREEMENT_URL, new HashMap<>());
                break;
            case R.id.aam_login:
                // Checks run in order (agreement, then address, then code); the first one to fail
                // shows its toast and returns before any network call. Only emptiness is checked,
                // so whitespace-only input passes.
                if (!agreed) {
                    showToast("请勾选已阅读并同意《云票夹授权协议》");
                    return;
                }
                String account = mAccount.getText().toString();
                if (StringUtils.isEmpty(account)) {
                    showToast("请输入邮箱");
                    return;
                }
                String password = mPassword.getText().toString();
                if (StringUtils.isEmpty(password)) {
                    showToast("请输入授权码");
                    return;
                }
                // The loading indicator is shown before the request, and both callback branches
                // hide it again.
                showLoading();
                // Only the authorization code is encrypted before it is sent; the account goes as
                // typed.
                presenter.bindMail(account, RsaEncryptor.encrypt(password), new ApiCallback<String>() {
                    @Override
                    public void onFailure(int code, String response, String msg) {
                        hideLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(String data, String msgId, String msg) {
                        hideLoading();
                        showToast("邮箱绑定成功");
                        // The IntHolder carries no data and only signals EventBus subscribers that
                        // a mailbox was bound.
                        EventBus.getDefault().post(new IntHolder());
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public void init() {
        setTitleText("新增邮箱");
        agreed = false;
        // Creates the API object that the login branch of clickView calls.
        presenter = new BusinessApi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_mailbox);
    }
}
