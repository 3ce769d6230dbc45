/*
 * Binds a MailboxListActivity's list and refresh layout into its fields and clears them again in
 * unbind. No click listeners are attached, so unbind only nulls the two fields and the target.
 */
package app.mailbox.binding;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvoto.live.api.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briletec.invoice.ui.mailbox.MailboxListActivity;

public class MailboxListBinder<T extends MailboxListActivity> implements Unbinder {
    public T target;

    public MailboxListBinder(T target, butterknife.internal.Finder finder, Object source) {
        this.target = target;

        target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target, so any later call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerview = null;
        target.mRefreshLayout = null;

        this.target = null;
    }
}
