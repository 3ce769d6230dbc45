/*
 * Collects a title, message, cancel behaviour and up to two button texts with listeners; show then
 * builds an AppCompat AlertDialog from them, displays it and returns it. The buttons are created
 * without listeners and rewired after display, so each tap closes the dialog first and then calls
 * the listener given, if there is one.
 */
package app.invoice.main.widget.dialog;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Fluent builder of the app's alert and confirm dialogs. A button's listener gets the button's
 * view; every button closes the dialog.
 */
public class AlertDialogBuilder {
    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private boolean cancelable = true;
    private boolean singleButton;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    /**
     * show sets this field, and the click handlers dismiss whatever it holds when a button is
     * tapped.
     */
    private AlertDialog dialog;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * builder, defaults, create, build and prepare change nothing and return this, so a call chain
     * may include any of them.
     */
    public AlertDialogBuilder builder() {
        return this;
    }

    public AlertDialogBuilder defaults() {
        return this;
    }

    public AlertDialogBuilder create() {
        return this;
    }

    public AlertDialogBuilder build() {
        return this;
    }

    public AlertDialogBuilder prepare() {
        return this;
    }

    public AlertDialogBuilder noTitle() {
        title = null;
        return this;
    }

    public AlertDialogBuilder hideTitle() {
        return noTitle();
    }

    /**
     * The negative button is then left out at show, even if a negative text was set.
     */
    public AlertDialogBuilder setSingleButton() {
        singleButton = true;
        return this;
    }

    public AlertDialogBuilder disableCancel() {
        return setCancelable(false);
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setMsg(String message) {
        return setMessage(message);
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text) {
        return setPositiveButton(text, null);
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text) {
        return setNegativeButton(text, null);
    }

    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public AlertDialog show() {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable);
        // Only the text is used here; wire replaces the click handler after show, so a listener
        // passed at this point would never run.
        if (positiveText != null) b.setPositiveButton(positiveText, null);
        if (negativeText != null && !singleButton) b.setNegativeButton(negativeText, null);
        dialog = b.create();
        // Taps outside close the dialog only when it is cancelable, matching the back key.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        if (message instanceof Spanned) {
            // links in the message (ClickableSpan) take taps
            ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        }
        // getButton returns null until the dialog has been shown, which is why wiring comes after
        // show.
        wire(dialog.getButton(AlertDialog.BUTTON_POSITIVE), positiveListener);
        wire(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), negativeListener);
        return dialog;
    }

    private void wire(Button button, View.OnClickListener listener) {
        if (button == null) return;
        // Dismissing first means a listener that opens another dialog runs after this one has
        // closed.
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onClick(v);
        });
    }
}
