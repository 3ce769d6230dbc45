/*
 * Empty marker class with no fields or behavior of its own.
 */
package app.invoice.dialog;

public class InvoiceEmptyState {
}
