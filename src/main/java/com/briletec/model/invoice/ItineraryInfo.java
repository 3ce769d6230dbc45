package com.briletec.model.invoice;

import java.io.Serializable;

/**
 * One flight of an air itinerary (AirExInfo.itineraries). Only read through JSON:
 * InvoiceFormBuilder shows and fills these keys for each element of airEx.itineraries.
 */
public class ItineraryInfo implements Serializable {

    private String startStation;
    private String destination;
    private String number;
    private String certainDate;
    private String certainTime;
    private String seatLevel;
}
