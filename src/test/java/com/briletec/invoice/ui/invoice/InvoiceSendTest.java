/*
 * Covers two ways of sending selected wallet invoices: by e-mail from the wallet page, and to the
 * company from the send screen that the title bar's right button starts. Invoices are seeded with
 * WalletFixture and rows are picked by subject. Results are read back from the stub server's
 * state: the recorded mail, each invoice's auditState, and the duplicates list opened from the
 * result dialog.
 */
package com.briletec.invoice.ui.invoice;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.invoice.AppTestSupport;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.repeat.RepeatInvoiceListActivity;
import com.briletec.invoice.ui.invoice.send.InvoiceSendActivity;
import com.briletec.invoice.ui.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import lib.app.invoice.util.LocalCache;

import static com.briletec.invoice.ui.invoice.InvoiceFilterTest.idle;
import static com.briletec.invoice.ui.invoice.WalletFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class InvoiceSendTest extends AppTestSupport {
    private WalletFixture f;

    private InvoiceFragment openWallet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(MainActivity.TAB_INVOICE);
        InvoiceManageFragment wallet = (InvoiceManageFragment) main.getSupportFragmentManager().getFragments().get(1);
        InvoiceFragment page = (InvoiceFragment) wallet.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> page.mTvBottom.getText().length() > 0);
        return page;
    }

    /** Taps the rows showing these subjects. */
    private static void select(InvoiceFragment page, String... subjects) {
        idle();
        // Only rows the RecyclerView has laid out are its children, so a subject must be on screen
        // to be tapped; the tall screen config keeps all three there.
        RecyclerView list = page.pageView.recyclerView;
        for (String subject : subjects) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (subject.equals(((TextView) row.findViewById(R.id.item_company)).getText().toString())) row.performClick();
            }
        }
    }

    @Test
    public void selectedInvoicesAreMailedToTheAddressGiven() {
        f = new WalletFixture(server);
        f.add("甲", 1, 1);
        f.add("乙", 2, 2);
        f.add("丙", 3, 3);
        InvoiceFragment page = openWallet();
        // Tapping the left title text is what makes the bottom button read 发送至邮箱, as checked next.
        page.getTitleBar().getLeftText().performClick();
        assertEquals("发送至邮箱", page.mTvSendMail.getText().toString());
        page.mTvSendMail.performClick();
        // Sending with no row selected is refused with this toast.
        assertEquals("请至少选择一张发票", ShadowToast.getTextOfLatestToast());
        idle();

        select(page, "甲", "丙");
        assertEquals("已选择(2)", page.mTvSelectCount.getText().toString());
        page.mTvSendMail.performClick();
        idle();
        SendEmailDialog dialog = (SendEmailDialog) page.getParentFragmentManager().findFragmentByTag("SendEmailDialog");
        // The dialog is prefilled with the e-mail that WalletFixture saved for the user.
        assertEquals("me@a.example", dialog.mEdEmail.getText().toString());
        dialog.mEdEmail.setText("boss@");
        // boss@ fails the address check.
        dialog.mTvSend.performClick();
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        dialog.mEdEmail.setText("boss@a.example");
        idle();
        dialog.mTvSend.performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject mail = f.state.mails.get(0);
        assertEquals("boss@a.example", mail.get("address").getAsString());
        // invoiceIds holds 甲 and 丙, the first and third invoices added, in that order.
        assertEquals("[\"" + f.state.invoices.get(0).get("id").getAsString() + "\",\"" + f.state.invoices.get(2).get("id").getAsString() + "\"]",
                mail.getAsJsonArray("invoiceIds").toString());
        // The address sent to is kept in LocalCache under invoice_email.
        assertEquals("boss@a.example", LocalCache.getInstance().get("invoice_email"));
    }

    @Test
    public void sendingToTheCompanyQueuesTheInvoicesAndReportsDuplicates() {
        f = new WalletFixture(server);
        f.add("甲", 1, 1);
        f.add("乙", 2, 2);
        f.add("已审核", 3, 3).addProperty("auditState", "AUDIT");
        // a colleague has sent the company an invoice with 乙's code and number
        f.add(f.user("13900000000", f.companyId).id, "同事的乙", 4, 4, "VAT_SPECIAL", "10000002").addProperty("auditState", "SUBMIT");
        InvoiceFragment wallet = openWallet();
        wallet.getTitleBar().getRightBtn().performClick();
        // The right button starts the send screen; its intent is built into a real activity here
        // so the list fragment runs inside it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InvoiceSendActivity activity = Robolectric.buildActivity(InvoiceSendActivity.class, intent).setup().get();
        InvoiceFragment page = (InvoiceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragme_ly_content);
        waitFor(() -> page.mTvBottom.getText().length() > 0);
        idle();
        // only invoices not sent yet are offered
        assertEquals(List.of("乙", "甲"), texts(page.getView(), R.id.item_company));
        assertEquals("发送给企业", page.mTvSendMail.getText().toString());

        // The header checkbox selects both offered rows.
        page.mCheckbox.performClick();
        assertEquals("已选择(2)", page.mTvSelectCount.getText().toString());
        page.mTvSendMail.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // 甲 was queued with SUBMIT, while 乙 was held back as a duplicate and keeps no auditState.
        assertEquals("SUBMIT", f.state.invoices.get(0).get("auditState").getAsString());
        assertFalse(f.state.invoices.get(1).has("auditState"));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("1张发票发送成功!\n1 张发票与企业票夹中的发票存在重复"));
        // the list reloads without the invoice sent
        waitFor(() -> texts(page.getView(), R.id.item_company).equals(List.of("乙")));

        // "点击查看" opens the duplicates and closes the send screen
        Spanned text = (Spanned) message.getText();
        // Runs the first clickable span of the message, the 点击查看 link, as a tap would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        assertTrue(activity.isFinishing());
        Intent repeats = shadowOf(activity).getNextStartedActivity();
        RepeatInvoiceListActivity list = Robolectric.buildActivity(RepeatInvoiceListActivity.class, repeats).setup().get();
        idle();
        assertTrue(texts(list.getWindow().getDecorView(), R.id.item_company).get(0).startsWith("乙"));
        // The error names the colleague by phone number.
        assertEquals(List.of("与13900000000已发送的发票重复"), texts(list.getWindow().getDecorView(), R.id.tv_error));
    }
}
