/*
 * Binds the set-email dialog's email input, clear text and send text into the dialog's fields, and
 * forwards clicks on the clear and send texts to onViewClicked. The constructor keeps those two
 * clickable views so that unbind can detach their listeners. unbind then nulls the three fields
 * and the target, and a second call throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvoto.doctor.common.widget.ClearEditText;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.me.SettingEmailDialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * 描述:设置邮箱弹框的视图绑定
 */

public class SettingEmailDialogBinding<T extends SettingEmailDialog> implements Unbinder {
  public T target;

    private View cleanView;

    private View sendView;

    public SettingEmailDialogBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // The email input must be a ClearEditText, or the typed lookup fails; it gets no click
        // listener.
        target.mEdEmail = finder.findRequiredViewAsType(source, R.id.dialog_email_tv_email, "field 'mEdEmail'", ClearEditText.class);
        // A single lookup supplies both the mgTvClean field and the clear-click listener.
        View dialog_tv_clean = finder.findRequiredView(source, R.id.dialog_tv_clean, "field 'mgTvClean' and method 'onViewClicked'");
        target.mgTvClean = finder.castView(dialog_tv_clean, R.id.dialog_tv_clean, "field 'mgTvClean'", TextView.class);
        this.cleanView = dialog_tv_clean;
        dialog_tv_clean.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clear and send listeners both call onViewClicked with the tapped view, which
                // is what separates the two actions.
                target.onViewClicked(view);
            }
        });
        View dialog_tv_send = finder.findRequiredView(source, R.id.dialog_tv_send, "field 'mTvSend' and method 'onViewClicked'");
        target.mTvSend = finder.castView(dialog_tv_send, R.id.dialog_tv_send, "field 'mTvSend'", TextView.class);
        this.sendView = dialog_tv_send;
        dialog_tv_send.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override public void unbind() {
        // The guard relies on target being null only after a completed unbind.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mEdEmail = null;
        target.mgTvClean = null;
        target.mTvSend = null;

        // cleanView and sendView are the same objects as mgTvClean and mTvSend, so their listeners
        // are removed through the saved references after the fields are cleared.
        cleanView.setOnClickListener(null);
        cleanView = null;
        sendView.setOnClickListener(null);
        sendView = null;

        this.target = null;
    }
}
