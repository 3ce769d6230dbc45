/*
 * Holds one titled group of filter items for a list screen; the list and title are stored as
 * given, and both stay null until their setters are called.
 */
package com.briletec.model.invoice.filter;

import java.io.Serializable;
import java.util.List;

/**
 * 列表过滤的Info
 */

public class FilterContentInfo implements Serializable {

    // 列表
    private List<FilterItemInfo> list;

    // 标题
    private String title;

    public List<FilterItemInfo> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<FilterItemInfo> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
