package com.briletec.model.invoice;

import java.io.Serializable;

/**
 * One goods line of a VAT invoice (InvoiceInfo.items). Only read through JSON: InvoiceFormBuilder
 * shows these keys for each element of items.
 */
public class InvoiceItem implements Serializable {

    private String commodityName;
    private String unitPrice;
    private String quantity;
    private String amount;
    private String taxRate;
    private String tax;
}
