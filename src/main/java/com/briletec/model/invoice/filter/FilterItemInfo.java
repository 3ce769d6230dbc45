/*
 * One selectable filter entry pairing an id with a display value and a selected flag.
 */
package com.briletec.model.invoice.filter;

import java.io.Serializable;

public class FilterItemInfo implements Serializable {

    // ID
    private String id;

    // 项目值
    private String value;

    // 是否被选中
    private boolean isSelect;

    /**
     * Leaves id and value null and the selected flag false.
     */
    public FilterItemInfo() {
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The selected flag is not set here, so it starts false.
     */
    public FilterItemInfo(String id, String value) {
        this.id = id;
        this.value = value;
    }
}
