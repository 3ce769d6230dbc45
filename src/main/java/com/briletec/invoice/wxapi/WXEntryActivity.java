package com.briletec.invoice.wxapi;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.briletec.invoice.BdApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.login.binding.KeyValuePair;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened by the WeChat SDK to deliver login and card results. Each handled result is posted as a
 * KeyValuePair on the EventBus (key: auth or error code, value: card list), then the activity
 * closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BdApplication.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            // These failures share one path: the pair holds only the error code as text.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                KeyValuePair pair = new KeyValuePair();
                pair.key = String.valueOf(resp.errCode);
                EventBus.getDefault().post(pair);
                break;
            case BaseResp.ErrCode.ERR_OK:

                // On login success the pair's key is the auth code, not an error code.
                if (resp instanceof SendAuth.Resp) {//微信登录的回调
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    final String code = authResp.code;
                    KeyValuePair pair1 = new KeyValuePair();
                    pair1.key = code;
                    EventBus.getDefault().post(pair1);
                }
                if (resp instanceof ChooseCardFromWXCardPackage.Resp) {
                    ChooseCardFromWXCardPackage.Resp wxCardResp = (ChooseCardFromWXCardPackage.Resp) resp;
                    KeyValuePair pair1 = new KeyValuePair();
                    pair1.value = wxCardResp.cardItemList;
                    // Here key is the error code as text, "0" on success, next to the chosen card
                    // list.
                    pair1.key = String.valueOf(resp.errCode);
                    EventBus.getDefault().post(pair1);
                }
                break;
        }
        // Runs for every response, including error codes not listed above, which post nothing.
        finish();
    }
}
