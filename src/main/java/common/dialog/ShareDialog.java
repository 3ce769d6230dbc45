package common.dialog;

import android.content.Context;

import common.base.core.app.view.LoadingDialog;

/**
 * The progress dialog shown while a share is handed to another app.
 */
public class ShareDialog extends LoadingDialog {

    public ShareDialog(Context context) {
        super(context);
    }
}
