/*
 * Drives the mailbox list screen against the shared server state. Each test files mails for the
 * logged-in user's own address, opens the list, waits for rows to appear and then reads the row
 * views by id. The rows form one flat list in which a month header is followed by that month's
 * mails, newest first, so child positions count headers as well as mails. Reads of mail JSON go
 * through the state monitor, and the last test holds that monitor to hold back the server's
 * answers.
 */
package com.briletec.invoice.ui.mailbox;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.mailbox.detail.MailDetailActivity;
import com.briletec.model.email.MailVoucherInfo;
import com.briletec.stubserver.ServerState;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 4000dp height lets every row of these short lists be laid out at once. RecyclerView keeps
 * only laid-out rows as children, so getChildCount and getChildAt see the whole list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MailboxListActivityTest extends MailboxTestSupport {
    private MailboxListActivity activity;
    private String own;

    private void open() {
        // Mails sent to this address are the user's own, so the mails the tests file there appear
        // in the list. The address reaches the screen in the MAIL extra.
        own = ServerState.exclusiveAddress(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailboxListActivity.class).putExtra("MAIL", own);
        activity = Robolectric.buildActivity(MailboxListActivity.class, intent).setup().get();
    }

    private static long day(int month, int day) {
        // The month is 1-based here and converted for GregorianCalendar, which counts months from
        // 0. For example, day(5, 20) passes month index 4.
        return new GregorianCalendar(2024, month - 1, day).getTimeInMillis();
    }

    /** The texts of the rows' views with this id, in order. */
    private List<String> texts(int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < activity.mRecyclerview.getChildCount(); i++) {
            TextView view = activity.mRecyclerview.getChildAt(i).findViewById(id);
            // Rows without this id are skipped, so texts(R.id.tv_title) lists mail titles only and
            // texts(R.id.icgt1_name) lists header names only.
            if (view != null) out.add(view.getText().toString());
        }
        return out;
    }

    private boolean read(JsonObject mail) {
        synchronized (state) {
            // The flag is read under the state monitor, the lock sendMail holds when it stores
            // this object, because the server may change the flag while the test polls it.
            return mail.get("read").getAsBoolean();
        }
    }

    @Test
    public void listsTheMailsByMonthAndOpeningOneMarksItRead() {
        sendMail(ServerState.exclusiveAddress(user), day(4, 2), "四月发票", "丙公司", "9.00");
        JsonObject may = sendMail(ServerState.exclusiveAddress(user), day(5, 20), "五月发票", "甲公司", "100.00", "乙公司", "50.50");
        sendMail(ServerState.exclusiveAddress(user), day(5, 3), "没有发票");
        open();
        // Five children are two month headers and three mails. May's header counts 2 and sums
        // 100.00 + 50.50 = 150.50, because the mail without invoices adds nothing.
        waitFor(() -> activity.mRecyclerview.getChildCount() == 5);
        assertEquals(List.of("2024年05月(2张)", "2024年04月(1张)"), texts(R.id.icgt1_name));
        assertEquals(List.of("合计:150.50元", "合计:9.00元"), texts(R.id.icgt1_sum));
        assertEquals(List.of("五月发票", "没有发票", "四月发票"), texts(R.id.tv_title));
        // Position 2 is the mail without invoices, since the May header is at 0 and the newer May
        // mail is at 1.
        View second = activity.mRecyclerview.getChildAt(2);
        // a mail without invoices says so
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_state).getVisibility());
        assertEquals("未识别到发票", ((TextView) second.findViewById(R.id.tv_state)).getText().toString());
        // The first mail's row nests its own list, with one item per invoice of that mail.
        RecyclerView invoices = activity.mRecyclerview.getChildAt(1).findViewById(R.id.recyclerview);
        assertEquals(2, invoices.getAdapter().getItemCount());

        View first = activity.mRecyclerview.getChildAt(1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_dot).getVisibility());
        // Opening a mail starts the detail screen with that mail's MailVoucherInfo. The read flag
        // then changes on the server before the unread dot hides.
        click(first);
        Intent detail = nextStarted();
        assertEquals(MailDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(may.get("id").getAsString(), ((MailVoucherInfo) detail.getSerializableExtra("MAILINFO")).getMailId());
        waitFor(() -> read(may));
        assertEquals(View.GONE, activity.mRecyclerview.getChildAt(1).findViewById(R.id.view_dot).getVisibility());
    }

    @Test
    public void markingAllReadClearsEveryDot() {
        JsonObject a = sendMail(ServerState.exclusiveAddress(user), day(5, 1), "一", "甲公司", "1.00");
        JsonObject b = sendMail(ServerState.exclusiveAddress(user), day(5, 2), "二", "甲公司", "2.00");
        open();
        // Three children are the May header and two mails. The title bar's right button marks them
        // all read.
        waitFor(() -> activity.mRecyclerview.getChildCount() == 3);
        click(activity.getTitleBar().getRightBtn());
        waitFor(() -> read(a) && read(b));
        waitFor(() -> activity.mRecyclerview.getChildAt(1).findViewById(R.id.view_dot).getVisibility() == View.GONE
                && activity.mRecyclerview.getChildAt(2).findViewById(R.id.view_dot).getVisibility() == View.GONE);
    }

    /** A finger moved over the list from one height to another. */
    private void drag(float from, float to) {
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, (from + to) / 2},
                {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            // Every event shares one timestamp and x = 100, and only y changes. Going from 400 to
            // 100 moves the finger up, which pulls for the next page; going from 100 to 400 pulls
            // down to refresh.
            activity.mRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
    }

    @Test
    public void pullingUpLoadsTheNextPageAndPullingDownStartsAgain() {
        for (int i = 1; i <= 12; i++) sendMail(ServerState.exclusiveAddress(user), day(5, i), "第" + i + "封");
        open();
        // Eleven children are one header and ten mails, so the first page holds ten of the twelve.
        waitFor(() -> activity.mRecyclerview.getChildCount() == 11);
        drag(400, 100);
        // the second page continues May: no second header
        waitFor(() -> activity.mRecyclerview.getChildCount() == 13);
        // Index 11 is the twelfth title, the oldest mail, and it appears only once the second page
        // is in.
        assertEquals("第1封", texts(R.id.tv_title).get(11));

        sendMail(ServerState.exclusiveAddress(user), day(6, 1), "新邮件");
        drag(100, 400);
        // After the refresh, twelve children are a June and a May header around ten mails (the new
        // one plus nine of May), which is the first page again. None of these mails carry
        // invoices, hence the zero counts.
        waitFor(() -> activity.mRecyclerview.getChildCount() == 12);
        assertEquals(List.of("2024年06月(0张)", "2024年05月(0张)"), texts(R.id.icgt1_name));
    }

    @Test
    public void anEmptyMailboxShowsTheEmptyView() {
        open();
        waitFor(() -> activity.mRecyclerview.getChildCount() == 1);
        // The lone child is the empty view, which has no header name view.
        assertTrue(activity.mRecyclerview.getChildAt(0).findViewById(R.id.icgt1_name) == null);
    }

    /** Opening the list on a slow server: the first page is asked for twice, yet the mail shows once. */
    @Test
    public void aMailShowsOnceWhenTheFirstPageIsAskedForTwice() throws InterruptedException {
        sendMail(ServerState.exclusiveAddress(user), day(5, 1), "一封", "甲公司", "1.00");
        // the server answers nothing until both loads of the opening are out
        synchronized (state) {
            // While this thread owns the state monitor, the server's replies wait. Meanwhile the
            // main looper runs 700 ms of posted work, so the opening sends its first-page request
            // twice before either is answered.
            open();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        }
        waitFor(() -> !texts(R.id.tv_title).isEmpty());
        // The sleep gives the later reply time to arrive after the first has rendered, and the
        // idle runs what it posted, so a duplicate row would show in the assertion.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("一封"), texts(R.id.tv_title));
    }
}
