/*
 * Wraps a single InvoiceInfo in a public field set at construction.
 */
package app.invoice.detail;

import com.briletec.model.invoice.InvoiceInfo;

public class InvoiceItemWrapper {

    public InvoiceInfo invoiceInfo;

    public InvoiceItemWrapper(InvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }
}
