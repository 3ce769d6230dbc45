/*
 * Tests the main activity's tabs and jumps, and the ways a banner reaches the user: the home ad
 * dialog, a banner kept in Hawk, push clicks and the banner click handler. Most tests first save a
 * logged-in user through HomeFixture, build MainActivity with Robolectric, and check which
 * activity it starts next. Started intents come from the application's shadow queue, which each
 * read drains. The push test therefore reads once to clear any start of the launch before the step
 * it checks.
 */
package com.briletec.invoice.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briletec.invoice.AppTestSupport;
import com.briletec.invoice.R;
import com.briletec.invoice.receiver.PushReceiver;
import com.briletec.invoice.ui.common.CommonWebViewActivity;
import com.briletec.invoice.ui.login.LoginActivity;
import com.briletec.invoice.ui.message.NotificationActivity;
import com.briletec.invoice.ui.start.StartActivity;
import com.briletec.invoice.widget.HomeDialog;
import com.briletec.model.AppConfigInfo;
import com.briletec.model.BannerInfo;
import com.briletec.model.home.IndexTabEvent;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ui.banner.BannerClickHandler;
import core.config.AppConfigManager;
import shared.common.data.account.user.UserManager;
import storage.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {
    /**
     * This URL banner opens the news page in the web view. It serves as the home ad, the stored
     * banner and the push payload, so assertOpensNews checks each path the same way.
     */
    private static final String URL_BANNER = "{\"gotoType\":\"URL\",\"kv\":{\"url\":\"https://a.example/news\"}}";

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpensNews(Intent intent) {
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://a.example/news", intent.getStringExtra(CommonWebViewActivity.EXTRA_URL));
    }

    /** The app config, as the splash screen keeps it, with a home ad. */
    private static void setHomeAd() {
        // TS is set to the current time and HOME_AD to the URL banner, the form of config the main
        // screen reads on launch.
        AppConfigManager.getInstance().setConfig(new Gson().fromJson("{\"TS\":\"" + System.currentTimeMillis()
                + "\",\"HOME_AD\":" + URL_BANNER + "}", AppConfigInfo.class));
    }

    @Test
    public void mainShowsThreeTabsWithHomeFirstAndSwitchesOnIndexTabEvents() {
        new HomeFixture(server);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, activity.mTabLayout.getTabCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof MainPageFragment);
        // the wallet tab counts the user's submitted invoices
        assertEquals("票夹 (3)", ((TextView) activity.mTabLayout.getChildAt(1)).getText().toString());

        // Index tab events posted on the default EventBus switch both the view pager and the tab
        // bar.
        EventBus.getDefault().post(new IndexTabEvent(IndexTabEvent.INT_TYPE_ME));
        assertEquals(MainActivity.TAB_ME, activity.mViewPager.getCurrentItem());
        assertEquals(MainActivity.TAB_ME, activity.mTabLayout.getCurrentTab());
        EventBus.getDefault().post(new IndexTabEvent(IndexTabEvent.INT_TYPE_HOME));
        assertEquals(MainActivity.TAB_HOME, activity.mViewPager.getCurrentItem());
    }

    @Test
    public void reloginJumpLogsOutAndOpensLogin() {
        new HomeFixture(server);
        Intent intent = new Intent(app(), MainActivity.class).putExtra(MainActivity.MAIN_JUMP_TYPE, MainActivity.JUMP_TYPE_RELOGIN);
        // A relogin jump finishes main at once, clears the saved user and starts the login screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(UserManager.getInstance().getUserInfo());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deepLinkLandsOnTheHomeTabForALoggedInUser() {
        new HomeFixture(server);
        // The flag is stored before the start screen is built, because the test then expects the
        // deep link to go on to main.
        CacheUtils.put("app_user_private_protocol", true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("invoice://com.briletec.invoice/startactivity?isinvitated=1"));
        Robolectric.buildActivity(StartActivity.class, link).setup();
        // Main is built from the intent the start screen queued for the deep link.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        assertEquals(MainActivity.TAB_HOME, main.mViewPager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isResumed());
    }

    @Test
    public void homeAdShowsAtMostOncePerDayAndOpensItsBanner() {
        new HomeFixture(server);
        setHomeAd();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HomeDialog && dialog.isShowing());
        // HomeDialog.TAG holds a time later than now, and the second launch below shows no new
        // dialog while it holds.
        assertTrue(CacheUtils.getLong(HomeDialog.TAG, 0L) > System.currentTimeMillis());

        // Clicking the ad image closes the dialog and opens the ad's banner.
        dialog.findViewById(R.id.home_dialog_img_conver).performClick();
        assertFalse(dialog.isShowing());
        assertOpensNews(shadowOf(activity).getNextStartedActivity());

        // already shown today: a second start shows no ad
        Robolectric.buildActivity(MainActivity.class).setup();
        // Only the first launch's dialog was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void storedBannerIsOpenedOnceOnStartInsteadOfTheAd() {
        new HomeFixture(server);
        setHomeAd();
        // A banner left in Hawk under LOCAL_UN_HANDLE_BANNER is opened on launch and removed, and
        // no home ad dialog appears.
        Hawk.put(MainActivity.LOCAL_UN_HANDLE_BANNER, new Gson().fromJson(URL_BANNER, BannerInfo.class));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertOpensNews(nextStarted());
        assertFalse(Hawk.contains(MainActivity.LOCAL_UN_HANDLE_BANNER));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pushClickOpensTheBannerWhenMainIsAliveElseStoresItAndStartsTheApp() {
        new HomeFixture(server);
        Intent click = new Intent(XGPushBaseReceiver.ACTION_NOTIFICATION)
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushClickedResult.NOTIFACTION_CLICKED_TYPE)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, URL_BANNER);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // This discards any start queued by the launch, so the next read sees only what the push
        // click started.
        nextStarted();
        new PushReceiver().onReceive(app(), click);
        assertOpensNews(nextStarted());

        // With main destroyed, the same click stores the banner in Hawk and starts the start
        // screen instead.
        main.pause().stop().destroy();
        new PushReceiver().onReceive(app(), click);
        assertEquals("https://a.example/news", ((BannerInfo) Hawk.get(MainActivity.LOCAL_UN_HANDLE_BANNER)).getKv().get("url"));
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void bannerGotoTypes() {
        BannerClickHandler handler = new BannerClickHandler();
        // a banner for logged-in users does nothing for a guest
        handler.handleBannerClick(app(), new Gson().fromJson("{\"isLogin\":1,\"gotoType\":\"URL\",\"kv\":{\"url\":\"https://a.example/news\"}}", BannerInfo.class));
        assertNull(nextStarted());
        new HomeFixture(server);
        handler.handleBannerClick(app(), new Gson().fromJson("{\"isLogin\":1,\"gotoType\":\"URL\",\"kv\":{\"url\":\"https://a.example/news\"}}", BannerInfo.class));
        assertOpensNews(nextStarted());
        // the message list opens, other types do nothing
        handler.handleBannerClick(app(), new Gson().fromJson("{\"gotoType\":\"MESSAGE_LIST\"}", BannerInfo.class));
        assertEquals(NotificationActivity.class.getName(), nextStarted().getComponent().getClassName());
        // An unknown goto type starts nothing.
        handler.handleBannerClick(app(), new Gson().fromJson("{\"gotoType\":\"NOT\"}", BannerInfo.class));
        assertNull(nextStarted());
    }
}
