/*
 * Wraps one BillTypeInfo in a mutable holder object.
 */
package app.invoice.attribution;

import com.briletec.model.invoice.BillTypeInfo;

public class BillTypeHolder {
    public BillTypeInfo info;

    public BillTypeHolder(BillTypeInfo info){
        this.info = info;
    }
}
