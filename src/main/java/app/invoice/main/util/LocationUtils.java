package app.invoice.main.util;

import android.view.View;

/**
 * Where to show a popup so it sits right under its anchor.
 */
public class LocationUtils {

    /** {x, y} in window coordinates for the popup's top-left corner. */
    public static int[] getPopupLocation(View anchor, View content) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        return new int[]{location[0], location[1] + anchor.getHeight()};
    }
}
