package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * Stand-in for the XG push SDK (com.tencent.android.tpush), which no registry here serves and
 * whose push service can't be had: the members this app calls, written from its callers.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    /** Sent by the push service when one of its notifications is clicked, deleted or shown. */
    public static final String ACTION_NOTIFICATION = "com.tencent.android.tpush.action.NOTIFICATION";
    /** XGPushClickedResult.NOTIFACTION_CLICKED_TYPE or NOTIFACTION_DELETED_TYPE, or SHOWN_TYPE. */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final int SHOWN_TYPE = 100;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_NOTIFICATION.equals(intent.getAction())) {
            return;
        }
        int type = intent.getIntExtra(EXTRA_TYPE, -1);
        String content = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (type == SHOWN_TYPE) {
            onNotificationShowedResult(context, new XGPushShowedResult(content));
        } else {
            onNotificationClickedResult(context, new XGPushClickedResult(type, content));
        }
    }

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attribute);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attribute);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onUnregisterResult(Context context, int errorCode);
}
