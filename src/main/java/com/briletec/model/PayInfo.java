/*
 * Holds the six WeChat Pay values as read-only fields; with no setters, app code can only read
 * them, and each getter returns its field unchanged, timeStamp included as text.
 */
package com.briletec.model;

import java.io.Serializable;

/**
 * WeChat Pay parameters returned by order/saveOrder, copied one to one into a PayReq.
 */
public class PayInfo implements Serializable {

    private String appid;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
