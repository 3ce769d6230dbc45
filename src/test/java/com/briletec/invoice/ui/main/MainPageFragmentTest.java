/*
 * Checks the home tab of MainActivity against the server state. This covers company entries, the
 * unread mail count, the latest invoices, buttons, banners and the company figures, as well as the
 * taps on each entry and the pull to refresh. Views are found by walking the home fragment's view
 * tree and keeping only shown views with the given id, so the wallet tab's lists and hidden views
 * are left out. openHome waits for the figures row before a test reads anything.
 */
package com.briletec.invoice.ui.main;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.invoice.AppTestSupport;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.input.InvoiceInputActivity;
import com.briletec.invoice.ui.invoice.input.InvoiceInputFragment;
import com.briletec.invoice.ui.mailbox.MailboxActivity;
import com.briletec.invoice.ui.invoice.title.PayableDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.briletec.stubserver.ServerState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen keeps every home row laid out, so a lookup by id also finds rows further down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MainPageFragmentTest extends AppTestSupport {

    private MainActivity activity;

    /** Opens main on the home tab and waits for both home answers (the figures come with the second). */
    private void openHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !texts(R.id.item_bussiness_tv_name).isEmpty());
    }

    /** The views with this id on the home tab, in order. */
    private List<TextView> texts(int id) {
        List<TextView> found = new ArrayList<>();
        // the home tab only: the wallet tab beside it lists invoices too
        collect(activity.getSupportFragmentManager().getFragments().get(0).getView(), id, found);
        return found;
    }

    private static void collect(View view, int id, List<TextView> found) {
        // The walk is depth-first with parents before children, so results follow layout order.
        // isShown drops views that are hidden themselves or sit inside a hidden parent.
        if (view.getId() == id && view.isShown()) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    private List<String> strings(int id) {
        List<String> out = new ArrayList<>();
        for (TextView view : texts(id)) out.add(view.getText().toString());
        return out;
    }

    @Test
    public void homeShowsCompanyEntriesLatestInvoicesBannersAndFigures() {
        HomeFixture fixture = new HomeFixture(server);
        // These are six invoices of the user, entered at 1000 to 6000 ms, with amounts 100.00 to
        // 600.00 and tax 1.00 to 6.00.
        for (int i = 1; i <= 6; i++) fixture.addInvoice(fixture.user.id, 1000L * i, "销售方" + i, i + "00.00", i + ".00");
        // This is another user's invoice of the same company. It is the newest by entry time, yet
        // left out of the latest list, while the figures still count it.
        fixture.addInvoice("someone else", 9000L, "别人的发票", "50.00", "1.00");
        // One unread mail at the user's own address gives the email entry its count of 1.
        server.state().mails.add(JsonParser.parseString("{\"address\":\"" + ServerState.exclusiveAddress(fixture.user)
                + "\",\"time\":0,\"read\":false}").getAsJsonObject());
        server.state().homeBanners = JsonParser.parseString("[{\"icon\":\"res:///1\",\"gotoType\":\"URL\",\"kv\":{\"url\":\"https://a.example/b1\"}}]").getAsJsonArray();
        server.state().homeButtons = JsonParser.parseString("[{\"title\":\"帮助\",\"gotoType\":\"URL\",\"kv\":{\"url\":\"https://a.example/help\"}},{\"title\":\"消息\",\"gotoType\":\"MESSAGE_LIST\"}]").getAsJsonArray();
        openHome();

        assertEquals(List.of(fixture.company.name), strings(R.id.item_title));
        assertEquals(List.of(fixture.company.taxCode), strings(R.id.item_code_text));
        assertEquals(List.of("1"), strings(R.id.email_import_number));
        // the user's five latest invoices, newest first
        assertEquals(List.of("销售方6", "销售方5", "销售方4", "销售方3", "销售方2"), strings(R.id.item_company));
        assertEquals(List.of("帮助", "消息"), strings(R.id.item_btn_tv_name));
        // the company's figures count every invoice of the company
        assertEquals(List.of("7", "2150.00", "22.00"), strings(R.id.item_bussiness_tv_cash));

        // a banner opens its web page
        ((View) texts(R.id.item_btn_tv_name).get(0).getParent()).performClick();
        // The click went to the first button's parent view, and the started page carries that
        // button's URL in the url extra.
        assertEquals("https://a.example/help", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        RecyclerView list = activity.findViewById(R.id.common_recyclerview);
        // Child 2 of the home list is the banner row, and its first child is the banner image.
        SimpleDraweeView image = (SimpleDraweeView) ((ViewGroup) list.getChildAt(2)).getChildAt(0);
        image.performClick();
        assertEquals("https://a.example/b1", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // "all invoices" switches to the wallet tab
        activity.findViewById(R.id.head_view_all_invoice).performClick();
        assertEquals(MainActivity.TAB_INVOICE, activity.mViewPager.getCurrentItem());
    }

    @Test
    public void entriesOfScreensNotInTheBuildDoNothingAndMissingAppsAreToldOf() {
        HomeFixture fixture = new HomeFixture(server);
        fixture.addInvoice(fixture.user.id, 1000L, "销售方", "100.00", "1.00");
        openHome();
        // Entries listed here start no activity. A single read of the start queue after all the
        // clicks checks this.
        int[] entries = {R.id.item_company};
        for (int id : entries) activity.findViewById(id).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        activity.findViewById(R.id.item_title).performClick();
        assertEquals(PayableDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Both email import views open the mailbox screen, and each start is read and checked on
        // its own.
        for (int id : new int[]{R.id.email_import_text, R.id.email_import}) {
            activity.findViewById(id).performClick();
            assertEquals(MailboxActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }

        activity.findViewById(R.id.weChat_import_text).performClick();
        // Neither app is installed under Robolectric, so each import shows its missing-app toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.alipay_import_text).performClick();
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyRecentListShowsItsHeaderOnly() {
        new HomeFixture(server);
        openHome();
        RecyclerView recent = activity.findViewById(R.id.recently_added_rv);
        // The recent list has one item, the header alone, with no invoice rows.
        assertEquals(1, recent.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.head_view_all_invoice).isShown());
        // With no unread mail the count view is hidden, so isShown filters it out.
        assertTrue(texts(R.id.email_import_number).isEmpty());
        assertEquals(List.of("0", "0.00", "0.00"), strings(R.id.item_bussiness_tv_cash));
    }

    @Test
    public void invoiceAddedByHandShowsWithoutAPull() {
        new HomeFixture(server);
        openHome();
        activity.findViewById(R.id.manual_input_layout).performClick();
        // The input screen is built from the intent the home tab started for manual entry.
        InvoiceInputActivity input = Robolectric.buildActivity(InvoiceInputActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        InvoiceInputFragment form = (InvoiceInputFragment) input.getSupportFragmentManager().findFragmentById(R.id.fragme_ly_content);
        form.mLyInvoiceCode.setText("011001900104");
        form.mLyInvoiceNumber.setText("12345678");
        form.mLyTime.setText("2024-01-15");
        form.mLyCheckCode.setText("567890");
        form.mTvOk.performClick();
        // The figures' first value turns to 1 through the app's own update, with no pull.
        waitFor(() -> strings(R.id.item_bussiness_tv_cash).get(0).equals("1"));
    }

    @Test
    public void pullingTheListDownRefreshesIt() {
        HomeFixture fixture = new HomeFixture(server);
        openHome();
        // The invoice is added after the home tab has loaded, so only a refresh can show it.
        fixture.addInvoice(fixture.user.id, 1000L, "新发票", "100.00", "1.00");
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // The y value runs from 100 to 400, a downward pull at x = 100, with all events sharing
        // one timestamp.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
        // Refreshing is on right after the finger lifts and turns off once the answer arrives.
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(List.of("新发票"), strings(R.id.item_company));
    }

    /** A flagged invoice whose seller name holds a percent sign shows that name in the latest list. */
    @Test
    public void sellerWithAPercentSignShowsInTheLatestList() {
        HomeFixture fixture = new HomeFixture(server);
        // The reason property flags the invoice, which adds a warning icon after its name.
        fixture.addInvoice(fixture.user.id, 1000L, "100%棉布", "100.00", "1.00").addProperty("reason", "发票重复");
        // The expected text is the name, a space, U+FFFC (the object replacement character where
        // the icon image sits) and a trailing space.
        openHome();
        // the name, then the warning icon
        assertEquals(List.of("100%棉布 \uFFFC "), strings(R.id.item_company));
    }
}
