/*
 * Checks the Me tab of the main screen. The tab is opened once the logged-in user's name is shown.
 * One test seeds a paid order and a submitted invoice to see the balances and badges, then rejects
 * the invoice and posts a refresh event to make the notification dot appear. Another taps each
 * menu row and checks the screen it starts, plus the share sheet and the version check. A third
 * logs in a plain member and shows that inviting is refused.
 */
package com.briletec.invoice.ui.me;

import android.view.View;
import android.view.ViewGroup;

import com.briletec.invoice.ui.login.SelectCompanyActivity;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.invoice.ui.me.setting.feedback.FeedBackActivity;
import com.briletec.invoice.ui.message.NotificationActivity;
import com.briletec.invoice.ui.share.ShareFragment;
import com.briletec.model.ShareInfo;
import com.briletec.stubserver.ServerState;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shared.invoice.app.ui.event.UserRefreshEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends MeTestSupport {

    /** The main screen on its third tab. */
    private MeFragment openMeTab(String name) {
        MainActivity main = open(MainActivity.class, null);
        // Selecting TAB_ME and executing the pending transactions lets the fragment be read from
        // the fragment list by the tab index, which assumes the list order matches tab order.
        main.selectTab(MainActivity.TAB_ME);
        main.getSupportFragmentManager().executePendingTransactions();
        MeFragment me = (MeFragment) main.getSupportFragmentManager().getFragments().get(MainActivity.TAB_ME);
        // The name appearing shows the user has loaded, so the counts and dots read later come
        // from that load.
        waitFor(() -> name.equals(me.mTvName.getText().toString()));
        return me;
    }

    private static View menuItem(MeFragment me, MeFragment.MenuItem item) {
        // Rows sit in itemLayout in MenuItem declaration order, so ordinal() is the child index;
        // reordering the enum or the layout breaks this lookup.
        return me.itemLayout.getChildAt(item.ordinal());
    }

    /** The row's red dot (icon, text, right text, dot, arrow). */
    private static boolean redDot(MeFragment me, MeFragment.MenuItem item) {
        // Index 3 inside the row's first child is the dot, in the order the comment above gives;
        // any change to the row layout shifts it.
        return ((ViewGroup) ((ViewGroup) menuItem(me, item)).getChildAt(0)).getChildAt(3).getVisibility() == View.VISIBLE;
    }

    @Test
    public void meTabShowsTheUserBalancesAndBadges() {
        JsonObject paid = new JsonObject();
        paid.addProperty("companyId", company.id);
        paid.addProperty("status", 1);
        // A paid order (status 1) for the company supplies the balances: checkCount 12 and
        // discernCount 3 are shown as "12" and "3", while the risk count, with no data behind it,
        // stays "0".
        paid.addProperty("checkCount", 12);
        paid.addProperty("discernCount", 3);
        server.state().orders.add(paid);
        JsonObject submitted = new JsonObject();
        submitted.addProperty("id", server.state().nextId());
        submitted.addProperty("companyId", company.id);
        // A SUBMIT invoice for the company drives the pending-invoice dot; no messages exist yet,
        // so the notification dot stays hidden.
        submitted.addProperty("auditState", "SUBMIT");
        server.state().invoices.add(submitted);

        MeFragment me = openMeTab("张三");
        waitFor(() -> "12".equals(me.mTvCheckCount.getText().toString()));
        assertEquals("3", me.mTvDiscernCount.getText().toString());
        assertEquals("0", me.mTvRiskCount.getText().toString());
        assertTrue(redDot(me, MeFragment.MenuItem.ITEM_PENDING_INVOICE));
        assertFalse(redDot(me, MeFragment.MenuItem.ITEM_NOTIFICATION));

        // a rejected invoice writes a message; the refresh event fetches the user again
        submitted.addProperty("userId", user.id);
        submitted.addProperty("auditState", "REJECT");
        EventBus.getDefault().post(new UserRefreshEvent());
        waitFor(() -> redDot(me, MeFragment.MenuItem.ITEM_NOTIFICATION));

        click(me.mTvName);
        assertEquals(MyInformationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void menuOpensItsScreens() {
        MeFragment me = openMeTab("张三");
        // Pairs each row with the screen it must start; nextStarted pops one intent per click, so
        // each assertion sees only its own row's intent.
        Object[][] routes = {{MeFragment.MenuItem.ITEM_COMPANY, SelectCompanyActivity.class},
                {MeFragment.MenuItem.ITEM_FEADBACK, FeedBackActivity.class},
                {MeFragment.MenuItem.ITEM_NOTIFICATION, NotificationActivity.class},
                {MeFragment.MenuItem.ITEM_INVITE, InviteEmployeesActivity.class}};
        for (Object[] route : routes) {
            click(menuItem(me, (MeFragment.MenuItem) route[0]));
            assertEquals(((Class<?>) route[1]).getName(), nextStarted().getComponent().getClassName());
        }
        click(menuItem(me, MeFragment.MenuItem.ITEM_SHARE));
        // The share row shows a ShareFragment under tag "samp"; its share_info argument must carry
        // a URL naming the app package.
        ShareFragment share = (ShareFragment) me.getFragmentManager().findFragmentByTag("samp");
        assertTrue(((ShareInfo) share.getArguments().getSerializable("share_info")).getUrl().contains("com.briletec.invoice"));
        click(menuItem(me, MeFragment.MenuItem.ITEM_VERSION));
        // With no update on the server, the version row answers with the latest-version toast.
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlyAnAdminMayInvite() {
        ServerState.User employee = addUser("13900139000", "李四");
        // The employee joins the company as a member only, while the company's userId still names
        // the admin.
        employee.companyId = company.id;
        company.members.add(employee.id);
        // logIn clears the saved admin and stores the employee, so the tab below loads the
        // employee.
        logIn(employee.phone, PASSWORD);
        MeFragment me = openMeTab("李四");
        click(menuItem(me, MeFragment.MenuItem.ITEM_INVITE));
        assertEquals("只有超管才能邀请员工！", ShadowToast.getTextOfLatestToast());
        // A null intent means the refusal started no screen.
        assertNull(nextStarted());
    }
}
