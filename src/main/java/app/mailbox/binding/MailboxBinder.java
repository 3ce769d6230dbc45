/*
 * Binds a MailboxActivity's text views, list, warning group, image, count view and title view into
 * its fields, and routes clicks on four views to its clickView method. All lookups run in the
 * constructor against the given source. The clickable views are kept privately so unbind can
 * remove their listeners. unbind nulls every bound field and the target, and a second call throws.
 */
package app.mailbox.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvoto.doctor.common.widget.viewloader.BNCountView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.mailbox.MailboxActivity;

public class MailboxBinder<T extends MailboxActivity> implements Unbinder {
    /**
     * Null once unbind has run; unbind checks it to refuse a repeat call.
     */
    public T target;
    private View viewCopy;
    private View viewAdd;
    private View viewExclusiveEmail;
    private View viewOcrInvoice;

    /**
     * Each required lookup fails at once if its id is absent from source, and the quoted text only
     * names the member in that error.
     */
    public MailboxBinder(final T target, butterknife.internal.Finder finder, Object source) {
        this.target = target;

        View view;
        target.mEmail = finder.findRequiredViewAsType(source, R.id.amx_email, "field 'mEmail'", TextView.class);
        target.mAmount = finder.findRequiredViewAsType(source, R.id.amx_amount, "field 'mAmount'", TextView.class);
        target.mNumber = finder.findRequiredViewAsType(source, R.id.amx_number, "field 'mNumber'", TextView.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.amx_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mWaringGroup = finder.findRequiredViewAsType(source, R.id.amx_waring_group, "field 'mWaringGroup'", RelativeLayout.class);
        target.mImg = finder.findRequiredViewAsType(source, R.id.amx_email_img, "field 'mImg'", SimpleDraweeView.class);
        target.mTextCount = finder.findRequiredViewAsType(source, R.id.item_tv_Count, "field 'mTextCount'", BNCountView.class);
        // No type is given here, so mMailboxesTitle receives the View unchecked and uncast.
        target.mMailboxesTitle = finder.findRequiredView(source, R.id.other_mailboxes_title, "field 'mMailboxesTitle'");
        view = finder.findRequiredView(source, R.id.amx_copy, "method 'clickView'");
        viewCopy = view;
        // Clicks arriving right after a handled one are dropped, so a quick double tap on any of
        // the four views calls clickView only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
        view = finder.findRequiredView(source, R.id.amx_add, "method 'clickView'");
        viewAdd = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
        view = finder.findRequiredView(source, R.id.amx_exclusive_emial, "method 'clickView'");
        viewExclusiveEmail = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
        // The four click targets are only listened to, not stored on the activity; clickView must
        // identify which one fired from the view argument.
        view = finder.findRequiredView(source, R.id.tv_ocr_invoice, "method 'clickView'");
        viewOcrInvoice = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the activity's fields keeps it from holding views of a layout it may no longer
        // show.
        target.mEmail = null;
        target.mAmount = null;
        target.mNumber = null;
        target.mRecyclerView = null;
        target.mWaringGroup = null;
        target.mImg = null;
        target.mTextCount = null;
        target.mMailboxesTitle = null;

        // Each anonymous listener captured the constructor's target, so removing it stops clicks
        // from reaching clickView after unbind.
        viewCopy.setOnClickListener(null);
        viewCopy = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewExclusiveEmail.setOnClickListener(null);
        viewExclusiveEmail = null;
        viewOcrInvoice.setOnClickListener(null);
        viewOcrInvoice = null;

        this.target = null;
    }
}
