/*
 * Seeds invoices and a mail in the server state, then opens the notification list. The test checks
 * the first page of ten messages and that the first message opens its invoice. It then pulls up to
 * load the one remaining message, expects every message to be marked read, and pulls again with
 * nothing left. pullUp fakes the finger drag, and title reads a bound row's text.
 */
package com.briletec.invoice.ui.me;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.message.NotificationActivity;
import com.briletec.stubserver.ServerState;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest extends MeTestSupport {

    /**
     * Each invoice belongs to this user and company; callers may change auditState afterwards to
     * make the server write a message.
     */
    private JsonObject addInvoice(String number, String auditState) {
        JsonObject invoice = new JsonObject();
        invoice.addProperty("id", server.state().nextId());
        invoice.addProperty("userId", user.id);
        invoice.addProperty("companyId", company.id);
        invoice.addProperty("number", number);
        invoice.addProperty("auditState", auditState);
        server.state().invoices.add(invoice);
        return invoice;
    }

    /** Drags the list up from its bottom, as a finger asking for the next page. */
    private static void pullUp(NotificationActivity activity) {
        // Scrolling to the last item first puts the list at its bottom, so the upward drag counts
        // as a request for more rather than a refresh.
        activity.mRecyclerView.scrollToPosition(activity.mRecyclerView.getAdapter().getItemCount() - 1);
        idle();
        long now = SystemClock.uptimeMillis();
        float[] ys = {400, 300, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Down at y=400, move to 300, up at 100, all at x=100 and 10 ms apart: a 300-pixel
            // upward drag sent to the refresh layout.
            activity.mRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, actions[i], 100, ys[i], 0));
        }
    }

    private static String title(NotificationActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows bound after idle can be read.
        return ((TextView) activity.mRecyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_content)).getText().toString();
    }

    @Test
    public void messagesOfAuditsArePagedAndOpenTheirInvoice() {
        addInvoice("00000001", "SUBMIT");
        for (int i = 0; i < 10; i++) {
            addInvoice(String.format("1000%04d", i), "AUDIT");
        }
        // Ten AUDIT invoices plus this one, later rejected, lead the test to expect eleven
        // messages: a page of ten, then one more after the pull.
        JsonObject rejected = addInvoice("20000001", "SUBMIT");
        JsonObject mail = new JsonObject();
        // The mail goes to the user's exclusive address with read false; the assertions below show
        // it adds no message to the list.
        mail.addProperty("address", ServerState.exclusiveAddress(user));
        mail.addProperty("time", 0L);
        mail.addProperty("title", "3月发票");
        mail.addProperty("read", false);
        server.state().mails.add(mail);
        rejected.addProperty("auditState", "REJECT");

        NotificationActivity activity = open(NotificationActivity.class, null);
        waitFor(() -> activity.mRecyclerView.getAdapter().getItemCount() == 10);
        // Idling lets the RecyclerView bind its rows so that title can read them.
        idle();
        // the mail that arrived wrote no message: each message opens its invoice's detail
        assertEquals("您的发票被驳回", title(activity, 0));
        activity.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts the invoice detail with invoice_id set to the rejected invoice's id.
        assertEquals(rejected.get("id").getAsString(), nextStarted().getStringExtra("invoice_id"));
        pullUp(activity);
        waitFor(() -> activity.mRecyclerView.getAdapter().getItemCount() == 11);
        // Once both pages are loaded, every message on the server must be marked read.
        assertTrue(server.state().messages.stream().allMatch(m -> m.get("read").getAsBoolean()));
        pullUp(activity);
        // A pull with nothing left to load must not leave the layout in its loading state.
        assertEquals(false, activity.mRefreshLayout.isLoading());
    }
}
