/*
 * Binds SendEmailDialog's email field, its clean and send buttons and a spacer view, and sends
 * taps on both buttons to the dialog's single onViewClicked along with the tapped view. The two
 * clickable views are kept so unbind can detach their listeners. unbind runs once and throws if
 * called again.
 */
package app.invoice.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvoto.doctor.common.widget.ClearEditText;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.SendEmailDialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class SendEmailDialogBinding<T extends SendEmailDialog> implements Unbinder {
    public T target;

    private View cleanView;
    private View sendView;

    public SendEmailDialogBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mEdEmail = finder.findRequiredViewAsType(source, R.id.dialog_email_tv_email, "field 'mEdEmail'", ClearEditText.class);
        View view;
        // The view is found once, then cast and also kept in cleanView so that unbind can later
        // remove its listener.
        view = finder.findRequiredView(source, R.id.dialog_tv_clean, "field 'mgTvClean' and method 'onViewClicked'");
        target.mgTvClean = finder.castView(view, R.id.dialog_tv_clean, "field 'mgTvClean'", TextView.class);
        cleanView = view;
        // Debounced, so a repeat tap that arrives before the first has been handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_tv_send, "field 'mTvSend' and method 'onViewClicked'");
        target.mTvSend = finder.castView(view, R.id.dialog_tv_send, "field 'mTvSend'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up after the click wiring, but a missing id still throws before the binding is
        // returned.
        target.mViewHeight = finder.findRequiredView(source, R.id.mail_view, "field 'mViewHeight'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEdEmail = null;
        target.mgTvClean = null;
        target.mTvSend = null;
        target.mViewHeight = null;

        // Listeners are cleared before the references are dropped, so a late tap cannot reach the
        // cleared dialog.
        cleanView.setOnClickListener(null);
        cleanView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        this.target = null;
    }
}
