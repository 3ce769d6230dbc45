/*
 * Collects a rejection reason and sends it to InvoiceApi with false as the audit flag. It does
 * this either for the one InvoiceInfo stored in the arguments or, when that is null, for the
 * stored id list. newInstance fills the arguments bundle, onCreateDialog inflates and binds the
 * layout, and onViewClicked checks the reason and picks the single or batch call. On success, done
 * toasts, posts an InvoiceItem on the default EventBus and closes the dialog. A failure only
 * toasts the server message and leaves the dialog open, so the user can retry.
 */
package com.briletec.invoice.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.briletec.invoice.R;
import com.briletec.model.invoice.InvoiceErrorInfo;
import com.briletec.model.invoice.InvoiceInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.common.base.core.util.ToastUtils;
import app.core.base.common.http.ApiCallback;
import app.invoice.dialog.InvoiceItem;
import app.net.api.InvoiceApi;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Asks why one invoice (the detail's) or several (picked in the review list) are rejected, and
 * rejects them. The screens that listen for InvoiceItem reload when it is done.
 */
public class InvoiceAuditDialog extends AppCompatDialogFragment {
    private static final String KEY_INVOICE = "INVOICE";
    private static final String KEY_IDS = "IDS";

    public EditText mEdContent;
    public TextView mgTvClean;
    public TextView mTvSend;
    public View mViewHeight;
    public TextView mTvTitle;

    private Unbinder unbinder;
    private final InvoiceApi invoiceApi = new InvoiceApi();

    /**
     * Either argument may be null; a non-null single takes precedence in onViewClicked, so pass
     * null there to reject the ids in batch.
     */
    public static InvoiceAuditDialog newInstance(InvoiceInfo single, ArrayList<String> ids) {
        InvoiceAuditDialog dialog = new InvoiceAuditDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_INVOICE, single);
        args.putStringArrayList(KEY_IDS, ids);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_invoice_audit, null);
        // Keeps the Unbinder so onDestroyView can release the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Every view other than the cancel one is treated as the send button, so the blank-reason
     * check runs before any request.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.dialog_tv_clean) {
            dismiss();
            return;
        }
        String reason = mEdContent.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("请输入拒绝原因");
            return;
        }
        // The choice between the single and batch calls rests only on whether KEY_INVOICE was set.
        InvoiceInfo invoice = (InvoiceInfo) getArguments().getSerializable(KEY_INVOICE);
        if (invoice != null) {
            invoiceApi.auditInvoice(invoice.getId(), false, reason, new ApiCallback<InvoiceInfo>() {
                @Override
                public void onSuccess(InvoiceInfo data, String response, String msg) {
                    // The single path posts the event with the server's updated invoice; the batch
                    // path below posts an empty InvoiceItem, as it has no single invoice to carry.
                    done(new InvoiceItem(data));
                }

                @Override
                public void onFailure(int code, String response, String msg) {
                    ToastUtils.show(msg);
                }
            });
        } else {
            invoiceApi.auditInvoiceBatch(getArguments().getStringArrayList(KEY_IDS), false, reason,
                    new ApiCallback<InvoiceErrorInfo>() {
                        @Override
                        public void onSuccess(InvoiceErrorInfo data, String response, String msg) {
                            done(new InvoiceItem());
                        }

                        @Override
                        public void onFailure(int code, String response, String msg) {
                            ToastUtils.show(msg);
                        }
                    });
        }
    }

    private void done(InvoiceItem event) {
        ToastUtils.show("提交成功");
        EventBus.getDefault().post(event);
        // Allows state loss because the reply can arrive after the host has saved its state, where
        // a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
