/*
 * Butter Knife style view binding for InvoiceFragment. The constructor looks up required views in
 * source and assigns them to the fragment's fields, and unbind clears those fields again. The
 * send-mail view is also kept in a field so that its click listener, which calls onViewClicked,
 * can be removed on unbind.
 */
package app.invoice.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.InvoiceFragment;
import com.yyydjk.library.DropDownMenu;

public class InvoiceFragmentBinding<T extends InvoiceFragment> implements Unbinder {
    public T target;

    private View sendMailClickView;

    public InvoiceFragmentBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup throws if its id is absent, so the layout must contain all seven
        // ids bound here.
        target.mCheckbox = finder.findRequiredViewAsType(source, R.id.fragment_invoice_checkbox, "field 'mCheckbox'", CheckBox.class);
        View view;
        view = finder.findRequiredView(source, R.id.tv_send_mail, "field 'mTvSendMail' and method 'onViewClicked'");
        target.mTvSendMail = finder.castView(view, R.id.tv_send_mail, "field 'mTvSendMail'", TextView.class);
        sendMailClickView = view;
        // The debouncing listener drops rapid repeat taps, so onViewClicked runs once per burst of
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mLySendMail = finder.findRequiredViewAsType(source, R.id.ly_send_mail, "field 'mLySendMail'", LinearLayout.class);
        target.mDropDownMenu = finder.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
        target.mLyContent = finder.findRequiredViewAsType(source, R.id.fragment_ly_content, "field 'mLyContent'", LinearLayout.class);
        target.mTvBottom = finder.findRequiredViewAsType(source, R.id.fragmen_invoice_tv_bottom, "field 'mTvBottom'", TextView.class);
        target.mTvSelectCount = finder.findRequiredViewAsType(source, R.id.tv_select_count, "field 'mTvSelectCount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is set to null at the end, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCheckbox = null;
        target.mTvSendMail = null;
        target.mLySendMail = null;
        target.mDropDownMenu = null;
        target.mLyContent = null;
        target.mTvBottom = null;
        target.mTvSelectCount = null;

        // The listener is removed before the reference is dropped, so the view no longer reaches
        // the fragment through the anonymous listener.
        sendMailClickView.setOnClickListener(null);
        sendMailClickView = null;

        this.target = null;
    }
}
