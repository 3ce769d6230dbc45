/*
 * Mutable holder around one InvoiceInfo; the no-argument constructor leaves it null.
 */
package app.invoice.dialog;

import com.briletec.model.invoice.InvoiceInfo;

public class InvoiceItem {
    public InvoiceInfo invoice;
    public InvoiceItem() {
    }

    public InvoiceItem(InvoiceInfo invoice) {
        this.invoice = invoice;
    }
}
