package com.briletec.model.wechat;

import java.io.Serializable;

/**
 * Answer of alipay/invoice/select: the URL handed to the Alipay invoice authorisation.
 */
public class AliSginInfo implements Serializable {

    private String invoiceUrl;

    public String getInvoiceUrl() {
        return invoiceUrl;
    }
}
