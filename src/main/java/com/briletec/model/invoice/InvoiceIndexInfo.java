/*
 * Groups a list of PayableInfo entries and a list of InvoiceInfo entries, each with a plain getter
 * and setter. Both lists start null and are stored by reference exactly as passed to the setters.
 */
package com.briletec.model.invoice;

import java.io.Serializable;
import java.util.List;

public class InvoiceIndexInfo implements Serializable {


    private List<PayableInfo> invoicePayableDTOS;
    private List<InvoiceInfo> invoiceVos;

    public List<PayableInfo> getInvoicePayableDTOS() {
        return invoicePayableDTOS;
    }

    public List<InvoiceInfo> getInvoiceVos() {
        return invoiceVos;
    }

    public void setInvoicePayableDTOS(List<PayableInfo> invoicePayableDTOS) {
        this.invoicePayableDTOS = invoicePayableDTOS;
    }

    public void setInvoiceVos(List<InvoiceInfo> invoiceVos) {
        this.invoiceVos = invoiceVos;
    }
}
