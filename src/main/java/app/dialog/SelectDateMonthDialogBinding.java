/*
 * Binds a SelectDateMonthDialog's close and OK text views, title, year label and month list to the
 * dialog's fields. Both buttons send clicks to one onViewClicked handler, which must tell them
 * apart by the View it receives. The constructor binds everything, and unbind clears the fields
 * and listeners and may be called only once.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.widget.SelectDateMonthDialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class SelectDateMonthDialogBinding<T extends SelectDateMonthDialog> implements Unbinder {

    public T target;

    private View closeView;
    private View okView;

    public SelectDateMonthDialogBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Missing ids fail at construction, so the layout must contain every id used here.
        view = finder.findRequiredView(source, R.id.dialog_tv_close, "field 'mTvClose' and method 'onViewClicked'");
        target.mTvClose = finder.castView(view, R.id.dialog_tv_close, "field 'mTvClose'", TextView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are bound with findRequiredViewAsType and get no listener.
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'mTvTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.dialog_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = finder.castView(view, R.id.dialog_tv_ok, "field 'mTvOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvYear = finder.findRequiredViewAsType(source, R.id.dialog_tv_year, "field 'mTvYear'", TextView.class);
        // The list is only bound here. Its adapter and layout manager are left for the dialog to
        // set.
        target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.dialog_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The second call fails because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvClose = null;
        target.mTvTitle = null;
        target.mTvOk = null;
        target.mTvYear = null;
        target.mRecyclerview = null;

        // Removing the listeners drops the views' references to target, so the dialog can be freed
        // even if its views are not.
        closeView.setOnClickListener(null);
        closeView = null;
        okView.setOnClickListener(null);
        okView = null;

        this.target = null;
    }
}
