/*
 * Handles the reply to a confirmation request. On success it hides loading, removes the fragment
 * through its listener and posts an InvoiceItem on the default EventBus so subscribers can react.
 * On failure it hides loading, then either toasts the message or, for the confirmation code,
 * offers a resubmission using the stored map.
 */
package com.briletec.invoice.ui.invoice.input.fragment;

import com.briletec.model.invoice.InvoiceInfo;

import app.core.base.common.http.ApiCallback;
import app.dialog.DialogFactory;
import app.invoice.dialog.InvoiceItem;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OcrResultSubmitCallback extends ApiCallback<InvoiceInfo> {
    /**
     * Package-private so the resubmit listeners can reach the fragment and the sent map.
     */
    final OcrResultFragment fragment;
    final Map map;

    public OcrResultSubmitCallback(OcrResultFragment fragment, Map map) {
        this.fragment = fragment;
        this.map = map;
    }

    @Override
    public void onSuccess(InvoiceInfo data, String msg, String requestId) {
        fragment.showToast("提交成功");
        fragment.hideLoading();
        // Expects the fragment's listener to have been set before submitting.
        fragment.listener.onRemove(fragment);
        EventBus.getDefault().post(new InvoiceItem());
    }

    @Override
    public void onFailure(int code, String s, String msg) {
        fragment.hideLoading();
        // 500411: the server asks for confirmation before the result is submitted again
        if (code == 500411) {
            DialogFactory.showConfirmDialog(fragment.getContext(), "提示", msg, "继续提交", new ResubmitConfirmListener(this), "取消", new ResubmitCancelListener(this));
        } else {
            fragment.showToast(msg);
        }
    }
}
