/*
 * Final confirmation step of closing an account. It is built with the code string that
 * LogoutDialog received from checkVerifyCode. It shows an HTML-formatted notice, and on confirm
 * sends that code to logOff. Success shows a toast and restarts MainActivity with a jump-type
 * extra. Failure shows the server message in an alert. A LoadingDialog covers the request and is
 * guarded against showing or closing twice.
 */
package com.briletec.invoice.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.model.CodeVerifiInfo;

import app.core.base.common.http.ApiCallback;
import app.common.base.core.util.ToastUtils;
import common.base.core.app.view.LoadingDialog;
import common.base.data.remote.api.AccountApi;
import app.invoice.main.widget.dialog.AlertDialogBuilder;

public class LogoutVerifyDialog {
    private Context context;
    private Dialog dialog;
    @BindView(R.id.lLayout_bg)
    public LinearLayout lLayout_bg;
    @BindView(R.id.txt_phone)
    public TextView mTvContent;
    private Display display;
    private AccountApi api = new AccountApi();
    private CodeVerifiInfo verifyInfo;
    private LoadingDialog loadingDialog;
    private String code;

    /**
     * The code is stored before anything else because verifyLogout sends it unchanged. Binding
     * must precede the use of lLayout_bg and mTvContent, and the panel width is 90% of the display
     * width.
     */
    public LogoutVerifyDialog(Context context, String code) {
        this.context = context;
        this.code = code;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        loadingDialog = new LoadingDialog(context);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_logout_account_verify, null);
        ButterKnife.bind(this, view);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
        setCancelable(false);
        // Html.fromHtml is used so that markup inside the logout string resource is rendered
        // rather than shown as text.
        mTvContent.setText(Html.fromHtml(context.getResources().getString(R.string.logout)));
    }

    private void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void verifyLogout() {
        showLoading();
        // Both callbacks use only the stored context and loading dialog, not this dialog's views,
        // so they still work after onClick has dismissed the dialog.
        api.logOff(code, new ApiCallback<String>() {
            @Override
            public void onFailure(int errorNum, String errorMsg, String t) {
                dismissLoading();
                // The message shown is the third callback argument, t, the same value LogoutDialog
                // puts in its failure toast.
                new AlertDialogBuilder(context).build().prepare().setMessage(t).setNegativeButton("取消").show();
                dismiss();
            }

            @Override
            public void onSuccess(String token, String errorMsg,
                          String t) {
                dismissLoading();
                ToastUtils.show("账号注销成功");
                Intent toMain = new Intent(context, MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity
                // in its task.
                toMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // MainActivity reads this extra under the key MAIN_JUMP_TYPE, here with the value
                // 100.
                toMain.putExtra("MAIN_JUMP_TYPE", 100);
                context.startActivity(toMain);

                dismiss();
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


    public LogoutVerifyDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public LogoutVerifyDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public LogoutVerifyDialog setOnDismissListener(final DialogInterface.OnDismissListener listener) {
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

    @OnClick({R.id.btn_neg, R.id.btn_pos})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_neg:
                dismiss();
                break;
            case R.id.btn_pos:
                // The request is started before the dialog is dismissed. Its result arrives later
                // through the callbacks, which dismiss again; that call is harmless on a dialog
                // that is already closed.
                verifyLogout();
                dismiss();
                break;
        }
    }

    public interface VerifyResultListener {
        void onVerified(CodeVerifiInfo verifyInfo);
    }

}
