/*
 * Binds a MailDetailActivity's error, title, sender, time, commit, image picker, file title and
 * detail views into its fields, and sends clicks on the commit and detail views to its onClick.
 * Lookups happen in the constructor against the given source. The two clickable views are also
 * kept privately so unbind can remove their listeners before it clears the fields and the target.
 * A second unbind throws.
 */
package app.mailbox.binding.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvoto.doctor.common.image_support.imghandle.view.ImagePickerRecyclerView;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.mailbox.detail.MailDetailActivity;

public class MailDetailBinder<T extends MailDetailActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null here is how a repeated unbind is detected.
     */
    public T target;
    private View viewCommit;
    private View viewDetail;

    /**
     * Any id missing from source makes its lookup fail immediately, with the quoted text naming
     * the member in the error.
     */
    public MailDetailBinder(final T target, butterknife.internal.Finder finder, Object source) {
        this.target = target;

        View view;
        target.mTvError = finder.findRequiredViewAsType(source, R.id.mail_detail_tv_error, "field 'mTvError'", TextView.class);
        target.mLyError = finder.findRequiredViewAsType(source, R.id.mail_detail_ly_error, "field 'mLyError'", LinearLayout.class);
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.mail_tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSenderMail = finder.findRequiredViewAsType(source, R.id.mail_tv_senderMail, "field 'mTvSenderMail'", TextView.class);
        target.mTvTime = finder.findRequiredViewAsType(source, R.id.mail_tv_time, "field 'mTvTime'", TextView.class);
        // The commit view is both a field and a click target, so it is found once, cast to
        // TextView for mTvCommit, and the same instance gets the listener.
        view = finder.findRequiredView(source, R.id.common_bottom_tv_commit, "field 'mTvCommit' and method 'onClick'");
        target.mTvCommit = finder.castView(view, R.id.common_bottom_tv_commit, "field 'mTvCommit'", TextView.class);
        viewCommit = view;
        // The debouncing listener ignores clicks right after one it handled, so a double tap on
        // commit calls onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mImagePickerView = finder.findRequiredViewAsType(source, R.id.mail_imagepickerView, "field 'mImagePickerView'", ImagePickerRecyclerView.class);
        target.mTvFileTitle = finder.findRequiredViewAsType(source, R.id.tv_file_title, "field 'mTvFileTitle'", TextView.class);
        // The detail view is found, cast and listened to the same way as commit; both share
        // onClick, which must branch on the view passed in.
        view = finder.findRequiredView(source, R.id.mail_tv_detail, "field 'mTvDetail' and method 'onClick'");
        target.mTvDetail = finder.castView(view, R.id.mail_tv_detail, "field 'mTvDetail'", TextView.class);
        viewDetail = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvError = null;
        target.mLyError = null;
        target.mTvTitle = null;
        target.mTvSenderMail = null;
        target.mTvTime = null;
        target.mTvCommit = null;
        target.mImagePickerView = null;
        target.mTvFileTitle = null;
        target.mTvDetail = null;

        // The listeners hold the constructor's target, so removing them stops clicks from calling
        // onClick on an unbound activity.
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewDetail.setOnClickListener(null);
        viewDetail = null;

        this.target = null;
    }
}
