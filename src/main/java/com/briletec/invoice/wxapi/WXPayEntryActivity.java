/*
 * Activity that the WeChat SDK opens to deliver payment results. onCreate builds and registers an
 * IWXAPI for BdApplication.wxAppId, then passes the launch intent to handleIntent with this
 * activity as the handler, and onNewIntent does the same for later intents. A pay response is
 * reported in two ways, to the static payListener if one is set and as a PayEvent on EventBus, and
 * then the activity finishes. Other response types are ignored and leave the activity open.
 */
package com.briletec.invoice.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.briletec.invoice.BdApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.WechatPayHelper;

import shared.app.base.bus.PayEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    private IWXAPI api;

    /**
     * Static, so it must be set before payment starts and holds the last callback set until it is
     * replaced.
     */
    public static WechatPayHelper.PayCallback payListener;

    public static void setPayListener(WechatPayHelper.PayCallback payListener) {
        WXPayEntryActivity.payListener = payListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, BdApplication.wxAppId, false);
        api.registerApp(BdApplication.wxAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that a later getIntent returns the newest intent rather than the launch one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        String result = "";
        //支付回调
        result = "xxx--wxpay:" + resp.errCode + " ---" + resp.errStr + "--" + resp.openId + " -- " + resp.transaction + "--"
                + resp.getType();
        String msg = "onPayFinish, errCode = " + resp.errCode;
        // Only payment responses are handled; no other branch finishes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (payListener != null) {
                // The error code is passed as text, e.g. ERR_OK, which is 0, arrives as "0".
                payListener.onResult(1, String.valueOf(resp.errCode));
            }
            // Carries the same code as an int, with the class name recorded in
            // WechatPayHelper.callerClassName so subscribers can tell which caller started the
            // payment.
            PayEvent payEvent = new PayEvent(1, resp.errCode, WechatPayHelper.callerClassName);
            EventBus.getDefault().post(payEvent);
            finish();
        }

    }
}
