/*
 * Serializable holder for road-toll invoice details, reached from InvoiceInfo through its
 * roadTollEx field. Area, car number, entrance, exit and time are plain strings that are null
 * until set, and each accessor reads or writes one field directly.
 */
package com.briletec.model.invoice;

import java.io.Serializable;

/**
 * 路桥费
 */
public class RoadTollExInfo implements Serializable {
    private String area;
    private String carNumber;
    private String entrance;
    private String exit;
    /**
     * Kept as text in whatever form was supplied. No date or time parsing or format check happens
     * here.
     */
    private String time;

    public String getArea() {
        return area;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getEntrance() {
        return entrance;
    }

    public String getExit() {
        return exit;
    }

    public String getTime() {
        return time;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setExit(String exit) {
        this.exit = exit;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
