package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

/*
 * Stand-in for the Alipay SDK (com.alipay.sdk), which no registry here serves: the members this app
 * calls, written from its callers. Authorisation is Alipay's sign-in service, which is not rebuilt:
 * the callback answers as a user who authorised does, 9000 with the auth token in the result
 * bundle under "token". The Alipay user stands for the authorisation URL's state (which the app's
 * server names), so the token is "alipay-" followed by that state.
 */
public class OpenAuthTask {
    public static final int OK = 9000;

    public enum BizType {
        Invoice
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bizResult);
    }

    private final Activity activity;

    public OpenAuthTask(Activity activity) {
        this.activity = activity;
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback) {
        Bundle result = new Bundle();
        result.putString("token", "alipay-" + Uri.parse(params.get("url")).getQueryParameter("state"));
        activity.runOnUiThread(() -> callback.onResult(OK, "授权成功", result));
    }
}
