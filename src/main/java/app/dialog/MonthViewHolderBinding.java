/*
 * Binds the month name TextView of one month item's view holder and nulls it again on unbind,
 * which fails if called a second time.
 */
package app.dialog;

import android.widget.TextView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.widget.SelectDateMonthDialog;

import butterknife.internal.Finder;

public class MonthViewHolderBinding<T extends SelectDateMonthDialog.MonthAdapter.MonthViewHolder> implements Unbinder {

    public T target;


    public MonthViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mTvName = finder.findRequiredViewAsType(source, R.id.item_month_tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;

        this.target = null;
    }
}
