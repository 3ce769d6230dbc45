/*
 * Bundles the filter choices for a list screen into content groups, type items and status items,
 * each list starting empty so a fresh object never returns null from its getters.
 */
package com.briletec.model.invoice.filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表过滤的Info
 */

public class FilterInfos implements Serializable {

    // 内容
    private List<FilterContentInfo> content = new ArrayList<>();

    // 类型
    private List<FilterItemInfo> types = new ArrayList<>();

    // 状态
    private List<FilterItemInfo> statuses = new ArrayList<>();

    public List<FilterContentInfo> getContent() {
        return content;
    }

    public List<FilterItemInfo> getStatuses() {
        return statuses;
    }

    public List<FilterItemInfo> getTypes() {
        return types;
    }

    /**
     * Setters replace the stored reference, so passing null here makes the matching getter return
     * null.
     */
    public void setContent(List<FilterContentInfo> content) {
        this.content = content;
    }

    public void setStatuses(List<FilterItemInfo> statuses) {
        this.statuses = statuses;
    }

    public void setTypes(List<FilterItemInfo> types) {
        this.types = types;
    }
}
