package com.briletec.model;

import java.io.Serializable;

/**
 * One business row of the home page: a name and an amount shown as given.
 */
public class BusinessInfo implements Serializable {

    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }
}
