/*
 * Fills one invoice record row with the creation time, invoice code and number, and state text,
 * and shows the operator's name only when the signed-in user is an admin.
 */
package app.client.invoice.ui.me.order.record;

import android.text.TextUtils;

import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.invoice.ui.me.order.record.InvoiceRecordHolder;
import com.briletec.model.UserInfo;
import com.briletec.model.order.InvoiceRecordInfo;

import app.core.base.common.ui.adapter.BasePresenter;
import shared.common.data.account.user.UserManager;

public class InvoiceRecordAdapter extends BasePresenter<InvoiceRecordHolder, InvoiceRecordInfo> {
    @Override
    public void bind(InvoiceRecordHolder invoiceRecordHolder, InvoiceRecordInfo item, int pos) {
        // createAt is read as epoch milliseconds and shown to the minute.
        invoiceRecordHolder.mTvTime.setText(TimeUtils.millis2String(item.getCreateAt(), "yyyy-MM-dd HH:mm"));
        // The dash placeholder is written first and replaced only when the code is non-empty, so a
        // null or empty code both show the dash; the number below follows the same pattern.
        invoiceRecordHolder.mTvCode.setText("发票代码：-");
        if(!TextUtils.isEmpty(item.getCode())) {
            invoiceRecordHolder.mTvCode.setText(new StringBuilder().append("发票代码：").append(item.getCode()).toString());
        }

        invoiceRecordHolder.mTvNumber.setText("发票号码：-");
        if(!TextUtils.isEmpty(item.getNumber())) {
            invoiceRecordHolder.mTvNumber.setText(new StringBuilder().append("发票号码：").append(item.getNumber()).toString());
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // The name row is hidden (GONE) first and made VISIBLE only for an admin user, so
        // non-admins never see an operator label.
        invoiceRecordHolder.mTvName.setVisibility(8);
        if(userInfo.isAdmin()) {
            invoiceRecordHolder.mTvName.setVisibility(0);
            invoiceRecordHolder.mTvName.setText(new StringBuilder().append("操作人员:").append(item.getUserName()).toString());
        }

        invoiceRecordHolder.mTvState.setText(item.getTypeText());
    }
}
