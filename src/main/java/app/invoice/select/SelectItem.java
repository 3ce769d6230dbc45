/*
 * Pairs a ValueInfo with an int type; both fields are public and mutable.
 */
package app.invoice.select;

import com.briletec.model.invoice.ValueInfo;

public class SelectItem {
    public ValueInfo value;
    public int type;

    public SelectItem(ValueInfo value, int type) {
        this.value = value;
        this.type = type;
    }
}
