/*
 * Carries the filter a list screen currently has applied: sort choice, search key, chosen types
 * and statuses, billing and entry date ranges, status and sign date. Every field is read and
 * written directly, with no checks linking them.
 */
package com.briletec.model.invoice.filter;

import java.io.Serializable;
import java.util.List;

/**
 * 列表过滤的状态Info
 */

public class FilterStateInfo implements Serializable {

    /**
     * Candidate codes for the type field; nothing in this class compares type against them.
     */
    public static int TYPE_SORT_FILTER = 1;
    public static int TYPE_INVOICE_FILTER = 2;
    public static int TYPE_DATA_FILTER = 3;
    public static int TYPE_INVOICE_INPUT_STATE_FILTER = 4;
    public static int TYPE_INVOICE_SIGN_TIME = 5;

    // 排序项目
    private FilterItemInfo sortInfo;

    // 搜索Key
    private String searchKey;

    /**
     * Defaults to 0, which matches none of the codes above, until setType is called.
     */
    private int type;

    // 选择的类型
    private List<FilterItemInfo> listType;

    // 选择的状态
    private List<FilterItemInfo> listState;

    // 开票开始时间
    private String billingStart;

    // 开票结束时间
    private String billingEnd;

    // 入账开始时间
    private String entryStart;

    // 入账结束时间
    private String entryEnd;

    // 状态
    private String status;

    // 签名日期
    private String signDate;

    /**
     * Date bounds are kept as plain strings; no format is parsed or checked here, and a start
     * later than its end is not rejected.
     */
    public String getBillingEnd() {
        return billingEnd;
    }

    public String getBillingStart() {
        return billingStart;
    }

    public String getEntryEnd() {
        return entryEnd;
    }

    public String getEntryStart() {
        return entryStart;
    }

    /**
     * Unlike the lists in FilterInfos, the lists here have no initializer, so this returns null
     * until setListState is called.
     */
    public List<FilterItemInfo> getListState() {
        return listState;
    }

    public List<FilterItemInfo> getListType() {
        return listType;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSignDate() {
        return signDate;
    }

    public FilterItemInfo getSortInfo() {
        return sortInfo;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setBillingEnd(String billingEnd) {
        this.billingEnd = billingEnd;
    }

    public void setBillingStart(String billingStart) {
        this.billingStart = billingStart;
    }

    public void setEntryEnd(String entryEnd) {
        this.entryEnd = entryEnd;
    }

    public void setEntryStart(String entryStart) {
        this.entryStart = entryStart;
    }

    public void setListState(List<FilterItemInfo> listState) {
        this.listState = listState;
    }

    public void setListType(List<FilterItemInfo> listType) {
        this.listType = listType;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    /**
     * Stores the reference given, so later changes to that FilterItemInfo, such as its selected
     * flag, show through here.
     */
    public void setSortInfo(FilterItemInfo sortInfo) {
        this.sortInfo = sortInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
