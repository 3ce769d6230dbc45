package cn.bingoogolapple.qrcode.core;

import android.content.Context;

/*
 * Stand-in for BGA-QRCode's BGAQRCodeUtil (the library is not served): the one helper the app calls.
 */
public class BGAQRCodeUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
