/*
 * Handles the result of a save started by EditInvoiceFragment and keeps the fragment and the sent
 * map so the save can be retried. On success it shows a toast, posts an InvoiceItem and an
 * add-type refresh event carrying the saved invoice, and finishes the activity.
 */
package com.briletec.invoice.ui.invoice.input.fragment;

import com.briletec.model.invoice.InvoiceInfo;

import app.dialog.DialogFactory;
import app.invoice.dialog.InvoiceItem;
import app.invoice.ocr.InvoiceRefreshEvent;
import app.core.base.common.http.ApiCallback;
import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class SaveCallback extends ApiCallback<InvoiceInfo> {

    public final EditInvoiceFragment fragment;
    public final Map map;

    public SaveCallback(final EditInvoiceFragment fragment, final Map map) {
        this.fragment = fragment;
        this.map = map;
    }

    @Override
    public void onSuccess(InvoiceInfo data, String timestamp, String userMessage) {
        fragment.showToast("\u4fdd\u5b58\u6210\u529f");
        fragment.hideLoading();
        EventBus.getDefault().post(new InvoiceItem());
        EventBus.getDefault().post(new InvoiceRefreshEvent(InvoiceRefreshEvent.TYPE_ADD, data));
        fragment.getBaseActivity().finish();
    }

    @Override
    public void onFailure(int errorCode, String timestamp, String userMessage) {
        fragment.hideLoading();
        // Only this error code shows the retry dialog, with the server's message as its body; any
        // other failure just shows that message as a toast.
        if (errorCode == 500411) {
            DialogFactory.showConfirmDialog(fragment.getBaseContext(), "\u63d0\u793a",
                    userMessage,
                    "\u7ee7\u7eed\u63d0\u4ea4", new ConfirmClickListener(this), "\u53d6\u6d88",
                    new CancelClickListener(this));
        }else {
            fragment.showToast(userMessage);
        }
    }
}
