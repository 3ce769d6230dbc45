package com.briletec.model.invoice;

import java.io.Serializable;

/**
 * One invoice card chosen from the WeChat card package, sent to wechat/importInvoiceAsyn. No
 * caller reads a member of it.
 */
public class WechatCardInfo implements Serializable {
}
