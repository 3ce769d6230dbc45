/*
 * Assigns the name, number and selection image views of an InvoiceTitleAdapter row holder from its
 * layout, and sets them back to null on unbind.
 */
package app.invoice.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.InvoiceTitleAdapter;

public class InvoiceTitleViewHolderBinding<T extends InvoiceTitleAdapter.InvoiceTitleViewHolder> implements Unbinder {
    public T target;

    public InvoiceTitleViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required, so a row layout missing any of the three ids throws during
        // construction.
        target.mTvName = finder.findRequiredViewAsType(source, R.id.item_title_tv_name, "field 'mTvName'", TextView.class);
        target.mTvNumber = finder.findRequiredViewAsType(source, R.id.item_title_tv_number, "field 'mTvNumber'", TextView.class);
        target.mImgSelect = finder.findRequiredViewAsType(source, R.id.item_invoice_img_select, "field 'mImgSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind, since target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;
        target.mTvNumber = null;
        target.mImgSelect = null;

        this.target = null;
    }
}
