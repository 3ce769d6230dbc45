/*
 * Serializable bean for a company record: name, owner and contact data, tax code and bank details,
 * approval fields, audit fields, usage counters with their balances, and a list of child companies
 * of the same type, so records can form a tree. All access goes through plain getters and setters
 * with no checks.
 */
package com.briletec.model;

import java.io.Serializable;
import java.util.List;

public class CompanyInfo implements Serializable {

    private String approvalData;
    private String approvalStatus;
    private String bank;
    private String bankAccount;
    private String businessLicense;
    /**
     * An int, while the check and discern counters below are longs.
     */
    private int businessRiskCountBalance;
    /**
     * Check count and total are longs but the balance is a String, so a caller comparing them must
     * parse the balance; nothing here keeps the three consistent.
     */
    private long checkCount;
    private String checkCountBalance;
    private long checkTotalCount;
    /**
     * Null until set; each child can hold children of its own, and serializing a company also
     * serializes its whole subtree.
     */
    private List<CompanyInfo> childCompany;
    /**
     * Timestamps are kept as Strings; no format is parsed or checked here.
     */
    private String createAt;
    private String createBy;
    /**
     * Same layout as the check counters: long count and total with a String balance.
     */
    private long discernCount;
    private String discernCountBalance;
    private long discernTotalCount;
    /**
     * Read as 0 if never set.
     */
    private int entry;
    private String establishAt;
    private String id;
    private String industryId;
    private String name;
    private String owner;
    private String phone;
    private String registerAddress;
    private String taxCode;
    private String updateAt;
    private String updateBy;
    private String userId;

    public String getApprovalData() {
        return approvalData;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getBank() {
        return bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public int getBusinessRiskCountBalance() {
        return businessRiskCountBalance;
    }

    public long getCheckCount() {
        return checkCount;
    }

    public String getCheckCountBalance() {
        return checkCountBalance;
    }

    public long getCheckTotalCount() {
        return checkTotalCount;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this company's children.
     */
    public List<CompanyInfo> getChildCompany() {
        return childCompany;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getCreateBy() {
        return createBy;
    }

    public long getDiscernCount() {
        return discernCount;
    }

    public String getDiscernCountBalance() {
        return discernCountBalance;
    }

    public long getDiscernTotalCount() {
        return discernTotalCount;
    }

    public int getEntry() {
        return entry;
    }

    public String getEstablishAt() {
        return establishAt;
    }

    public String getId() {
        return id;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Each setter stores its argument as given, with no null, format or range check.
     */
    public void setApprovalData(String approvalData) {
        this.approvalData = approvalData;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setBusinessRiskCountBalance(int businessRiskCountBalance) {
        this.businessRiskCountBalance = businessRiskCountBalance;
    }

    public void setCheckCount(long checkCount) {
        this.checkCount = checkCount;
    }

    public void setCheckCountBalance(String checkCountBalance) {
        this.checkCountBalance = checkCountBalance;
    }

    public void setCheckTotalCount(long checkTotalCount) {
        this.checkTotalCount = checkTotalCount;
    }

    /**
     * Stores the given list reference, not a copy.
     */
    public void setChildCompany(List<CompanyInfo> childCompany) {
        this.childCompany = childCompany;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setDiscernCount(long discernCount) {
        this.discernCount = discernCount;
    }

    public void setDiscernCountBalance(String discernCountBalance) {
        this.discernCountBalance = discernCountBalance;
    }

    public void setDiscernTotalCount(long discernTotalCount) {
        this.discernTotalCount = discernTotalCount;
    }

    /**
     * Accepts any int, including negatives.
     */
    public void setEntry(int entry) {
        this.entry = entry;
    }

    public void setEstablishAt(String establishAt) {
        this.establishAt = establishAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
