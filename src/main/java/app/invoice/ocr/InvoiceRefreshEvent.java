/*
 * Event pairing an invoice with whether it was added or updated.
 */
package app.invoice.ocr;

import com.briletec.model.invoice.InvoiceInfo;

public class InvoiceRefreshEvent {

    /**
     * Expected values for type; the constructor and setType accept any int without checking.
     */
    public static int TYPE_ADD = 1;
    public static int TYPE_UPDATE = 2;

    private InvoiceInfo invoiceInfo;

    private int type;

    public InvoiceRefreshEvent(int type, InvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
        this.type = type;
    }

    public InvoiceInfo getInvoiceInfo() {
        return invoiceInfo;
    }

    public int getType() {
        return type;
    }

    public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "InvoiceRefreshEvent{" +
                ", invoiceInfo=" + invoiceInfo +
                ", type=" + type +
                '}';
    }
}
