package com.briletec.model.invoice;

import com.briletec.model.ListResponse;

/**
 * A page of the invoice wallet with the totals of the whole filtered list: invoice count, amount
 * without tax, amount with tax and tax, as text.
 */
public class InvoiceListInfo<T> extends ListResponse<T> {

    private String total;
    private String amount;
    private String amountTax;
    private String tax;

    public String getTotal() {
        return total;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountTax() {
        return amountTax;
    }

    public String getTax() {
        return tax;
    }
}
