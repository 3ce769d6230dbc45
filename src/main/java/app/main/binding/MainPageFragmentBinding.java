/*
 * Stores MainPageFragment's RecyclerView, SmartRefreshLayout and CustomToolbar into the fragment's
 * fields when the binding is built. unbind nulls them so the fragment does not keep views after
 * they are released. A binding can be unbound only once.
 */
package app.main.binding;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvoto.doctor.common.widget.CustomToolbar;
import com.cyvoto.live.api.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briletec.invoice.ui.main.MainPageFragment;

import butterknife.internal.Finder;

/**
 * Binds MainPageFragment's list, refresh layout and toolbar. R here comes from
 * com.cyvoto.live.api, so these ids must resolve in that package's resources.
 */
public class MainPageFragmentBinding<T extends MainPageFragment> implements Unbinder {
    public T target;

    public MainPageFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required and type-checked, so a view with the right id but a different
        // class also fails here, with the quoted field name in the message.
        target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so this check makes any second call throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The fields are cleared before target is dropped because the local copy above still
        // points to the fragment.
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
        target.mToolbar = null;
        this.target = null;
    }
}
