/*
 * Carries the app id, signature, nonce string and timestamp needed to choose invoices from the
 * WeChat card package, exposed only through getters; nothing here builds or checks them.
 */
package com.briletec.model.wechat;

/**
 * Signature for choosing invoices from the WeChat card package.
 */
public class SignWechatInfo {

    private String appId;
    private String signature;
    private String nonceStr;
    private String timestamp;

    public String getAppId() {
        return appId;
    }

    public String getSignature() {
        return signature;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
