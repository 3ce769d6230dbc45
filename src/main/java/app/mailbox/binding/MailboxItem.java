/*
 * Row model for a multi-type list adapter; getItemType returns itemType, which starts at 0 and so
 * matches neither TYPE_MAIL nor TYPE_VOUCHER until a caller sets it.
 */
package app.mailbox.binding;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briletec.model.email.MailVoucherInfo;

public class MailboxItem implements MultiItemEntity {
    public static final int TYPE_MAIL = 1;
    public static final int TYPE_VOUCHER = 2;
    public int itemType;
    public String senderEmail;
    public String mailDate;
    public String title;
    public int category;
    public int count;
    public MailVoucherInfo voucherInfo;

    public MailboxItem() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
