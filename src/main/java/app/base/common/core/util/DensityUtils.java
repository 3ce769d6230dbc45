package app.base.common.core.util;

import android.content.Context;

/**
 * Converts between dp and pixels.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
