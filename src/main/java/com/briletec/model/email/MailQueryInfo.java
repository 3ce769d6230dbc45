package com.briletec.model.email;

import java.io.Serializable;

/**
 * Import state of one bound mailbox (mail/query, mail/start); state 0 means no import is running.
 */
public class MailQueryInfo implements Serializable {

    private String email;
    private int state;

    public String getEmail() {
        return email;
    }

    public int getState() {
        return state;
    }
}
