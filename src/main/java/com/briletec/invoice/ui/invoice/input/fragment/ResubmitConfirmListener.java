/*
 * On "continue", marks the stored map with second=1 and sends that same map again, which shows
 * loading and creates a new callback holding it.
 */
package com.briletec.invoice.ui.invoice.input.fragment;

import android.content.DialogInterface;

public class ResubmitConfirmListener implements DialogInterface.OnClickListener {
    private final OcrResultSubmitCallback callback;

    public ResubmitConfirmListener(OcrResultSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // mark the request as a confirmed resubmission
        callback.map.put("second", "1");
        OcrResultFragment.submitFromCallback(callback.fragment, callback.map);
    }
}
