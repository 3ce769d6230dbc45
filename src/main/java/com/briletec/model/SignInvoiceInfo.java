package com.briletec.model;

import java.io.Serializable;

/**
 * Answer of alipay/invoice/sync: the uuid under which alipay/invoice/result answers the synced
 * invoices.
 */
public class SignInvoiceInfo implements Serializable {

    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
