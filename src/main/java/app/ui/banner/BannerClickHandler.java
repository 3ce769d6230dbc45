/*
 * Routes a tapped banner. A URL banner opens the common web view with the url from its kv map, a
 * MESSAGE_LIST banner opens notifications, and a banner that requires login is ignored while the
 * user is logged out.
 */
package app.ui.banner;

import android.content.Context;

import com.briletec.invoice.ui.common.CommonWebViewActivity;
import com.briletec.invoice.ui.message.NotificationActivity;
import com.briletec.model.BannerInfo;
import com.briletec.model.EnumMessageType;

import app.invoice.main.util.LoginUtils;

import java.util.HashMap;
import java.util.Map;

public class BannerClickHandler {
    public void handleBannerClick(Context context, com.briletec.model.BannerInfo info) {
        // Returns early only when info is non-null, isLogin is 1 and the user is not logged in.
        if (info!=null && info.getIsLogin()==1 &&!LoginUtils.isLoggedIn(context)){
            return;
        }
        Map<String, String> values = info.getKv();
        String bizID = null;
        String url = null;

        // A missing kv map leaves url null, and for URL banners that null is still passed on to
        // the web view.
        if (null != values) {
            bizID = values.get("bizId");
            url = values.get("url");
        }
        if (EnumMessageType.URL.name().equals(info.getGotoType())) {
            Map<String, String> params = new HashMap<>();
            CommonWebViewActivity.startWithParams(context, url, params);
        } else if (EnumMessageType.MESSAGE_LIST.name().equals(info.getGotoType())) {
            NotificationActivity.start(context);
        }
    }

}
