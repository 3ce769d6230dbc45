package com.briletec.model;

import java.io.Serializable;

/**
 * App configuration loaded at start-up. The upper-case fields keep the server's JSON keys; TS is
 * the server time in milliseconds as text.
 */
public class AppConfigInfo implements Serializable {

    private String domainName;
    private String TS;
    private BannerInfo AD;
    private BannerInfo HOME_AD;
    private String DOWNLOAD_URL;
    private String MD5;

    public String getDomainName() {
        return domainName;
    }

    public String getTS() {
        return TS;
    }

    public BannerInfo getAD() {
        return AD;
    }

    public BannerInfo getHOME_AD() {
        return HOME_AD;
    }

    public String getDOWNLOAD_URL() {
        return DOWNLOAD_URL;
    }

    public String getMD5() {
        return MD5;
    }
}
