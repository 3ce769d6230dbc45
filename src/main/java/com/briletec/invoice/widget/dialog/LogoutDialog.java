/*
 * Collects an SMS verification code before an account is closed, and passes the server's reply on
 * to LogoutVerifyDialog. Tapping the code label opens CodeVerifiDialog. Its uuid and value are
 * sent with the phone number under the type LOG_OFF. On success, a 60-second countdown locks the
 * label. The confirm button sends the typed code through checkVerifyCode. On success it cancels
 * the timer, closes this dialog and opens the next step with the returned string. A single
 * LoadingDialog is shared by both requests and is guarded against showing or closing twice.
 */
package com.briletec.invoice.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.invoice.R;
import com.briletec.model.CodeVerifiInfo;

import app.core.base.common.http.ApiCallback;
import app.common.base.core.util.ToastUtils;
import common.base.core.app.view.LoadingDialog;
import common.base.data.remote.api.AccountApi;

public class LogoutDialog {
    private Context context;
    private Dialog dialog;
    @BindView(R.id.lLayout_bg)
    public LinearLayout lLayout_bg;
    @BindView(R.id.txt_phone)
    public TextView mTvPhone;
    @BindView(R.id.ed_code)
    public EditText mEdCode;
    @BindView(R.id.tv_code)
    public TextView mTvCode;
    private Display display;
    private AccountApi api = new AccountApi();
    private CodeVerifiInfo verifyInfo;
    /**
     * Seconds left before another code can be requested. Each tick lowers it by one and onFinish
     * resets it to 60, so the next run counts down from 60 again.
     */
    private int countdown = 60;
    private LoadingDialog loadingDialog;
    private String phone;
    /**
     * The duration is read from countdown once, when the field is set up: 60 * 1000 = 60000 ms,
     * with a tick every 1000 ms. Later changes to countdown do not change the length of this
     * timer.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(countdown * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countdown--;
            mTvCode.setText("验证码(" + countdown + ")");
        }

        @Override
        public void onFinish() {
            countdown = 60;
            mTvCode.setText("重新获取验证码");
            mTvCode.setEnabled(true);
        }
    };

    /**
     * ButterKnife.bind must run before lLayout_bg and mTvPhone are used, and the Dialog must exist
     * before setCancelable is called. The panel is 90% of the display width, so a 1080 px screen
     * gives 972 px.
     */
    public LogoutDialog(Context context, String phone) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        loadingDialog = new LoadingDialog(context);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_logout_account, null);
        ButterKnife.bind(this, view);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
        setCancelable(false);
        mTvPhone.setText("手机号：" + phone);
        this.phone = phone;
    }

    /**
     * Runs only after sendVerifyCode succeeds. Disabling the label blocks a second request until
     * onFinish enables it again.
     */
    private void beginCountdown() {
        mTvCode.setText("正在获取验证码");
        mTvCode.setEnabled(false);
        ToastUtils.show("获取验证码成功");
        countDownTimer.start();
    }

    /**
     * 提交验证码
     *
     * @param verifiCode
     */
    private void submitVerifyCode(final String verifiCode) {
        // On success, the string the server returns becomes the code that LogoutVerifyDialog later
        // passes to logOff. The timer is cancelled before this dialog closes, so no tick writes to
        // its label afterwards.
        api.checkVerifyCode(phone, "LOG_OFF", verifiCode,
                new ApiCallback<String>() {
                    @Override
                    public void onFailure(int errorNum, String errorMsg, String t) {
                        dismissLoading();
                        ToastUtils.show(t);
                    }

                    @Override
                    public void onSuccess(String verifyInfo, String errorMsg,
                                  String t) {
                        dismissLoading();
                        cancelCountdown();
                        dismiss();
                        new LogoutVerifyDialog(context, verifyInfo).show();
                    }
                });
    }

    /**
     * The check lets every callback call this whether or not the loading dialog is up.
     */
    private void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * 发送验证码
     *
     * @param phone
     * @param type
     * @param verifiKey
     * @param verifiCode
     */
    private void sendVerifyCode(String phone, String type, String verifiKey, String verifiCode) {
        // The loading dialog is shown here rather than by the caller, because this runs from
        // CodeVerifiDialog's callback.
        showLoading();
        api.sendVerifyCode(phone, type, verifiKey, verifiCode, new ApiCallback<String>() {
            @Override
            public void onFailure(int errorNum, String errorMsg, String t) {
                dismissLoading();
                ToastUtils.show(t);
            }

            @Override
            public void onSuccess(String data, String errorMsg, String t) {
                dismissLoading();
                beginCountdown();
            }
        });
    }

    private void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Nulling the field makes any later call a no-op.
     */
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.btn_neg, R.id.btn_pos, R.id.tv_code})
    public void onClick(View v) {
        switch (v.getId()) {
            // The code is requested in two stages. CodeVerifiDialog first yields a uuid and value,
            // and these go with the phone and LOG_OFF to sendVerifyCode.
            case R.id.tv_code:
                CodeVerifiDialog dialog = new CodeVerifiDialog(context, "LOG_OFF", phone);
                dialog.setPositiveButtonListener("确定", new CodeVerifiDialog.VerifyListener() {
                    @Override
                    public void onVerified(CodeVerifiInfo codeInfo) {
                        sendVerifyCode(phone, "LOG_OFF", codeInfo.getUuid(), codeInfo.getValue());
                    }
                });
                dialog.show();
                break;
            case R.id.btn_neg:
                cancelCountdown();
                dismiss();
                break;
            case R.id.btn_pos:
                String verifyCode = mEdCode.getText().toString();
                // Empty input is rejected locally with a toast, so no request is made and no
                // loading dialog appears.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                showLoading();
                submitVerifyCode(verifyCode);
                break;
        }
    }


    public LogoutDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }


    public LogoutDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public LogoutDialog setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        // The listener is wrapped so that passing null leaves a dismiss listener that does
        // nothing.
        this.dialog.setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        });
        return this;
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener){
        this.dialog.setOnKeyListener(onKeyListener);
    }


    public void show() {
        dialog.show();
    }

    public interface CodeVerifyListener {
        void onVerified(CodeVerifiInfo verifyInfo);
    }

}
