package com.briletec.model;

import java.io.Serializable;

/**
 * Answer of alipay/invoice/sync. No caller reads a member of it.
 */
public class SignInvoiceInfo implements Serializable {
}
