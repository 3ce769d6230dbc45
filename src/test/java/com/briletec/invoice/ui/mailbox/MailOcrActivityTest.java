package com.briletec.invoice.ui.mailbox;

import com.briletec.invoice.ui.mailbox.ocr.MailOcrActivity;
import com.briletec.stubserver.ServerState;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MailOcrActivityTest extends MailboxTestSupport {

    @Test
    public void checksTheSelectedInvoicesOfTheMailsIntoTheWallet() {
        sendMail(ServerState.exclusiveAddress(user), 1000L, "发票", "甲公司", "100.00", "乙公司", "50.50");
        // sent to a bound mailbox that was never imported: not in the app
        bindMailbox("me@corp.example");
        sendMail("me@corp.example", 1000L, "未导入", "丙公司", "9.00");
        MailOcrActivity activity = Robolectric.buildActivity(MailOcrActivity.class).setup().get();
        waitFor(() -> activity.mPageView.recyclerView.getChildCount() == 2);
        click(activity.mTvOk);
        assertEquals("请至少选择一张发票", ShadowToast.getTextOfLatestToast());

        click(activity.mPageView.recyclerView.getChildAt(0));
        assertEquals("共选中1张，合计 ￥100.00 元", activity.mTvTotalCash.getText().toString());
        activity.mBoxAllSelect.setChecked(true);
        assertEquals("共选中2张，合计 ￥150.50 元", activity.mTvTotalCash.getText().toString());

        // no checks bought
        click(activity.mTvOk);
        waitFor(() -> "查验次数不足".equals(ShadowToast.getTextOfLatestToast()));
        buyChecks(5);
        click(activity.mTvOk);
        waitFor(activity::isFinishing);
        List<JsonObject> wallet = state.invoices.stream().filter(i -> user.id.equals(i.get("userId").getAsString())).toList();
        assertEquals(2, wallet.size());
        assertEquals("3", state.balance(company.id, "checkCount", "CHECK"));
        // the result list is issue 6's screen, not in this build
        assertNull(nextStarted());
    }
}
