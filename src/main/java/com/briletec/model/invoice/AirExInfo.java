/*
 * Holds one record with a name, an id card, several fee strings, codes and a list of ItineraryInfo
 * entries. Every scalar field has a plain getter and setter.
 */
package com.briletec.model.invoice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AirExInfo implements Serializable {


    /**
     * airportImprovementFee : xxx
     * fuelSurcharges : xx
     * idCard : xx
     * itineraries : [{"airportBuildFee":"xx","departureDate":"xxx","destinationAirport":"xxx","fareBasis":"xx","fromAirport":"xx","premium":"xxx","ticketNumber":"xx","unit":"xx"}]
     * name : xx
     * premium : xx
     * salesCode : xx
     * total : xx
     * verificationCode : xx
     */

    private String airportImprovementFee;
    /**
     * All amounts here are strings, and nothing in this class parses or sums them. For example,
     * total is stored as set and is never computed from premium and the fees.
     */
    private String fuelSurcharges;
    private String idCard;
    private String name;
    private String premium;
    private String salesCode;
    private String total;
    private String unit;
    private String verificationCode;
    /**
     * Public and initialised to an empty list, so getItineraries() returns a non-null list until
     * setItineraries or a direct assignment replaces it. Either of those can leave it null.
     */
    public List<ItineraryInfo> itineraries = new ArrayList<>();

    public String getAirportImprovementFee() {
        return airportImprovementFee;
    }

    public String getFuelSurcharges() {
        return fuelSurcharges;
    }

    public String getIdCard() {
        return idCard;
    }

    public List<ItineraryInfo> getItineraries() {
        return itineraries;
    }

    public String getName() {
        return name;
    }

    public String getPremium() {
        return premium;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public String getTotal() {
        return total;
    }

    public String getUnit() {
        return unit;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setAirportImprovementFee(String airportImprovementFee) {
        this.airportImprovementFee = airportImprovementFee;
    }

    public void setFuelSurcharges(String fuelSurcharges) {
        this.fuelSurcharges = fuelSurcharges;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Replaces the list reference outright; the earlier list is dropped, not merged, and the
     * caller's list is shared rather than copied.
     */
    public void setItineraries(List<ItineraryInfo> itineraries) {
        this.itineraries = itineraries;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
