/*
 * Holds seven int fields with plain getters and setters. Because they are primitives, an unset
 * field reads as 0 rather than null, so a caller cannot tell an unset id from an id of 0.
 */
package com.briletec.model.invoice;

import java.io.Serializable;

/**
 * "attributionDTO":{
 "customizeRemark":0,
 "flag":0,
 "invoiceBillCategoryId":0,
 "invoiceBillProjectId":0,
 "linkOrderNo":0,
 "ownerId":0,
 "reportAmount":0
 }
 */

/**
 * 归属
 */
public class AttributionInfo implements Serializable {

    /**
     * customizeRemark : 0
     * flag : 0
     * invoiceBillCategoryId : 0
     * invoiceBillProjectId : 0
     * linkOrderNo : 0
     * ownerId : 0
     * reportAmount : 0
     *
     */
    private int customizeRemark;
    /**
     * A raw int; this class defines no constants for its values and does not check what is set.
     */
    private int flag;
    private int invoiceBillCategoryId;
    private int invoiceBillProjectId;
    /**
     * linkOrderNo, customizeRemark, ownerId, invoiceBillCategoryId and reportAmount are ints here,
     * while BillTypeInfo keeps the same names as strings. Values moving between the two types need
     * converting.
     */
    private int linkOrderNo;
    private int ownerId;
    /**
     * As an int it holds whole numbers only. A value such as 12.5 cannot be stored here without
     * rounding or scaling it first.
     */
    private int reportAmount;

    public int getCustomizeRemark() {
        return customizeRemark;
    }

    public int getFlag() {
        return flag;
    }

    public int getInvoiceBillCategoryId() {
        return invoiceBillCategoryId;
    }

    public int getInvoiceBillProjectId() {
        return invoiceBillProjectId;
    }

    public int getLinkOrderNo() {
        return linkOrderNo;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getReportAmount() {
        return reportAmount;
    }

    public void setCustomizeRemark(int customizeRemark) {
        this.customizeRemark = customizeRemark;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setInvoiceBillCategoryId(int invoiceBillCategoryId) {
        this.invoiceBillCategoryId = invoiceBillCategoryId;
    }

    public void setInvoiceBillProjectId(int invoiceBillProjectId) {
        this.invoiceBillProjectId = invoiceBillProjectId;
    }

    public void setLinkOrderNo(int linkOrderNo) {
        this.linkOrderNo = linkOrderNo;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setReportAmount(int reportAmount) {
        this.reportAmount = reportAmount;
    }
}
