/*
 * Pairs a PayableInfo with a class name string in two public, mutable fields set by the
 * constructor.
 */
package ui.invoice.title.binding;

import com.briletec.model.invoice.PayableInfo;

public class PayableInfoEntry {
    public PayableInfo info;
    public String className;

    public PayableInfoEntry(PayableInfo info, String className) {
        this.info = info;
        this.className = className;
    }
}
