/*
 * Shows a short toast through the app-wide context from Utils, so callers need no Context of their
 * own.
 */
package app.common.base.core.util;

import android.widget.Toast;

import com.blankj.utilcode.utils.Utils;

/**
 * Short toasts from anywhere.
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
