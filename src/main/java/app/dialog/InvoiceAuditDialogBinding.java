/*
 * Binds an InvoiceAuditDialog's edit box, two clickable text views, a height view and a title to
 * the dialog's fields. Clicks on both text views go to the same onViewClicked handler. Only the
 * clickable views are kept here, because only they need listeners removed on unbind, while every
 * bound field on target is nulled.
 */
package app.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.widget.InvoiceAuditDialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class InvoiceAuditDialogBinding<T extends InvoiceAuditDialog> implements Unbinder {

    public T target;

    private View tvCleanView;
    private View tvSendView;

    public InvoiceAuditDialogBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step and fails if the id is missing or the
        // view has another type.
        target.mEdContent = finder.findRequiredViewAsType(source, R.id.dialog_ed_content, "field 'mEdContent'", EditText.class);
        // The view is looked up first and then cast, so the uncast reference can be kept for
        // removing its listener in unbind.
        view = finder.findRequiredView(source, R.id.dialog_tv_clean, "field 'mgTvClean' and method 'onViewClicked'");
        target.mgTvClean = finder.castView(view, R.id.dialog_tv_clean, "field 'mgTvClean'", TextView.class);
        tvCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_tv_send, "field 'mTvSend' and method 'onViewClicked'");
        target.mTvSend = finder.castView(view, R.id.dialog_tv_send, "field 'mTvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.mViewHeight = finder.findRequiredView(source, R.id.mail_view, "field 'mViewHeight'");
        // This id comes from com.cyvoto.live.api.R, not the app's R, so the dialog's layout must
        // include that view.
        target.mTvTitle = finder.findRequiredViewAsType(source, com.cyvoto.live.api.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEdContent = null;
        target.mgTvClean = null;
        target.mTvSend = null;
        target.mViewHeight = null;
        target.mTvTitle = null;

        // Only these two views had listeners, so only they need clearing.
        tvCleanView.setOnClickListener(null);
        tvCleanView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;

        this.target = null;
    }
}
