/*
 * Serializable holder that splits companies into two lists, groupCompanys and singleCompanys, each
 * null until set. The getters return the stored list itself, so a caller's edits show in this
 * object.
 */
package com.briletec.model;

import java.io.Serializable;
import java.util.List;

public class GroupCompanyInfo implements Serializable {
    private List<CompanyInfo> groupCompanys;
    private List<CompanyInfo> singleCompanys;

    public List<CompanyInfo> getGroupCompanys() {
        return groupCompanys;
    }

    public void setGroupCompanys(List<CompanyInfo> groupCompanys) {
        this.groupCompanys = groupCompanys;
    }

    public List<CompanyInfo> getSingleCompanys() {
        return singleCompanys;
    }

    public void setSingleCompanys(List<CompanyInfo> singleCompanys) {
        this.singleCompanys = singleCompanys;
    }
}
