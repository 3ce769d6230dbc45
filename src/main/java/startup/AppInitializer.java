package startup;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the SDKs that may run only after the user has accepted the privacy terms.
 */
public class AppInitializer {

    public static void init(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
