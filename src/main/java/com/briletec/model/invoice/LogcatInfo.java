package com.briletec.model.invoice;

import java.io.Serializable;

/**
 * One entry of an invoice's history (InvoiceInfo.logs). time is epoch milliseconds as text.
 */
public class LogcatInfo implements Serializable {

    private String name;
    private String content;
    private String time;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
