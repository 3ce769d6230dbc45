package com.briletec.invoice.wxapi;

import android.app.Activity;
import android.os.Bundle;

import b.a.i0;

import com.briletec.invoice.BdApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.login.binding.KeyValuePair;

import l.a.a.c_2;

/**
 * Opened by the WeChat SDK to deliver login and card results. Each handled result is posted as a
 * KeyValuePair through c_2.f().o, then the activity closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@i0 Bundle savedInstanceState) {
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
                pair.code = String.valueOf(resp.errCode);
                c_2.f().o(pair);
                break;
            case BaseResp.ErrCode.ERR_OK:

                // On login success the pair's code is the auth code, not an error code.
                if (resp instanceof SendAuth.Resp) {//微信登录的回调
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    final String code = authResp.code;
                    KeyValuePair pair1 = new KeyValuePair();
                    pair1.code = code;
                    c_2.f().o(pair1);
                }
                if (resp instanceof ChooseCardFromWXCardPackage.Resp) {
                    ChooseCardFromWXCardPackage.Resp wxCardResp = (ChooseCardFromWXCardPackage.Resp) resp;
                    KeyValuePair pair1 = new KeyValuePair();
                    pair1.cardItemList = wxCardResp.cardItemList;
                    // Here code is the error code as text, "0" on success, next to the chosen card
                    // list.
                    pair1.code = String.valueOf(resp.errCode);
                    c_2.f().o(pair1);
                }
                break;
        }
        // Runs for every response, including error codes not listed above, which post nothing.
        finish();
    }
}
