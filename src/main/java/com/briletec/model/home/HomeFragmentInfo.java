/*
 * Pairs an unread string with a list of InvoiceInfo items. Both are stored as given, and toString
 * prints them for logging.
 */
package com.briletec.model.home;

import com.briletec.model.invoice.InvoiceInfo;

import java.io.Serializable;
import java.util.List;

public class HomeFragmentInfo implements Serializable {
    private String unread;
    private List<InvoiceInfo> list;

    public List<InvoiceInfo> getList() {
        return list;
    }

    public String getUnread() {
        return unread;
    }

    public void setList(List<InvoiceInfo> list) {
        this.list = list;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    /**
     * Appends the list's own toString, so the output grows with the number of invoices; a null
     * field prints as "null".
     */
    @Override
    public String toString() {
        return "HomeFragmentInfo{" +
                "unread='" + unread + '\'' +
                ", list=" + list +
                '}';
    }
}
