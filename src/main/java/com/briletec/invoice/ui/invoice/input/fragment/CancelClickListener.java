/*
 * Dialog button listener that dismisses the dialog and does nothing else, so cancelling the retry
 * offered after a failed save leaves the invoice unsaved.
 */
package com.briletec.invoice.ui.invoice.input.fragment;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public final SaveCallback callback;

    public CancelClickListener(final SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
