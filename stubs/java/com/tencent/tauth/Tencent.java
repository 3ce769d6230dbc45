package com.tencent.tauth;

import android.content.Context;

/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no registry here serves. QQ sign-in and
 * sharing are outside services: this only holds the app id and the context so the app can start.
 */
public class Tencent {
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context);
    }

    public String getAppId() {
        return appId;
    }
}
