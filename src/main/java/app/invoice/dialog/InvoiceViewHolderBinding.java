/*
 * Fills the nine view fields of an InvoiceFragment list-row holder from its layout and clears them
 * on unbind. No click listeners are attached, so unbind only drops references.
 */
package app.invoice.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.InvoiceFragment;

public class InvoiceViewHolderBinding<T extends InvoiceFragment.InvoiceViewHolder> implements Unbinder {
    public T target;

    public InvoiceViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Field names and ids differ in places: mTvSalesName reads item_company, mTvAmountTax
        // reads item_price, and mTvEntryTime reads item_time. A change to either a field or an id
        // must be matched on the other side and in the layout.
        target.mTvEntryTime = finder.findRequiredViewAsType(source, R.id.item_time, "field 'mTvEntryTime'", TextView.class);
        target.mTvSource = finder.findRequiredViewAsType(source, R.id.item_source, "field 'mTvSource'", TextView.class);
        target.mTvSalesName = finder.findRequiredViewAsType(source, R.id.item_company, "field 'mTvSalesName'", TextView.class);
        target.mTvAmountTax = finder.findRequiredViewAsType(source, R.id.item_price, "field 'mTvAmountTax'", TextView.class);
        target.mTvBillingDate = finder.findRequiredViewAsType(source, R.id.item_billing_date, "field 'mTvBillingDate'", TextView.class);
        target.mTvTag = finder.findRequiredViewAsType(source, R.id.item_invoice_tv_tag, "field 'mTvTag'", TextView.class);
        // mImgSelect is found by invoice_item_check, and mImgCheckState is a separate image at
        // item_check_state; the two are easy to swap by mistake.
        target.mImgSelect = finder.findRequiredViewAsType(source, R.id.invoice_item_check, "field 'mImgSelect'", ImageView.class);
        target.mTvReviewState = finder.findRequiredViewAsType(source, R.id.item_review_state, "field 'mTvReviewState'", TextView.class);
        target.mImgCheckState = finder.findRequiredViewAsType(source, R.id.item_check_state, "field 'mImgCheckState'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because target is set to null once the bindings are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvEntryTime = null;
        target.mTvSource = null;
        target.mTvSalesName = null;
        target.mTvAmountTax = null;
        target.mTvBillingDate = null;
        target.mTvTag = null;
        target.mImgSelect = null;
        target.mTvReviewState = null;
        target.mImgCheckState = null;

        this.target = null;
    }
}
