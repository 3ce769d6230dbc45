/*
 * Retry button for the dialog shown after a failed save. It adds "second" = "1" to the same map
 * the failed request sent and resubmits that map through performSave, which creates a new
 * SaveCallback.
 */
package com.briletec.invoice.ui.invoice.input.fragment;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final SaveCallback callback;

    public ConfirmClickListener(final SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        callback.map.put("second", "1");
        EditInvoiceFragment.performSave(callback.fragment, callback.map);
    }
}
