package com.briletec.model.invoice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One invoice card chosen from the WeChat card package (an entry of the SDK's cardItemList JSON),
 * sent to wechat/importInvoiceAsyn.
 */
public class WechatCardInfo implements Serializable {

    @SerializedName("card_id")
    private String cardId;
    @SerializedName("encrypt_code")
    private String encryptCode;
    @SerializedName("app_id")
    private String appId;
}
