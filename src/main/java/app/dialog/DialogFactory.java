/*
 * Static helpers that each build a dialog, set its text, buttons and listeners, call show, and
 * return the dialog already on screen so the caller can dismiss or adjust it. Alert variants have
 * one button, the confirm variants have two, and showCustomDialog inflates any layout and sizes
 * the window to fit it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import com.briletec.invoice.R;
import com.briletec.invoice.widget.dialog.CommonAlertDialog;
import com.briletec.invoice.widget.dialog.CommonConfirmDialog;
import com.briletec.invoice.widget.dialog.VersionUpdateDialog;

/**
 * Desc：Dialog工厂， Dialog的具体实现
 */

public class DialogFactory {

    /**
     * The icon resource, message, button label and click listener are all supplied by the caller.
     */
    public static Dialog showAlertWithIcon(Context context, int imgId, String text, CharSequence negselect, DialogInterface.OnClickListener listener) {
        CommonAlertDialog mAlertDialog = new CommonAlertDialog(context);
        mAlertDialog.setIcon(imgId);
        mAlertDialog.setMessage(text);
        mAlertDialog.setButton(negselect, listener);
        mAlertDialog.show();
        return mAlertDialog;
    }

    /**
     * The button has a fixed label and a null listener, so pressing it runs no caller code.
     */
    public static Dialog showAlert(Context context, CharSequence text) {
        CommonAlertDialog mAlertDialog = new CommonAlertDialog(context);
        mAlertDialog.setMessage(text);
        mAlertDialog.setButton("确定", null);
        mAlertDialog.show();
        return mAlertDialog;
    }

    /**
     * Same as showAlert, except that the caller chooses the button label. The listener is still
     * null.
     */
    public static Dialog showAlertWithButton(Context context, CharSequence text,
                                             CharSequence textBtn) {
        CommonAlertDialog mAlertDialog = new CommonAlertDialog(context);
        mAlertDialog.setMessage(text);
        mAlertDialog.setButton(textBtn, null);
        mAlertDialog.show();
        return mAlertDialog;
    }

    /**
     * The general one-button form: the caller supplies both the label and the listener run on
     * click.
     */
    public static Dialog showAlertWithListener(Context context, CharSequence text,
                                               CharSequence textBtn, DialogInterface.OnClickListener listener) {
        CommonAlertDialog mAlertDialog = new CommonAlertDialog(context);
        mAlertDialog.setMessage(text);
        mAlertDialog.setButton(textBtn, listener);
        mAlertDialog.show();
        return mAlertDialog;
    }


    /**
     * isRegion controls both back-key cancelling and cancelling by an outside touch, so passing
     * false leaves closing to the layout's own views or to the caller.
     */
    public static Dialog showCustomDialog(Context context,
                                          int layout, boolean isRegion) {
        Dialog mDialog = new Dialog(context, R.style.AlertDialog);
        View layoutView = View.inflate(context, layout, null);
        mDialog.setContentView(layoutView);
        mDialog.setCancelable(isRegion);
        mDialog.setCanceledOnTouchOutside(isRegion);
        // Measuring with UNSPECIFIED specs lets the inflated layout report its natural size, with
        // no limit from the screen.
        layoutView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = layoutView.getMeasuredHeight();
        int width = layoutView.getMeasuredWidth();
        // The measured size becomes the window's exact size. For example, a layout measuring 600
        // by 400 px gives a 600 by 400 px centred window.
        mDialog.getWindow().setLayout(width, height);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.show();
        return mDialog;
    }


    /**
     * Cancelability is not set here, so the dialog keeps the default from its own class.
     */
    public static CommonConfirmDialog showConfirmDialog(Context context, CharSequence title,
                                                        CharSequence text, CharSequence okText, DialogInterface.OnClickListener okListener,
                                                        CharSequence cancelText, DialogInterface.OnClickListener cancelListener) {
        CommonConfirmDialog commonDialog = new CommonConfirmDialog(context);
        commonDialog.setTitle(title);
        commonDialog.setMessage(text);
        commonDialog.setPositiveButton(okText, okListener);
        commonDialog.setNegativeButton(cancelText, cancelListener);
        commonDialog.show();
        return commonDialog;
    }

    /**
     * Differs from showConfirmDialog only by setting cancelability. This is done before show, so
     * it applies from the moment the dialog appears.
     */
    public static CommonConfirmDialog showCancelableConfirmDialog(Context context, boolean isCancelable, CharSequence title,
                                                                  CharSequence text, CharSequence okText, DialogInterface.OnClickListener okListener,
                                                                  CharSequence cancelText, DialogInterface.OnClickListener cancelListener) {
        CommonConfirmDialog commonDialog = new CommonConfirmDialog(context);
        commonDialog.setTitle(title);
        commonDialog.setMessage(text);
        commonDialog.setPositiveButton(okText, okListener);
        commonDialog.setNegativeButton(cancelText, cancelListener);
        commonDialog.setCancelable(isCancelable);
        commonDialog.show();
        return commonDialog;
    }


    /**
     * The only button is the OK button. There is no cancel listener.
     */
    public static VersionUpdateDialog showVersionUpdateDialog(Context context, CharSequence title,
                                                              CharSequence text, CharSequence okText,
                                                              DialogInterface.OnClickListener okListener) {
        // The style comes from com.cyvoto.live.api.R, not from the app's R.style.AlertDialog used
        // by showCustomDialog.
        VersionUpdateDialog commonDialog = new VersionUpdateDialog(context, com.cyvoto.live.api.R.style.DialogStyle);
        commonDialog.setTitle(title);
        commonDialog.setMessage(text);
        commonDialog.setOkButton(okText, okListener);
        commonDialog.show();
        return commonDialog;
    }

}
