/*
 * Plain record of one invoice entry: id, code, number, user and department names, a type label and
 * a creation time, each stored and returned without change.
 */
package com.briletec.model.order;

import java.io.Serializable;

/**
 * 发票记录
 */
public class InvoiceRecordInfo implements Serializable {

    // 记录ID
    private String id;

    // 编号
    private String code;

    // 用户
    private String userName;

    // 部门
    private String departmentName;

    // 号码
    private String number;

    // 类型文字
    private String typeText;

    // 时间
    private long createAt;

    public String getCode() {
        return code;
    }

    /**
     * createAt is a primitive long, so a record whose time was never set reports 0 rather than
     * null; this class does not fix the unit.
     */
    public long getCreateAt() {
        return createAt;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    /**
     * typeText is stored as ready text; no code here derives it from a type value.
     */
    public String getTypeText() {
        return typeText;
    }

    public String getUserName() {
        return userName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
