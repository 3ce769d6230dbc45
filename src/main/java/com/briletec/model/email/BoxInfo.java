package com.briletec.model.email;

import java.io.Serializable;

/**
 * Row type of MailboxInfo.content. No caller reads a member of it.
 */
public class BoxInfo implements Serializable {
}
