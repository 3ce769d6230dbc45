/*
 * Sends a WeChat Pay request built from server-provided PayInfo. pay records the caller's class
 * name in a static field and, only for TYPE_PAY, calls startWechatPay. That method creates the
 * WeChat API, registers it with the payment's app id and stores the id on the application. If
 * WeChat is not installed it stops with a toast; otherwise sendPayRequest fills a PayReq and sends
 * it.
 */
package app.pay;

import android.content.Context;

import com.briletec.invoice.BdApplication;
import com.briletec.model.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.base.core.util.ToastUtils;

public class WechatPayHelper {

    private IWXAPI wxApi;

    private Context context;
    public String tag = WechatPayHelper.class.getSimpleName();

    private PayCallback payCallback = null;


    public WechatPayHelper(Context activity) {
        this.context = activity;
    }

    public static final int TYPE_NONE = 0;
    public static final int TYPE_PAY = 1;

    /**
     * Static, so it holds the class name from the most recent pay call on any helper.
     */
    public static String callerClassName;

    private void sendPayRequest(PayInfo payInfo) {
        PayReq payReq = new PayReq();
        payReq.appId = payInfo.getAppid();
        payReq.partnerId = payInfo.getPartnerId();
        payReq.prepayId = payInfo.getPrepayId();
        payReq.nonceStr = payInfo.getNonceStr();
        payReq.timeStamp = payInfo.getTimeStamp();
        // Fixed package value; every other request field comes from PayInfo.
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = payInfo.getSign();
        // wxApi is assigned only in startWechatPay, so this must run after that setup.
        wxApi.sendReq(payReq);
    }


    /**
     * 开始支付
     */
    public void pay(PayInfo payInfo, final String desc, String classname, int executeType) {
        callerClassName = classname;

        // TYPE_NONE, and any value other than TYPE_PAY, does nothing beyond recording the class
        // name.
        if (executeType != TYPE_NONE) {
            if (TYPE_PAY == executeType) {
                startWechatPay(payInfo);
            }
        }

    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }


    public void startWechatPay(PayInfo payInfo) {
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(payInfo.getAppid());
        // Stored on the application before the install check, so the id is kept even when the
        // toast path returns.
        BdApplication.wxAppId = payInfo.getAppid();
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("未安装微信");
            return;
        }
        sendPayRequest(payInfo);

    }

    public interface PayCallback {
        void onResult(final int statusCode, final String callbackInfo);
    }
}
