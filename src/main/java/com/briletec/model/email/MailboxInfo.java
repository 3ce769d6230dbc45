/*
 * Holds one page of mailbox results: a list of BoxInfo entries plus paging flags and totals. Each
 * field has a plain getter and setter, with no checks and no copying.
 */
package com.briletec.model.email;

import java.io.Serializable;
import java.util.List;

public class MailboxInfo implements Serializable {

    /**
     * The list is stored by reference, so changes made through getContent() change this object. It
     * stays null until setContent is called.
     */
    private List<BoxInfo> content;
    /**
     * Kept apart from content and never checked against content's actual size.
     */
    private int contentSize;
    private boolean first;
    private boolean last;
    private Object tabId;
    /**
     * Both totals are strings, so callers must parse them before doing any arithmetic.
     */
    private String totalElements;
    private String totalPages;

    public List<BoxInfo> getContent() {
        return content;
    }

    public int getContentSize() {
        return contentSize;
    }

    public Object getTabId() {
        return tabId;
    }

    public String getTotalElements() {
        return totalElements;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }

    public void setContent(List<BoxInfo> content) {
        this.content = content;
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setTabId(Object tabId) {
        this.tabId = tabId;
    }

    public void setTotalElements(String totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }
}
