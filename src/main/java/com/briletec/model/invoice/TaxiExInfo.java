package com.briletec.model.invoice;

import java.io.Serializable;

/**
 * 出租车票. Only read through JSON: InvoiceFormBuilder shows and fills the taxiEx.* keys.
 */
public class TaxiExInfo implements Serializable {

    private String carNumber;
    private String mileage;
    private String upTime;
    private String downTime;
}
