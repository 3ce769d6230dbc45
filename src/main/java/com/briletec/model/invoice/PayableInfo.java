/*
 * Serializable record of a company's invoicing profile: bank, tax number, company name, address,
 * phone, bank account, mail, an id, an owning user id, and a list of AddressCityInfo. Two boolean
 * flags, isSelect and isEdit, start false and change only through setSelect and setEdit. All
 * accessors read or assign fields directly, with no validation, so the tax number and account are
 * stored exactly as given.
 */
package com.briletec.model.invoice;

import com.briletec.model.city.AddressCityInfo;

import java.io.Serializable;
import java.util.List;

public class PayableInfo implements Serializable {

    private String bank;//开户行
    private String taxCode;//纳税人识别号
    private String companyName;//公司名称
    private String address;//地址
    private String phone;//电话
    /**
     * The id and userId are separate strings, and nothing here ties one to the other.
     */
    private String id;
    private String bankAccount;//开户行账号
    private String userId;
    private String mail;//邮箱
    /**
     * With isSelect()/setSelect() and isEdit()/setEdit(), bean-style tools see the properties as
     * "select" and "edit", while the fields are named isSelect and isEdit.
     */
    private boolean isSelect = false;
    private boolean isEdit = false;
    /**
     * Null until setListCity is called. The getter returns the same reference, so changes made
     * through it affect this object.
     */
    private List<AddressCityInfo> listCity;

    public String getAddress() {
        return address;
    }

    public String getBank() {
        return bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getId() {
        return id;
    }

    public List<AddressCityInfo> getListCity() {
        return listCity;
    }

    public String getMail() {
        return mail;
    }

    public String getPhone() {
        return phone;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Assigns without "this." because the parameter name edit differs from the field isEdit.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListCity(List<AddressCityInfo> listCity) {
        this.listCity = listCity;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
