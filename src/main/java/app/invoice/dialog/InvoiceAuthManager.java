/*
 * Starts invoice selection through Alipay or WeChat and opens the invoice list screen with what
 * comes back. For Alipay, a server call returns an invoice URL, which is handed to Alipay's auth
 * task; alipayCallback then passes the returned token to the list activity. For WeChat, a server
 * call returns signing data, which is used to build a card-package request sent through the
 * application's WeChat API. onInvoiceEvent receives KeyValuePair events from EventBus and forwards
 * non-empty values to the same list screen. A static instance is shared, and each getInstance call
 * replaces its context, which is used for starting activities.
 */
package app.invoice.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.OpenAuthTask;
import com.briletec.invoice.BdApplication;
import com.briletec.invoice.ui.invoice.wechat.WechatCarInvoiceListActivity;
import com.briletec.model.wechat.AliSginInfo;
import com.briletec.model.wechat.SignWechatInfo;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;

import app.net.api.BusinessApi;
import app.net.api.ServerApi;
import app.login.binding.KeyValuePair;

import app.core.base.common.http.ApiCallback;
import app.common.base.core.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class  InvoiceAuthManager {
    private Context context;
    private ServerApi wechatApi = new ServerApi();
    private BusinessApi alipayApi = new BusinessApi();

    /**
     * Shared instance; unregister clears it only when called on this same object.
     */
    private static InvoiceAuthManager instance;

    public InvoiceAuthManager(Context context) {
        this.context = context;
        // Every construction registers a subscriber, including direct use of this public
        // constructor, so each one needs a matching unregister.
        EventBus.getDefault().register(this);
    }

    /**
     * Later calls return the same instance, now using the caller's context.
     */
    public static InvoiceAuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new InvoiceAuthManager(context);
        }
        // Assigned even right after creation, so activity starts and the Activity cast in
        // openAlipayUrl use whichever context asked last; a non-Activity context here makes that
        // cast fail.
        instance.context = context;
        return instance;
    }

    public void requestAlipayInvoice() {
        alipayApi.selectAlipayInvoice(new ApiCallback<AliSginInfo>() {
            @Override
            public void onFailure(int errorCode, String errorSource, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(AliSginInfo result, String message, String errorSource) {
                // The server's invoice URL goes straight into the Alipay auth flow; the token that
                // comes back is handled by alipayCallback.
                openAlipayUrl(result.getInvoiceUrl());
            }
        });
    }

    public void requestWechatInvoice() {
        wechatApi.getSignWechatInfo(new ApiCallback<SignWechatInfo>() {
            @Override
            public void onFailure(int errorCode, String errorSource, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(SignWechatInfo result, String message, String errorSource) {
                ChooseCardFromWXCardPackage.Req req = new ChooseCardFromWXCardPackage.Req();
                req.appId = result.getAppId();
                // Card type, signature type and multi-select are fixed here; app id, signature,
                // nonce and timestamp come from the server reply.
                req.cardType = "INVOICE";
                req.cardSign = result.getSignature();
                req.nonceStr = result.getNonceStr();
                req.timeStamp = result.getTimestamp();
                req.signType = "SHA1";
                req.canMultiSelect = "1";
                // If checkArgs fails, nothing is sent and no message is shown.
                if (req.checkArgs()) {
                    BdApplication.getInstance().getWxApi().sendReq(req);
                }
            }
        });
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
        // The identity check means unregistering a separately constructed manager leaves the
        // shared instance in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceEvent(KeyValuePair event) {
        // Null, empty and the literal "[]" (an empty JSON array) are skipped, so the list screen
        // opens only with content.
        if (TextUtils.isEmpty(event.value) || event.value.equals("[]")) {
            return;
        }
        WechatCarInvoiceListActivity.start(context, "WECHT", event.value);
    }

    public void openAlipayUrl(String invoiceUrl) {
        Map<String, String> referUrl = new HashMap();
        referUrl.put("url", invoiceUrl);
        // The context must be an Activity here; the "url" key carries the invoice URL into the
        // Invoice request.
        new OpenAuthTask((Activity) context).execute("alipaysdk", OpenAuthTask.BizType.Invoice, referUrl, alipayCallback);
    }

    // the alipayCallback for invoice
    private OpenAuthTask.Callback alipayCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(final int endCode, final String memo, Bundle params) {
            // Only code 9000 is taken as success: the token from params opens the list with source
            // ALIPAY, and a success without a token does nothing. Any other code is shown in a
            // long toast as its code and memo.
            if (endCode == 9000) {
                String authToken = params.getString("token");
                if (!TextUtils.isEmpty(authToken)) {
                    WechatCarInvoiceListActivity.start(context, "ALIPAY", authToken);
                }
            } else {
                String resultHint = String.format("endCode=%d;memo=%s", endCode, memo);
                Toast.makeText(context, resultHint, Toast.LENGTH_LONG).show();
            }
        }
    };
}
