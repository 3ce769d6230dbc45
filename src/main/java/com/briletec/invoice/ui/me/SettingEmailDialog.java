/*
 * Bottom-anchored dialog fragment that edits the user's email. It fills the field from
 * UserManager, checks the input on send, and calls ServerApi.updateEmail behind a LoadingDialog
 * created on first use. On success it writes the typed email into the stored user, posts
 * EmptyBinding so subscribers such as MyInformationActivity redraw, and closes. The cancel button
 * just closes it.
 */
package com.briletec.invoice.ui.me;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvoto.doctor.common.widget.ClearEditText;
import com.blankj.utilcode.utils.RegexUtils;
import com.briletec.invoice.R;
import com.briletec.model.UserInfo;

import app.core.base.common.http.ApiCallback;
import app.common.base.core.util.ToastUtils;
import common.base.core.app.view.LoadingDialog;
import app.net.api.ServerApi;
import shared.common.data.account.user.UserManager;
import app.ui.binding.EmptyBinding;
import org.greenrobot.eventbus.EventBus;

public class SettingEmailDialog extends DialogFragment {
    /**
     * 参数bizId的key
     */
    private static final String BIZ_ID_KEY = "bizid";


    /**
     * These views are bound in onCreateDialog against the inflated dialog layout.
     */
    @BindView(R.id.dialog_email_tv_email)
    public ClearEditText mEdEmail;
    @BindView(R.id.dialog_tv_clean)
    public TextView mgTvClean;
    @BindView(R.id.dialog_tv_send)
    public TextView mTvSend;

    private Unbinder unbinder;

    private LoadingDialog progressDialog;
    private ServerApi userApi = new ServerApi();

    public static SettingEmailDialog newInstance() {
        // The arguments Bundle is empty; the dialog reads what it needs from UserManager.
        SettingEmailDialog fragment = new SettingEmailDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置邮箱
     *
     * @param email
     */
    private void submitEmail(final String email) {
        showProgress();
        // email is final so the callback can store exactly what was typed; the UserInfo returned
        // by the server is not used.
        userApi.updateEmail(email, new ApiCallback<UserInfo>() {
            @Override
            public void onFailure(int errorCode, String error, String msg) {
                dismissProgress();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(UserInfo userInfo, String msg, String resultMsg) {
                dismissProgress();
                ToastUtils.show("设置成功");
                // The stored user is changed in place and saved again, and then EmptyBinding tells
                // every subscriber to re-read it.
                UserInfo old = UserManager.getInstance().getUserInfo();
                old.setEmail(email);
                UserManager.getInstance().saveUserInfo(old);
                EventBus.getDefault().post(new EmptyBinding());
                dismiss();//关闭
            }
        });

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Zero decor padding with MATCH_PARENT width lets the window span the full screen width,
        // and BOTTOM gravity pins it to the bottom edge.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setWindowAnimations(R.style.BottommToTopAnim);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        dialog.getWindow().setAttributes(lp);
        View rootView = View.inflate(getContext(), R.layout.dialog_setting_email, null);
        // The fragment builds its own content view for the dialog, so binding happens here, and it
        // has to come before the email prefill below uses mEdEmail.
        unbinder = ButterKnife.bind(this, rootView);
        dialog.setContentView(rootView);

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // The field is prefilled only from a stored, non-empty email; otherwise it keeps its
        // layout text.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getEmail())) {
            mEdEmail.setText(userInfo.getEmail());
        }


        return dialog;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /*
     * 添加自定义样式弹窗
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BottomDialog theme is set in onCreate so it is in place before onCreateDialog builds
        // the dialog.
        setStyle(-1, R.style.BottomDialog);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder = null;
    }

    /**
     * 关闭正在进行的弹框
     */
    public void dismissProgress() {
        // Does nothing when no progress dialog was created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        // The progress dialog is created on first use and then reused; the isShowing check keeps a
        // second call from showing it twice.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @OnClick({2131296537, 2131296540})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_tv_send:
                String email = mEdEmail.getText().toString();
                // Empty input is rejected before the format check, each with its own toast, and
                // either failure returns without a server call.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show("请输入邮箱");
                    return;
                }
                if (!RegexUtils.isEmail(email)) {
                    ToastUtils.show("请输入正确的邮箱");
                    return;
                }
                submitEmail(email);
                break;
            case R.id.dialog_tv_clean:
                dismiss();//关闭
                break;
        }
    }
}
