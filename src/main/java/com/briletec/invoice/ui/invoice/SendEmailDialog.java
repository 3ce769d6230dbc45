/*
 * Shows a bottom dialog that collects an email address and sends the invoices given to newInstance
 * to it through InvoiceApi. The list travels as a Serializable argument and is read back in
 * onActivityCreated. onCreateDialog inflates and binds the layout, then prefills the address from
 * the user profile or else from the cached "invoice_email" value. Send validates the address,
 * collects the invoice ids and shows a loading dialog. On success it posts InvoiceEmptyState,
 * caches the address and dismisses; on failure it shows the server message and stays open.
 */
package com.briletec.invoice.ui.invoice;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.briletec.model.invoice.InvoiceInfo;

import app.core.base.common.http.ApiCallback;
import app.common.base.core.util.ToastUtils;
import common.base.core.app.view.LoadingDialog;
import shared.common.data.account.user.UserManager;
import lib.app.invoice.util.LocalCache;

import app.net.api.InvoiceApi;
import app.invoice.dialog.InvoiceEmptyState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SendEmailDialog extends DialogFragment {

    @BindView(R.id.dialog_tv_clean)
    public TextView mgTvClean;
    @BindView(R.id.dialog_tv_send)
    public TextView mTvSend;
    @BindView(R.id.dialog_email_tv_email)
    public ClearEditText mEdEmail;
    @BindView(R.id.mail_view)
    public View mViewHeight;

    /**
     * Created lazily in showProgress and reused for later sends.
     */
    private LoadingDialog progressDialog;

    private InvoiceApi sendEmailModel = new InvoiceApi();

    private List<InvoiceInfo> invoiceList;

    private static final String LIST_ID_KEY = "LIST_ID";

    public Unbinder unbinder;
    /**
     * Holds the binding made in onCreateDialog, where the view fields get filled.
     */
    private Unbinder viewUnbinder;

    /**
     * Takes an ArrayList because putSerializable needs a Serializable, which ArrayList is.
     */
    public static SendEmailDialog newInstance(ArrayList<InvoiceInfo> list) {
        SendEmailDialog dialog = new SendEmailDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST_ID_KEY, list);
        dialog.setArguments(bundle);
        return dialog;
    }

    // 发送电子邮件
    private void sendEmail(final String email, List<String> idList) {
        showProgress();
        // Both callback paths hide the loading dialog first, so it never outlives the request.
        sendEmailModel.sendInvoiceByEmail(email, idList, new ApiCallback<String>() {
            @Override
            public void onFailure(int errorNO, String strMsg, String message) {
                dismissProgress();
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(String dataObject, String resCode, String message) {
                dismissProgress();
                ToastUtils.show("发送成功");
                // InvoiceManageFragment subscribes to this event and leaves export mode on it.
                EventBus.getDefault().post(new InvoiceEmptyState());
                // 保存邮箱到缓存
                LocalCache.getInstance().put("invoice_email", email);
                // Closes only after success; on failure the dialog stays so the user can retry.
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removing the decor padding lets the MATCH_PARENT width below reach the screen edges.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setWindowAnimations(R.style.BottommToTopAnim);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Anchors the window to the bottom, where the BottommToTopAnim window animation plays.
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        View view = View.inflate(requireContext(), R.layout.dialog_send_email, null);
        // Binds against the dialog's own inflated view; the @BindView fields are usable only after
        // this line.
        viewUnbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);

        UserInfo user = UserManager.getInstance().getUserInfo();
        // The profile email takes priority; the cached address from an earlier successful send is
        // the fallback.
        if (user != null && !TextUtils.isEmpty(user.getEmail())) {
            mEdEmail.setText(user.getEmail());
        } else {
            //设置缓存数据
            String number = (String) LocalCache.getInstance().get("invoice_email");
            mEdEmail.setText(number);
        }


        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the list passed to newInstance; it is set before the user can tap send.
        invoiceList = (List<InvoiceInfo>) getArguments().getSerializable(LIST_ID_KEY);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(WindowManager.LayoutParams.MATCH_PARENT, R.style.BottomDialog);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        viewUnbinder = null;
    }

    @OnClick({R.id.dialog_tv_clean, R.id.dialog_tv_send})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.dialog_tv_clean:
                //取消
                dismiss();
                break;
            case R.id.dialog_tv_send:
                //发送
                final String email = mEdEmail.getText().toString();
                // Checks emptiness before format: "" shows 请输入邮箱, while "abc" passes the first
                // check and shows 请输入正确的邮箱.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show("请输入邮箱");
                    return;
                }

                if (!RegexUtils.isEmail(email)) {
                    ToastUtils.show("请输入正确的邮箱");
                    return;
                }

                List<String> idList = new ArrayList<>();
                // A null or empty invoice list still sends, with an empty id list.
                if (invoiceList != null && !invoiceList.isEmpty()) {
                    for (InvoiceInfo invoice : invoiceList) {
                        idList.add(invoice.getId());
                    }
                }

                sendEmail(email, idList);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the loading dialog was never created or is already hidden.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reuses one LoadingDialog and shows it only if hidden, so repeated sends do not stack
     * dialogs.
     */
    public void showProgress() {
        if (this.progressDialog == null) {
            progressDialog = new LoadingDialog(requireContext());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
