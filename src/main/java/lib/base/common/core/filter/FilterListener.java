package lib.base.common.core.filter;

import android.view.View;

/**
 * Hears a filter panel's choice.
 */
public interface FilterListener<T> {
    void onFilterChanged(View view, T state, int position);
}
