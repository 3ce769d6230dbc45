/*
 * Serializable holder for the extra details of a motor-vehicle invoice, reached from InvoiceInfo
 * through its motorVehicleEx field. Every field is a String, null until set, and each getter or
 * setter simply returns or assigns one field without validation or copying. Values that look
 * numeric, such as tonnage or the maximum figure, are kept as text, so no unit, range or format
 * checking happens here.
 */
package com.briletec.model.invoice;

import java.io.Serializable;

/**
 * 机动车
 */
public class MotorVehicleExInfo implements Serializable {
    /**
     * Free text with no enumeration behind it, so any string is accepted.
     */
    private String carType;
    private String certification;
    private String dutyPaidNumber;//完税证明号码
    private String engineNumber;
    private String frameNumber;
    private String importNumber;
    private String inspectionNumber;
    private String makeType;
    /**
     * Maximum and tonnage are strings, so "1.5" and "1.50" are stored as different values. Any
     * numeric use needs the caller to parse them.
     */
    private String maximum;
    private String productionPlace;
    /**
     * The seller account and phone stored here are independent of InvoiceInfo's salesBank and
     * salesAddressPhone. Nothing copies or reconciles the two sets of fields.
     */
    private String salesAccount;
    private String salesPhone;
    /**
     * Holds one combined text value; this class does not split it into parts.
     */
    private String taxAndCode;
    private String tonnage;

    public String getCarType() {
        return carType;
    }

    public String getCertification() {
        return certification;
    }

    public String getDutyPaidNumber() {
        return dutyPaidNumber;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public String getImportNumber() {
        return importNumber;
    }

    public String getInspectionNumber() {
        return inspectionNumber;
    }

    public String getMakeType() {
        return makeType;
    }

    public String getMaximum() {
        return maximum;
    }

    public String getProductionPlace() {
        return productionPlace;
    }

    public String getSalesAccount() {
        return salesAccount;
    }

    public String getSalesPhone() {
        return salesPhone;
    }

    public String getTaxAndCode() {
        return taxAndCode;
    }

    public String getTonnage() {
        return tonnage;
    }

    /**
     * Assigns directly. Passing null clears the value, and getCarType then returns null.
     */
    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public void setDutyPaidNumber(String dutyPaidNumber) {
        this.dutyPaidNumber = dutyPaidNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setImportNumber(String importNumber) {
        this.importNumber = importNumber;
    }

    public void setInspectionNumber(String inspectionNumber) {
        this.inspectionNumber = inspectionNumber;
    }

    public void setMakeType(String makeType) {
        this.makeType = makeType;
    }

    public void setMaximum(String maximum) {
        this.maximum = maximum;
    }

    public void setProductionPlace(String productionPlace) {
        this.productionPlace = productionPlace;
    }

    public void setSalesAccount(String salesAccount) {
        this.salesAccount = salesAccount;
    }

    public void setSalesPhone(String salesPhone) {
        this.salesPhone = salesPhone;
    }

    public void setTaxAndCode(String taxAndCode) {
        this.taxAndCode = taxAndCode;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }
}
