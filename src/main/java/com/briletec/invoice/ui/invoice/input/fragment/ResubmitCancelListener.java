/*
 * Closes the resubmit prompt without sending anything, so the form stays as it was.
 */
package com.briletec.invoice.ui.invoice.input.fragment;

import android.content.DialogInterface;

public class ResubmitCancelListener implements DialogInterface.OnClickListener {

    public ResubmitCancelListener(OcrResultSubmitCallback callback) {
        this.callback = callback;
    }

    private final OcrResultSubmitCallback callback;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
