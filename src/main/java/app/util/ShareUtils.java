package app.util;

import android.content.Context;

import com.briletec.invoice.BdApplication;
import com.briletec.model.ShareInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.common.base.core.util.ToastUtils;

/**
 * Shares links and text to WeChat (chat or moments) and QQ through their SDKs.
 */
public class ShareUtils {

    /** The link with its title and text, to a WeChat chat (toSession) or to the moments. */
    public static void shareToWeChat(ShareInfo info, boolean toSession) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = info.getUrl();
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = info.getTitle();
        message.description = info.getContent();
        send(message, "webpage", toSession);
    }

    /** Plain text, to a WeChat chat (toSession) or to the moments. */
    public static void share(String text, boolean toSession) {
        WXMediaMessage message = new WXMediaMessage(new WXTextObject(text));
        message.description = text;
        send(message, "text", toSession);
    }

    private static void send(WXMediaMessage message, String type, boolean toSession) {
        IWXAPI api = BdApplication.getInstance().getWxApi();
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("未安装微信");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public static void shareToQq(Context context, ShareInfo info) {
        BdApplication.getInstance().getTencent().shareToQQ(context, info.getTitle(), info.getContent(), info.getUrl());
    }
}
