/*
 * Message describing a change to one row of a list: what happened in type, where in position, an
 * optional payload in data, an optional id, and which refreshType to apply. Fields are public and
 * most also have accessors; title and keyName have none and can only be set directly. The
 * constructors differ only in which of these fields they fill.
 */
package com.briletec.model;

import java.io.Serializable;

public class SelectDataEvent implements Serializable {
    public int position;//位置
    public int refreshType;//0:自己刷新 1：整体刷新 2：局部刷新
    public boolean isCheckCost;//是否选择费用类型成本之外
    public Object data;
    public String type;//add || delete 两种服务
    public String title;//標題
    public String id;//标识（以便有序选择）
    public String keyName;


    /**
     * Interface fields are implicitly public static final, so these two nested interfaces serve
     * only as holders of string constants.
     */
    public interface nodeType {
        String DIRECTDIALOG = "directDialog";//直接服务调用弹框
        String DIRECTJUMP = "directJump";//直接服务跳转页面
    }

    public interface typeOperation {
        /**
         * Values for the type field, matching the add and delete noted beside it.
         */
        String ADD = "add";//添加
        String DELETE = "delete";//删除
    }

    /**
     * Defaults refreshType to 2, as do the overloads without a refreshType argument; only the two
     * overloads that take it store another value.
     */
    public SelectDataEvent() {
        this.refreshType = 2;
    }

    public SelectDataEvent(String type, int position) {
        this.type = type;
        this.position = position;
        this.refreshType = 2;
    }

    public SelectDataEvent(String type, int position, int refreshType) {
        this.type = type;
        this.position = position;
        this.refreshType = refreshType;
    }

    public SelectDataEvent(String type, int position, Object data, int refreshType) {
        this.type = type;
        this.position = position;
        this.data = data;
        this.refreshType = refreshType;
    }

    public SelectDataEvent(String type, int position, Object data) {
        this.type = type;
        this.position = position;
        this.data = data;
        this.refreshType = 2;
    }

    /**
     * The only constructor that sets id; every other one leaves it null until setId is called.
     */
    public SelectDataEvent(String id, String type, int position, Object data) {
        this.id = id;
        this.type = type;
        this.position = position;
        this.data = data;
        this.refreshType = 2;
    }

    public Object getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public String getType() {
        return type;
    }

    public boolean isCheckCost() {
        return isCheckCost;
    }

    public void setCheckCost(boolean checkCost) {
        isCheckCost = checkCost;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SelectDataEvent{" +
                "position=" + position +
                ", refreshType=" + refreshType +
                ", data=" + data +
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
