/*
 * Serializable account record holding identity and contact strings, token strings, role and
 * department data, invoice and unread counters, audit stamps, the current company plus a list of
 * companies, and a ValueInfo. Every member is a plain accessor except isAdmin, which derives an
 * admin check from roleType. Strings and objects stay null until set, and the int counters default
 * to 0.
 */
package com.briletec.model;

import com.briletec.model.invoice.ValueInfo;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

    private String nickname;
    private String gender;
    private String openid;
    private String unionid;
    private String email;
    private String phone;
    private String keyCode;
    private String id;
    private String authId;
    /**
     * token and accessToken are two separate fields. Nothing here derives one from the other, so
     * each must be set on its own.
     */
    private String token;
    private String accessToken;
    private String inviteUrl;
    private String inviteCode;
    private String realname;
    private String roleName;
    /**
     * submitInvoiceNum, activated and unReadNum are primitive ints, so an absent value reads as 0
     * and cannot be told from a real 0.
     */
    private int submitInvoiceNum;
    private String roleType;
    private String departmentName;
    private String departmentId;
    private int activated;
    private int unReadNum;
    private String avatar;
    private String updateBy;
    private String roleId;
    private String userId;
    /**
     * Boxed Long, unlike the long stamps in RechargeInfo, so an unset value is null. Unboxing it
     * into a long, as in long t = getUpdateAt(), then throws NullPointerException.
     */
    private Long updateAt;
    private String createBy;
    private Long createAt;
    /**
     * company is stored on its own and is not looked up in companyList, so keeping it a member of
     * that list is left to whoever sets them.
     */
    private CompanyInfo company;
    private List<CompanyInfo> companyList;
    private ValueInfo companyIllegalSetDTO;//权限配置分组内选中用户列表

    public ValueInfo getCompanyIllegalSetDTO() {
        return companyIllegalSetDTO;
    }

    public void setCompanyIllegalSetDTO(ValueInfo companyIllegalSetDTO) {
        this.companyIllegalSetDTO = companyIllegalSetDTO;
    }

    /**
     * Returns the boxed value, which is null when never set; the matching setter sits further down
     * beside setUpdateAt.
     */
    public Long getCreateAt() {
        return createAt;
    }

    public Long getUpdateAt() {
        return updateAt;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getSubmitInvoiceNum() {
        return submitInvoiceNum;
    }

    public void setSubmitInvoiceNum(int submitInvoiceNum) {
        this.submitInvoiceNum = submitInvoiceNum;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public int getActivated() {
        return activated;
    }

    public void setActivated(int activated) {
        this.activated = activated;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUpdateAt(Long updateAt) {
        this.updateAt = updateAt;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateAt(Long createAt) {
        this.createAt = createAt;
    }

    public CompanyInfo getCompany() {
        return company;
    }

    public void setCompany(CompanyInfo company) {
        this.company = company;
    }

    /**
     * Returns the stored list itself, null until setCompanyList is called; edits made through it
     * change this record.
     */
    public List<CompanyInfo> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<CompanyInfo> companyList) {
        this.companyList = companyList;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * Calls equals on the constant, so a null roleType returns false instead of throwing. The
     * match is exact and case-sensitive: "ADMIN" gives true, while "admin" or "ADMIN " with a
     * trailing space give false. roleName and roleId play no part.
     */
    public boolean isAdmin() {
        if ("ADMIN".equals(roleType)) {
            return true;
        }
        return false;
    }
}
