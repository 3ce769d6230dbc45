/*
 * Looks up the tab strip and pager views of an InvoiceRecordActivity and stores them on its fields
 * when constructed, then clears those fields on unbind.
 */
package app.client.invoice.ui.me.order.record;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.me.order.record.InvoiceRecordActivity;

public class InvoiceRecordActivityBinding<T extends InvoiceRecordActivity> implements Unbinder {
    public T target;

    public InvoiceRecordActivityBinding(T target, butterknife.internal.Finder finder, Object source) {
        this.target = target;

        target.mTablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field \'mTablayout\'", TabLayout.class);
        target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field \'mViewpager\'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // unbind may run once: the first call nulls both view fields and drops the target, and any
        // later call finds target null and throws.
        if(this.target != null) {
            this.target.mTablayout = null;
            this.target.mViewpager = null;
            this.target = null;
            return;
        }

        throw new IllegalStateException("Bindings already cleared.");
    }
}
