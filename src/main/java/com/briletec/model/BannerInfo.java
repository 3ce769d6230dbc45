/*
 * Serializable bean for one banner entry: its content and title, icon, width and height, sort key,
 * link type, login and share flags, optional share details, and a string map of extra values.
 * Values go in and out only through plain getters and setters with no checks.
 */
package com.briletec.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BannerInfo implements Serializable {

    private String content;
    private String gotoType;
    /**
     * Width and height are ints and read as 0 if never set.
     */
    private int height;
    private String icon;
    private String id;
    private int isLogin;
    private String operateId;
    private int share;
    /**
     * If this is non-null, serializing the banner succeeds only if ShareInfo is serializable too.
     */
    private ShareInfo shareDTO;
    private String sort;
    private String title;
    private int width;
    /**
     * Starts as an empty HashMap, so getKv is non-null on a fresh object; setKv can replace it
     * with null.
     */
    private Map<String, String> kv = new HashMap<>();

    public String getContent() {
        return content;
    }

    public String getGotoType() {
        return gotoType;
    }

    public int getHeight() {
        return height;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getIsLogin() {
        return isLogin;
    }

    /**
     * Returns the live map, so changes made by a caller change this banner.
     */
    public Map<String, String> getKv() {
        return kv;
    }

    public String getOperateId() {
        return operateId;
    }

    public int getShare() {
        return share;
    }

    public ShareInfo getShareDTO() {
        return shareDTO;
    }

    public String getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGotoType(String gotoType) {
        this.gotoType = gotoType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * Keeps the given map itself, not a copy.
     */
    public void setKv(Map<String, String> kv) {
        this.kv = kv;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setShareDTO(ShareInfo shareDTO) {
        this.shareDTO = shareDTO;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }


}
