/*
 * Builds the centred grey no-data text that lists show while empty.
 */
package lib.app.support.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Makes the placeholder that lists show while they have no rows.
 */
public class EmptyViewFactory {
    private static final EmptyViewFactory INSTANCE = new EmptyViewFactory();

    public static EmptyViewFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Makes a new view on each call, since an Android view can have only one parent and cannot be
     * shared between lists.
     */
    public View createEmptyView(Context context) {
        TextView view = new TextView(context);
        view.setText("暂无数据");
        view.setTextColor(Color.parseColor("#999999"));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
