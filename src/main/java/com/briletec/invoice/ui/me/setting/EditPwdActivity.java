/*
 * Handles two account flows chosen by the TYPE intent extra: changing the password (type 0, the
 * default) and changing the bound phone, which takes two screens. Type 1 checks an SMS code for
 * the current phone, then opens a new instance as type 2 carrying the returned key code; there the
 * new phone, a code and a new password are sent together. A code request first goes through
 * CodeVerifiDialog, whose callback reads the phone and bizType saved at click time, sends the
 * request, and on success starts the shared 60-second timer. Each successful change returns to
 * MainActivity with the stack cleared.
 */
package com.briletec.invoice.ui.me.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.widget.ClearEditText;
import com.cyvoto.doctor.common.widget.CustomEditText;
import com.blankj.utilcode.utils.RegexUtils;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.invoice.widget.dialog.CodeVerifiDialog;
import com.briletec.model.CodeVerifiInfo;
import com.briletec.model.UserInfo;

import app.invoice.main.util.LoginUtils;
import app.core.base.common.http.ApiCallback;
import app.net.api.ServerApi;
import shared.common.data.account.user.UserManager;

/**
 * 设置密码 更换手机号
 */
public class EditPwdActivity extends BaseActivity {

    /**
     * Intent extra keys read back in initViews. A missing TYPE reads as 0 and a missing CODE as
     * null.
     */
    private static final String KEY_TYPE = "TYPE";
    private static final String KEY_CODE = "CODE";

    public static final int TYPE_VERIFY_PHONE = 1; //验证手机号
    public static final int TYPE_REBIND_PHONE = 2; //绑定新手机号

    @BindView(R.id.edit_pwd_tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.edit_pwd_ed_code)
    public CustomEditText mEdCode;
    @BindView(R.id.edit_pwd_tv_commit)
    public TextView mTvCommit;
    @BindView(R.id.edit_pwd_ed_pwd)
    public ClearEditText mEdPwd;
    @BindView(R.id.edit_pwd_ed_phone)
    public CustomEditText mEdPhone;
    @BindView(R.id.edit_pwd_ed_old_pwd)
    public ClearEditText mEdOldPwd;
    @BindView(R.id.edit_pwd_tv_code)
    public TextView mTvCode;

    private ServerApi userService;
    private UserInfo userInfo;
    /**
     * Mode of this screen: 0 for changing the password, or TYPE_VERIFY_PHONE or TYPE_REBIND_PHONE.
     * It decides the visible fields, the bizType sent with code requests and the branch taken on
     * commit.
     */
    private int type;
    /**
     * Key code from the previous verify step. It is null when the screen is started through start,
     * and it is sent as the last argument of changePhone.
     */
    private String code;

    /**
     * Phone and bizType of the latest code request. They are set on each code click and read back
     * through getPhone and getBizType when the captcha dialog reports success.
     */
    private String phone;
    private String bizType;
    /**
     * Seconds shown on the code button. Each tick lowers it by one, and onFinish resets it to 60.
     */
    private int countdownSeconds = 60;

    /**
     * Starts the screen with no key code, which is how types 0 and 1 are opened.
     */
    public static void start(Context context, int type) {
        startWithCode(context, type, null);
    }

    public static void startWithCode(Context context, int type, String code) {
        Intent intent = new Intent(context, EditPwdActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_CODE, code);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_edit_pwd);
    }

    @Override
    public void initViews() {
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        code = getIntent().getStringExtra(KEY_CODE);

        // Type 0 keeps both the old and new password fields. Both phone types hide the
        // new-password field; type 2 then shows it again and shows the new-phone input in place of
        // the current number.
        if (type == 0) {
            setToolbarTitle("修改密码");
            mTvCommit.setText("修改密码");
        } else {
            setToolbarTitle("更换手机号");
            mTvCommit.setText("下一步");
            mEdPwd.setVisibility(View.GONE);
            if (type == TYPE_REBIND_PHONE) {
                mTvPhone.setVisibility(View.GONE);
                mEdPhone.setVisibility(View.VISIBLE);
                mEdPwd.setVisibility(View.VISIBLE);
                mTvCommit.setText("确定");
            }
        }
        userService = new ServerApi();
        userInfo = UserManager.getInstance().getUserInfo();
        // If userInfo is null, the current-number label keeps the text from the layout.
        if (userInfo != null) {
            mTvPhone.setText("手机号:" + userInfo.getPhone());
        }
        mEdPwd.setRightIcon(R.mipmap.icon_dryc, false);
        mEdOldPwd.setRightIcon(R.mipmap.icon_dryc, false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so its ticks stop updating views after the activity is gone.
        countDownTimer.cancel();
    }

    @OnClick({R.id.edit_pwd_tv_code, R.id.edit_pwd_tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 发送验证码
            case R.id.edit_pwd_tv_code:
                // The defaults suit type 0: the current user's phone with bizType UPDATE_PWD. The
                // phone types replace bizType, and type 2 also swaps in the typed number once
                // isMobileSimple accepts it.
                this.phone = userInfo.getPhone();
                this.bizType = "UPDATE_PWD";

                if (type == TYPE_VERIFY_PHONE) {
                    this.bizType = "VALIDATE_PHONE";
                } else if (type == TYPE_REBIND_PHONE) {
                    this.bizType = "REBIND_PHONE";
                    if (!RegexUtils.isMobileSimple(mEdPhone.getText().toString())) {
                        showToast("请输入正确的手机号");
                        return;
                    } else {
                        this.phone = mEdPhone.getText().toString();
                    }
                }
                // The code request is not sent directly: the dialog must first report a verified
                // captcha, and its uuid and value are sent along with the request.
                CodeVerifiDialog codeVerifiDialog = new CodeVerifiDialog(mContext, bizType, phone);
                codeVerifiDialog.setPositiveButtonListener("确定", new CodeVerifiDialog.VerifyListener() {
                    @Override
                    public void onVerified(CodeVerifiInfo verifiInfo) {
                        sendVerifyCodeFrom(EditPwdActivity.this, getPhone(EditPwdActivity.this), getBizType(EditPwdActivity.this), verifiInfo.getUuid(), verifiInfo.getValue());
                    }
                });
                codeVerifiDialog.show();
                break;
            // 提交
            case R.id.edit_pwd_tv_commit:
                // Commit checks input locally before any request. Type 1 needs a code. Type 2
                // needs a valid new phone, a code, and a password that is non-empty, passes
                // isLetterAndDigit and has at least 6 characters. Type 0 needs the old password
                // and a new one under the same rule.
                if (type == TYPE_VERIFY_PHONE) {
                    if (TextUtils.isEmpty(mEdCode.getText().toString())) {
                        showToast("请输入验证码");
                        return;
                    }
                    verifyPhone(userInfo.getPhone(), mEdCode.getText().toString());
                } else if (type == TYPE_REBIND_PHONE) {
                    String mEdPwdtxt = mEdPwd.getText().toString();
                    String mEdPhonetxt = mEdPhone.getText().toString();
                    String mEdCodetxt = mEdCode.getText().toString();

                    if (!RegexUtils.isMobileSimple(mEdPhonetxt)) {
                        showToast("请输入正确的手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(mEdCodetxt)) {
                        showToast("请输入验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(mEdPwdtxt) || !LoginUtils.isLetterAndDigit(mEdPwdtxt) || mEdPwdtxt.length() < 6) {
                        showToast("设置密码，6-20位必须包含字母+数字");
                        return;
                    }
                    changePhone(mEdPhonetxt, mEdPwdtxt, mEdCodetxt);

                } else {
                    String mEdPwdtxt = mEdPwd.getText().toString();
                    String mEdOldPwdtxt = mEdOldPwd.getText().toString();

                    if (TextUtils.isEmpty(mEdOldPwdtxt)) {
                        showToast("请输入旧密码");
                        return;
                    }
                    if (TextUtils.isEmpty(mEdPwdtxt) || !LoginUtils.isLetterAndDigit(mEdPwdtxt) || mEdPwdtxt.length() < 6) {
                        showToast("设置新密码，6-20位必须包含字母+数字");
                        return;
                    }
                    changePassword(mEdOldPwdtxt, mEdPwdtxt);
                }
                break;
        }
    }

    /**
     * Server call for type 0. On success it shows a toast, opens MainActivity with NEW_TASK,
     * CLEAR_TOP and MAIN_JUMP_TYPE 100, then finishes; changePhone and resetPassword exit the same
     * way.
     */
    private void changePassword(String oldPwd, String password) {
        showLoading();
        userService.updatePassword(oldPwd, password, new ApiCallback<UserInfo>() {
            @Override
            public void onFailure(int code, String httpCode, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(UserInfo data, String httpCode, String msg) {
                hideLoading();
                // If the activity is already closing when the response arrives, the toast and
                // navigation are skipped.
                if (isFinishing())
                    return;
                showToast("修改密码成功");
                //密码修改成功 重新登录
                Intent intent = new Intent(EditPwdActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("MAIN_JUMP_TYPE", 100);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Step one of the phone change. On success it launches a new type 2 instance with
     * data.getKeyCode(), which that instance later sends with changePhone.
     */
    private void verifyPhone(String phone, String captchaCode) {
        showLoading();
        userService.verifyPhone(phone, captchaCode, new ApiCallback<UserInfo>() {
            @Override
            public void onFailure(int code, String httpCode, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(UserInfo data, String httpCode, String msg) {
                hideLoading();
                startWithCode(mContext, TYPE_REBIND_PHONE, data.getKeyCode());//跳转输入手机验证码的页面
            }
        });
    }


    /**
     * Step two sends the new phone, the password and the typed code together with the key code
     * from step one, then exits to MainActivity the same way as changePassword.
     */
    private void changePhone(String phone, String password, String captchaCode) {
        showLoading();
        userService.changePhone(phone, password, captchaCode, code, new ApiCallback<UserInfo>() {
            @Override
            public void onFailure(int code, String httpCode, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(UserInfo data, String httpCode, String msg) {
                hideLoading();
                if (isFinishing())
                    return;
                showToast("更换手机号成功,请重新登录");
                //手机号更换成功 重新登录
                Intent intent = new Intent(EditPwdActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("MAIN_JUMP_TYPE", 100);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Calls resetPassword with the last three request arguments set to null. On success it exits
     * the same way as changePassword.
     */
    private void resetPassword(String type, String phone, String password, String captchaCode) {
        showLoading();
        userService.resetPassword(type, phone, password, captchaCode, null, null, null, new ApiCallback<UserInfo>() {
            @Override
            public void onFailure(int code, String httpCode, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(UserInfo data, String httpCode, String msg) {
                hideLoading();
                if (isFinishing())
                    return;
                showToast("修改密码成功");
                //密码修改成功 重新登录
                Intent intent = new Intent(EditPwdActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("MAIN_JUMP_TYPE", 100);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * 发送验证码
     *
     * @param phone
     * @param bizType
     * @param uuid
     * @param value
     */
    private void sendVerifyCode(String phone, String bizType, String uuid, String value) {
        // Only a successful response starts the countdown. On failure the code button is never
        // disabled, so the user can ask again at once.
        showLoading();
        userService.sendVerifyCode(phone, bizType, uuid, value, new ApiCallback<String>() {
            @Override
            public void onFailure(int code, String httpCode, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(String status, String httpCode, String msg) {
                hideLoading();
                startCountdownAgain(EditPwdActivity.this);
            }
        });
    }

    /**
     * Disables the code button before starting the timer, so no second request can be made until
     * onFinish enables it again.
     */
    private void startCountdown() {
        mTvCode.setText("正在获取验证码");
        mTvCode.setEnabled(false);
        showToast("获取验证码成功");
        countDownTimer.start();
    }

    /**
     * One shared 60-second timer that ticks every second. CountDownTimer calls onTick right after
     * start, so the button first shows 59 and then counts down. onFinish restores the label, the
     * counter and the button.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countdownSeconds--;
            mTvCode.setText("验证码(" + countdownSeconds + ")");
        }

        @Override
        public void onFinish() {
            countdownSeconds = 60;
            mTvCode.setText("重新获取验证码");
            mTvCode.setEnabled(true);
        }
    };

    /**
     * These static helpers let the anonymous dialog listener reach this activity's private fields
     * and methods through an explicit instance.
     */
    public static String getPhone(EditPwdActivity activity) {
        return activity.phone;
    }

    public static String getBizType(EditPwdActivity activity) {
        return activity.bizType;
    }

    public static void sendVerifyCodeFrom(EditPwdActivity activity, String phone, String bizType, String uuid, String value) {
        activity.sendVerifyCode(phone, bizType, uuid, value);
    }

    public static void startCountdownAgain(EditPwdActivity activity) {
        activity.startCountdown();
    }
}
