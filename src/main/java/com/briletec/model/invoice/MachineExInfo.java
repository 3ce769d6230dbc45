package com.briletec.model.invoice;

import java.io.Serializable;

/**
 * Extras of a machine-printed invoice (InvoiceInfo.machineEx). No caller or form key reads a
 * member of it.
 */
public class MachineExInfo implements Serializable {
}
