/*
 * Holds three counts and a list of InvoiceInfo entries for the repeated items. errorNum and
 * successNum are strings, while repeatNum is an int.
 */
package com.briletec.model.invoice;

import java.io.Serializable;
import java.util.List;

public class InvoiceErrorInfo implements Serializable {
    /**
     * errorNum : xxx
     * repeatList : [{"invoiceAmountPreTax":"xx","invoiceAmountTax":"xx","invoiceCode":"xxxx","invoiceNum":"xx","invoiceTime":"xx"}]
     * repeatNum : 2
     * successNum : xxx
     */

    private String errorNum;
    /**
     * repeatNum can be compared numerically without parsing. It is set independently and is not
     * derived from repeatList's size.
     */
    private int repeatNum;
    private String successNum;
    /**
     * Null until setRepeatList is called, so callers must check it before iterating.
     */
    private List<InvoiceInfo> repeatList;

    public String getErrorNum() {
        return errorNum;
    }

    public List<InvoiceInfo> getRepeatList() {
        return repeatList;
    }

    public int getRepeatNum() {
        return repeatNum;
    }

    public String getSuccessNum() {
        return successNum;
    }

    public void setErrorNum(String errorNum) {
        this.errorNum = errorNum;
    }

    public void setRepeatList(List<InvoiceInfo> repeatList) {
        this.repeatList = repeatList;
    }

    public void setRepeatNum(int repeatNum) {
        this.repeatNum = repeatNum;
    }

    public void setSuccessNum(String successNum) {
        this.successNum = successNum;
    }
}
