package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

/*
 * Stand-in for the Alipay SDK (com.alipay.sdk), which no registry here serves: the members this app
 * calls, written from its callers. Authorisation runs in the Alipay app, which can't be reached
 * here, so the callback answers that it is not installed.
 */
public class OpenAuthTask {
    public static final int OK = 9000;
    public static final int NOT_INSTALLED = 4001;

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
        activity.runOnUiThread(() -> callback.onResult(NOT_INSTALLED, "未安装支付宝", new Bundle()));
    }
}
