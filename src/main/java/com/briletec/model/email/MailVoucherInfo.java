package com.briletec.model.email;

import com.briletec.model.invoice.InvoiceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One received mail and the invoices recognised in it. id is the voucher (marked read through
 * mail/updateReadStatus), mailId the mail (mail/ocrResult, mail/ocr). createAt is epoch
 * milliseconds. state other than 0 means the mail gave an error, told in errmsg; status 0 means
 * recognition is still running. color is the "#RRGGBB" background of the desc banner, urls the
 * attachment images and htmlUrl the mail body page.
 */
public class MailVoucherInfo implements Serializable {

    private String id;
    private String mailId;
    private String senderName;
    private String senderEmail;
    private String title;
    private long createAt;
    private int readStatus;
    private int state;
    private int status;
    private String errmsg;
    private String desc;
    private String color;
    private List<String> urls;
    private String htmlUrl;
    private List<InvoiceInfo> invoiceVoList;

    public String getId() {
        return id;
    }

    public String getMailId() {
        return mailId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderEmail() {
        return senderEmail;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateAt() {
        return createAt;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getDesc() {
        return desc;
    }

    public String getColor() {
        return color;
    }

    public List<String> getUrls() {
        return urls;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public List<InvoiceInfo> getInvoiceVoList() {
        return invoiceVoList;
    }
}
