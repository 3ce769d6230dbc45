package com.briletec.model.invoice;

import java.io.Serializable;

/**
 * A selectable option (bill type, department): id is what gets saved, value the text shown.
 * message is read from UserInfo.companyIllegalSetDTO.
 */
public class ValueInfo implements Serializable {

    private String id;
    private String value;
    private String message;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}
