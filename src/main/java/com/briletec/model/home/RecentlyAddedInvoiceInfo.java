package com.briletec.model.home;

import com.briletec.model.invoice.InvoiceInfo;

import java.util.List;

/**
 * Home-page row with the invoices added most recently.
 */
public class RecentlyAddedInvoiceInfo {

    private List<InvoiceInfo> list;

    public List<InvoiceInfo> getList() {
        return list;
    }

    public void setList(List<InvoiceInfo> list) {
        this.list = list;
    }
}
