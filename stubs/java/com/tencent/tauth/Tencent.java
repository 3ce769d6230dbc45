package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;

/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no registry here serves. QQ sign-in and
 * sharing are outside services: this holds the app id and the context so the app can start, and
 * hands a shared link to the QQ app as a plain send intent.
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

    /** Opens QQ's send screen with the title, summary and link. */
    public void shareToQQ(Context from, String title, String summary, String targetUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage("com.tencent.mobileqq")
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, summary + "\n" + targetUrl)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }
}
