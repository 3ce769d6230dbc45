/*
 * Resolves the five text views of an invoice record row from the row's view source and assigns
 * them to the holder's fields; unbind clears them again.
 */
package app.client.invoice.ui.me.order.record;

import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.me.order.record.InvoiceRecordHolder;

public class InvoiceRecordHolderBinding<T extends InvoiceRecordHolder> implements Unbinder {
    public T target;

    public InvoiceRecordHolderBinding(T target, butterknife.internal.Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing or names a view of another type, so the
        // row layout must contain all five ids as TextViews.
        target.mTvTime = finder.findRequiredViewAsType(source, R.id.item_tv_time, "field \'mTvTime\'", TextView.class);
        target.mTvNumber = finder.findRequiredViewAsType(source, R.id.item_tv_number, "field \'mTvNumber\'", TextView.class);
        target.mTvCode = finder.findRequiredViewAsType(source, R.id.item_tv_code, "field \'mTvCode\'", TextView.class);
        // The name view's id is taken from a different R class than the other four.
        target.mTvName = finder.findRequiredViewAsType(source, com.cyvoto.live.api.R.id.item_tv_name, "field \'mTvName\'", TextView.class);
        target.mTvState = finder.findRequiredViewAsType(source, R.id.item_tv_state, "field \'mTvState\'", TextView.class);
    }

    @Override
    public void unbind() {
        // Every view field is nulled before the target is dropped; calling unbind again throws.
        if(this.target != null) {
            this.target.mTvTime = null;
            this.target.mTvNumber = null;
            this.target.mTvCode = null;
            this.target.mTvName = null;
            this.target.mTvState = null;
            this.target = null;
            return;
        }

        throw new IllegalStateException("Bindings already cleared.");
    }
}
