package com.briletec.model.invoice;

import java.io.Serializable;

/**
 * One finding of an invoice check (InvoiceInfo.verifyLogDTOList). result 2 is an error, any other
 * value a warning; resultStr is its label.
 */
public class VerifyLogInfo implements Serializable {

    private String title;
    private String content;
    private int result;
    private String resultStr;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getResult() {
        return result;
    }

    public String getResultStr() {
        return resultStr;
    }
}
