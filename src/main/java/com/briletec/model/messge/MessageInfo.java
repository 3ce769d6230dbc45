package com.briletec.model.messge;

import java.io.Serializable;

/**
 * One notification of personal/message/list. createAt is epoch milliseconds; personalInvoiceId
 * is the invoice the message is about.
 */
public class MessageInfo implements Serializable {

    private String icon;
    private long createAt;
    private String title;
    private String content;
    private String personalInvoiceId;

    public String getIcon() {
        return icon;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPersonalInvoiceId() {
        return personalInvoiceId;
    }
}
