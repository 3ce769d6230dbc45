/*
 * Serializable record holding an amount and two counts kept as text, creation and update stamps
 * with who made them, a status code, and separate app and web display flags. It has no logic
 * beyond plain accessors.
 */
package com.briletec.model;

import java.io.Serializable;

/**
 * 识别充值额度
 **/
public class RechargeInfo implements Serializable{

    /**
     * Kept as a String, so it holds the amount exactly as given. Summing or comparing amounts
     * needs parsing first, and unparsable text fails only at that point.
     */
    private String amount;
    private boolean appDisplay;
    /**
     * Stored as text like amount and discernCount, not as a number.
     */
    private String checkCount;
    /**
     * Primitive long, so a missing stamp reads as 0, unlike UserInfo, whose boxed Long stamps can
     * be null; updateAt behaves the same way.
     */
    private long createAt;
    private String createBy;
    private String discernCount;
    private String id;
    /**
     * Defaults to 0 when never set, so an unset status cannot be told from a status of 0.
     */
    private int status;
    private long updateAt;
    private String updateBy;
    private boolean webDisplay;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isAppDisplay() {
        return appDisplay;
    }

    public void setAppDisplay(boolean appDisplay) {
        this.appDisplay = appDisplay;
    }

    public String getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(String checkCount) {
        this.checkCount = checkCount;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getDiscernCount() {
        return discernCount;
    }

    public void setDiscernCount(String discernCount) {
        this.discernCount = discernCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public boolean isWebDisplay() {
        return webDisplay;
    }

    public void setWebDisplay(boolean webDisplay) {
        this.webDisplay = webDisplay;
    }
}
