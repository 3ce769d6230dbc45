/*
 * Wraps a single PayableInfo in a public field set at construction.
 */
package com.briletec.invoice.ui.me.buy;

import com.briletec.model.invoice.PayableInfo;

public class PayableInfoHolder {
    public PayableInfo payableInfo;

    public PayableInfoHolder(PayableInfo payableInfo) {
        this.payableInfo = payableInfo;
    }
}
