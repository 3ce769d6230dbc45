package com.briletec.model.invoice;

import java.io.Serializable;

/**
 * 汽车票. Only read through JSON: InvoiceFormBuilder shows and fills the busEx.* keys.
 */
public class BusExInfo implements Serializable {

    private String certainTime;
    private String startStation;
    private String destination;
    private String rider;
    private String userIdCard;
}
