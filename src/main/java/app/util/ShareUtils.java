package app.util;

import com.blankj.utilcode.utils.Utils;
import com.briletec.invoice.BdApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.base.core.util.ToastUtils;

/**
 * Shares through WeChat.
 */
public class ShareUtils {

    /** Sends plain text to a WeChat chat (toSession) or to the moments. */
    public static void share(String text, boolean toSession) {
        IWXAPI api = WXAPIFactory.createWXAPI(Utils.getContext(), BdApplication.wxAppId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("未安装微信");
            return;
        }
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = new WXMediaMessage(textObject);
        message.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "text" + System.currentTimeMillis();
        req.message = message;
        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
