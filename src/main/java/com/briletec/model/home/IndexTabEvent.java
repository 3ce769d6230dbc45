/*
 * Carries an int type code; the four constants give the values 1 to 4 for callers to compare
 * against.
 */
package com.briletec.model.home;

public class IndexTabEvent {

    public static final int INT_TYPE_HOME = 1;
    public static final int INT_TYPE_INVOICE_ONE = 2;
    public static final int INT_TYPE_INVOICE_TWO = 3;
    public static final int INT_TYPE_ME = 4;

    /**
     * Public and mutable; the constructor does not check it against the constants.
     */
    public int type;    //类型

    public IndexTabEvent(int type) {
        this.type = type;
    }

}
