package com.briletec.model.invoice;

import java.io.Serializable;

/**
 * 火车票. Only read through JSON: InvoiceFormBuilder shows and fills the trainEx.* keys.
 */
public class TrainExInfo implements Serializable {

    private String certainTime;
    private String rider;
    private String userIdCard;
    private String number;
    private String seatLevel;
    private String startStation;
    private String destination;
}
