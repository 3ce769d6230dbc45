/*
 * Details of one order: payer and company ids, trade and transaction numbers, amount, invoice
 * request and title, recharge package, status, payment type and remarks. Each field is read and
 * written directly with no validation or derivation. Numeric fields use boxed types, so any of
 * them can be null when no value was supplied.
 */
package com.briletec.model.order;

import java.io.Serializable;

/**
 * 订单详情
 */

public class OrderInfo implements Serializable {

    // 支付时间
    private Long payAt;

    // 公司ID
    private String companyId;

    // 下单人ID
    private String userId;

    // 外部交易单号
    private String outTradeNo;

    // 金额
    private String total;

    // 是否需要发票
    private Integer needInvoice;

    // 发票抬头
    private String invoiceTitle;

    // 充值套餐名称
    private String rechargePackageTitle;

    // 状态
    private Integer status;

    // 下单人名称
    private String userName;

    // 交易ID
    private String transactionId;

    // 支付状态文字
    private String payStatusStr;

    // 套餐服务
    private String rechargePackage;

    // 备注
    private String remarks;

    // 支付类型
    private Integer payType;

    /**
     * payAt is a Long; assigning the result to a long unboxes it and throws NullPointerException
     * when the pay time was never set.
     */
    public Long getPayAt() {
        return payAt;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    /**
     * needInvoice is an Integer, not a boolean; this class gives no meaning to its values, and it
     * may be null.
     */
    public Integer getNeedInvoice() {
        return needInvoice;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    /**
     * payStatusStr is held separately from status, so setting one never updates the other.
     */
    public String getPayStatusStr() {
        return payStatusStr;
    }

    public Integer getPayType() {
        return payType;
    }

    public String getRechargePackage() {
        return rechargePackage;
    }

    public String getRechargePackageTitle() {
        return rechargePackageTitle;
    }

    public String getRemarks() {
        return remarks;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * The amount is kept as a String; nothing here parses it, so arithmetic needs a conversion
     * that can fail on malformed text.
     */
    public String getTotal() {
        return total;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setPayAt(Long payAt) {
        this.payAt = payAt;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setNeedInvoice(Integer needInvoice) {
        this.needInvoice = needInvoice;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPayStatusStr(String payStatusStr) {
        this.payStatusStr = payStatusStr;
    }

    /**
     * Like status, payType is a boxed Integer and can be null.
     */
    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setRechargePackage(String rechargePackage) {
        this.rechargePackage = rechargePackage;
    }

    public void setRechargePackageTitle(String rechargePackageTitle) {
        this.rechargePackageTitle = rechargePackageTitle;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * transactionId and outTradeNo are separate fields, each stored exactly as given.
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
