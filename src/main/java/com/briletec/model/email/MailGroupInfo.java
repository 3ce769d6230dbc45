package com.briletec.model.email;

import java.io.Serializable;
import java.util.List;

/**
 * Mails of one period as listed by mail/voucherPageList, with the period label, its invoice count
 * and total amount.
 */
public class MailGroupInfo implements Serializable {

    private String createTime;
    private int invoiceCount;
    private String totalAmount;
    private List<MailVoucherInfo> mailContents;

    public String getCreateTime() {
        return createTime;
    }

    public int getInvoiceCount() {
        return invoiceCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<MailVoucherInfo> getMailContents() {
        return mailContents;
    }
}
