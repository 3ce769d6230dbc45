/*
 * Tests the mailbox overview: the user's own address with its invoice total, invoice count and
 * unread badge, copying that address, the list of bound mailboxes with import and delete, and the
 * entries to other screens. The activity field is filled by open(), which waits until the first
 * load has shown the address. The row helpers read laid-out children of the list, so callers wait
 * for the expected child count first. Mail sent to other addresses is checked not to count toward
 * the user's own figures.
 */
package com.briletec.invoice.ui.mailbox;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.mailbox.ocr.MailOcrActivity;
import com.briletec.stubserver.ServerState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.mailbox.binding.IntHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MailboxActivityTest extends MailboxTestSupport {
    /**
     * Set by open(); every test calls open() before touching it.
     */
    private MailboxActivity activity;

    private void open() {
        activity = Robolectric.buildActivity(MailboxActivity.class).setup().get();
        // The address text is filled only after the screen's load returns, so its length marks the
        // end of that load.
        waitFor(() -> activity.mEmail.length() > 0);
    }

    private View row(int position) {
        // getChildAt indexes the laid-out children, which match adapter positions here only
        // because the list is short enough to show all rows.
        return activity.mRecyclerView.getChildAt(position);
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOwnAddressWithItsInvoicesAndUnreadMailsAndCopiesIt() {
        String own = ServerState.exclusiveAddress(user);
        // One mail with two invoices gives a total of 100.00 + 50.50 = 150.50 and a count of 2;
        // the mail to another address adds nothing.
        sendMail(own, 1000L, "发票", "甲公司", "100.00", "乙公司", "50.50");
        sendMail("other@corp.example", 1000L, "别人的", "丙公司", "9.00");
        open();
        assertEquals(own, activity.mEmail.getText().toString());
        assertEquals("￥150.50", activity.mAmount.getText().toString());
        assertEquals("2", activity.mNumber.getText().toString());
        // The badge counts unread mails, here one, and is shown only when there are any.
        assertEquals("1", activity.mTextCount.getText().toString());
        assertEquals(View.VISIBLE, activity.mTextCount.getVisibility());
        // no checks bought: the warning shows
        assertEquals(View.VISIBLE, activity.mWaringGroup.getVisibility());

        click(activity.findViewById(R.id.amx_copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(own, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邮箱复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyMailboxShowsNoBadgeAndNoOtherMailboxes() {
        // Buying checks first keeps the no-checks warning hidden, unlike the previous test.
        buyChecks(5);
        open();
        assertEquals("￥0.00", activity.mAmount.getText().toString());
        assertEquals("0", activity.mNumber.getText().toString());
        assertEquals(View.GONE, activity.mTextCount.getVisibility());
        assertEquals(View.GONE, activity.mMailboxesTitle.getVisibility());
        // With no bound mailboxes both the title and the list are hidden.
        assertEquals(View.GONE, activity.mRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.mWaringGroup.getVisibility());
    }

    @Test
    public void startingAnImportFetchesWhatWasSentToTheBoundMailbox() {
        bindMailbox("me@corp.example");
        sendMail("me@corp.example", 1000L, "发票", "甲公司", "100.00");
        open();
        waitFor(() -> activity.mRecyclerView.getChildCount() == 1);
        assertEquals("me@corp.example", rowText(0, R.id.imll_email));
        // Before any import the row shows "-" as its last count and no badge.
        assertEquals("最近导入：-", rowText(0, R.id.imll_number));
        assertEquals(View.GONE, row(0).findViewById(R.id.item_tv_Count).getVisibility());

        // The row's imll_copy button starts the import; the wait ends when the row shows one
        // imported invoice.
        click(row(0).findViewById(R.id.imll_copy));
        waitFor(() -> "最近导入：1张".equals(rowText(0, R.id.imll_number)));
        assertEquals("导入状态：导入成功", rowText(0, R.id.imll_status));
        assertEquals("1", rowText(0, R.id.item_tv_Count));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.imll_copy).getVisibility());
        // After a successful import the button stays visible and the state view is hidden.
        assertEquals(View.GONE, row(0).findViewById(R.id.imll_state).getVisibility());
    }

    @Test
    public void aLongPressDeletesTheMailboxOnceConfirmed() {
        bindMailbox("me@corp.example");
        open();
        waitFor(() -> activity.mRecyclerView.getChildCount() == 1);
        // A long press opens the confirm dialog; its negative button keeps the mailbox, the
        // positive one deletes it.
        row(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(1, state.mailboxes.size());
        row(0).performLongClick();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Once the only mailbox is deleted the list is hidden, which marks the end of the delete
        // request.
        waitFor(() -> activity.mRecyclerView.getVisibility() == View.GONE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(state.mailboxes.isEmpty());
    }

    @Test
    public void entriesOpenTheirScreensAndABindingReloadsTheList() {
        open();
        click(activity.findViewById(R.id.amx_add));
        assertEquals(AddMailboxActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity.findViewById(R.id.tv_ocr_invoice));
        assertEquals(MailOcrActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity.findViewById(R.id.amx_exclusive_emial));
        // The own-address entry passes the address under the "MAIL" extra.
        assertEquals(ServerState.exclusiveAddress(user), nextStarted().getStringExtra("MAIL"));

        bindMailbox("me@corp.example");
        // Posting an IntHolder on the default EventBus makes the open screen reload its list,
        // picking up the mailbox bound on the server meanwhile.
        EventBus.getDefault().post(new IntHolder());
        RecyclerView list = activity.mRecyclerView;
        waitFor(() -> list.getChildCount() == 1);
        click(row(0));
        // A row click passes that mailbox's address under the same "MAIL" extra.
        assertEquals("me@corp.example", nextStarted().getStringExtra("MAIL"));
    }
}
