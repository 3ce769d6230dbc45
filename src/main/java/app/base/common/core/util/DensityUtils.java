/*
 * Converts a length in dp to the nearest whole number of pixels, using the screen's density
 * factor.
 */
package app.base.common.core.util;

import android.content.Context;

/**
 * Screen density helpers.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
