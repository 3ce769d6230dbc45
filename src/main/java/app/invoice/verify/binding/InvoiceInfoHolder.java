/*
 * Wraps one InvoiceInfo in a public field that callers can reassign.
 */
package app.invoice.verify.binding;

import com.briletec.model.invoice.InvoiceInfo;

public class InvoiceInfoHolder {
  public InvoiceInfo invoiceInfo;

  public InvoiceInfoHolder(InvoiceInfo invoiceInfo) {
    this.invoiceInfo = invoiceInfo;
  }
}
