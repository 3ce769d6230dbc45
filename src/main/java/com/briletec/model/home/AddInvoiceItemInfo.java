/*
 * Holds a single unread string behind a plain getter and setter.
 */
package com.briletec.model.home;

public class AddInvoiceItemInfo {
    private String unread;

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }
}
