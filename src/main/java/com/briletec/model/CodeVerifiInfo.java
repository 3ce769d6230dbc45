package com.briletec.model;

/**
 * Picture captcha: the image as base64 and its uuid from the server, and the user's answer.
 */
public class CodeVerifiInfo {

    private String uuid;
    private String base64;
    private String value;

    public String getUuid() {
        return uuid;
    }

    public String getBase64() {
        return base64;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
