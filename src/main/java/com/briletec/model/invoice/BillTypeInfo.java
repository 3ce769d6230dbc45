/*
 * Holds one record made of string ids and an amount, two ValueInfo objects for project and type, a
 * separate typeName string, and a linked UserInfo. All values pass through plain getters and
 * setters, with no checks or conversion.
 */
package com.briletec.model.invoice;

import com.briletec.model.UserInfo;

import java.io.Serializable;

public class BillTypeInfo implements Serializable {


    /**
     * customizeRemark : xx
     * id : xx
     * invoiceBillCategoryId : xx
     * linkOrderNo : xx
     * ownerId : xx
     * projectInfo : {"flag":"2","typeName":"接受报销"}
     * reportAmount : xx
     * typeInfo : {"flag":"2","typeName":"接受报销"}
     * typeName : xx
     * user : {"avatar":"xx","flag":"2","id":"xx","name":"xx","photo":"xx"}
     */

    private String customizeRemark;
    /**
     * Every id, order number and amount here is a string, so an empty or non-numeric value is
     * accepted as set. Comparing or summing these values requires parsing, and that can fail on
     * such input.
     */
    private String id;
    private String invoiceBillCategoryId;
    private String linkOrderNo;
    private String ownerId;
    /**
     * projectInfo and typeInfo share the ValueInfo type but are independent objects. Neither is
     * filled in from the typeName string field, and typeName is not read from typeInfo.
     */
    private ValueInfo projectInfo;
    private String reportAmount;
    private ValueInfo typeInfo;
    private String typeName;
    /**
     * Stored by reference: getUser returns the same object that was passed to setUser, so changing
     * it outside this class also changes this record.
     */
    private UserInfo user;

    public String getCustomizeRemark() {
        return customizeRemark;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceBillCategoryId() {
        return invoiceBillCategoryId;
    }

    public String getLinkOrderNo() {
        return linkOrderNo;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public ValueInfo getProjectInfo() {
        return projectInfo;
    }

    public String getReportAmount() {
        return reportAmount;
    }

    public ValueInfo getTypeInfo() {
        return typeInfo;
    }

    public String getTypeName() {
        return typeName;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setCustomizeRemark(String customizeRemark) {
        this.customizeRemark = customizeRemark;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceBillCategoryId(String invoiceBillCategoryId) {
        this.invoiceBillCategoryId = invoiceBillCategoryId;
    }

    public void setLinkOrderNo(String linkOrderNo) {
        this.linkOrderNo = linkOrderNo;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setProjectInfo(ValueInfo projectInfo) {
        this.projectInfo = projectInfo;
    }

    public void setReportAmount(String reportAmount) {
        this.reportAmount = reportAmount;
    }

    public void setTypeInfo(ValueInfo typeInfo) {
        this.typeInfo = typeInfo;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
