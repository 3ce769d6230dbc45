package app.base.core.common.listener;

import android.view.View;

/**
 * Click on one row of a list.
 */
public interface OnItemClickListener<T> {

    void onItemClick(View view, T item, int position);

    default void onItemLongClick(View view, T item, int position) {
    }
}
