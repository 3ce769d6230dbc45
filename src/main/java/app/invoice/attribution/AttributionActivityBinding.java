/*
 * Binds the attribution activity's list and scan button to its layout and forwards taps on the
 * scan button to the activity's onViewClicked. unbind undoes both and may run only once.
 */
package app.invoice.attribution;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.attribution.AttributionActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class AttributionActivityBinding<T extends AttributionActivity> implements Unbinder {
    public T target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View scanView;

    public AttributionActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // A required lookup throws if the layout lacks this id, so a layout change shows up as
        // soon as the binding is built.
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = finder.findRequiredView(source, R.id.attribution_tv_scan, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = finder.castView(view, R.id.attribution_tv_scan, "field 'mTvNext'", TextView.class);
        scanView = view;
        // Debounced, so a second tap that lands before the first has been handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of reaching the already cleared scanView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mTvNext = null;

        scanView.setOnClickListener(null);
        scanView = null;
        this.target = null;
    }
}
