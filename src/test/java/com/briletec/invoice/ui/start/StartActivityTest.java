/*
 * Checks how the start screen routes: first the privacy dialog, then the storage permission
 * request, then a delayed jump to login or main chosen by the saved user, plus deep links that
 * route without the delay. The state comes from three places, each set up before the activity is
 * built: the "app_user_private_protocol" flag in CacheUtils, the granted permissions, and the user
 * saved in UserManager. The main looper's clock is advanced by hand to run out the countdown.
 * Started activities are read back from the application's shadow.
 */
package com.briletec.invoice.ui.start;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.briletec.invoice.AppTestSupport;
import app.ui.start.PermissionHelper;
import com.briletec.invoice.ui.common.CommonWebViewActivity;
import com.briletec.invoice.ui.login.LoginActivity;
import com.briletec.invoice.ui.main.MainActivity;
import com.google.gson.Gson;
import com.briletec.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import core.config.AppConfigManager;
import core.config.BaseUrlProvider;
import shared.common.data.account.user.UserManager;
import storage.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends AppTestSupport {

    /**
     * Takes the next unread intent from the application's queue of started activities, or null
     * when none is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void grantStorage() {
        // Granting on the application's shadow makes permission checks report granted, so the
        // start screen does not need to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * With a company, the JSON holds a nested company object with id "9"; without one, only id and
     * token are set, which is how the routing tests tell main from login.
     */
    private static void saveUser(boolean withCompany) {
        String json = withCompany ? "{\"id\":\"1\",\"token\":\"t\",\"company\":{\"id\":\"9\"}}" : "{\"id\":\"1\",\"token\":\"t\"}";
        UserManager.getInstance().saveUserInfo(new Gson().fromJson(json, UserInfo.class));
    }

    @Test
    public void firstStartAsksForPrivacyAgreementThenStoragePermissionThenGoesToLogin() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Agreeing must both store the flag and then ask for storage; the next two checks verify
        // each, in that order.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue((Boolean) CacheUtils.get("app_user_private_protocol", false));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Robolectric shows no system permission dialog, so the result is handed to the activity
        // directly, with the request code it used.
        activity.onRequestPermissionsResult(PermissionHelper.REQUEST_STORAGE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // the app config comes from the server stand-in, with its clock
        waitFor(() -> AppConfigManager.getInstance().getConfig() != null);
        // The config timestamp is parsed as milliseconds and must lie within one minute of the
        // local clock.
        assertTrue(Math.abs(Long.parseLong(AppConfigManager.getInstance().getConfig().getTS()) - System.currentTimeMillis()) < 60000);

        // Three seconds of main-looper time covers the splash countdown; without advancing the
        // clock, no next screen would start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeClosesTheApp() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button is the disagree choice; it closes the screen, and the flag, read
        // with default false, must stay false.
        assertTrue(activity.isFinishing());
        assertFalse((Boolean) CacheUtils.get("app_user_private_protocol", false));
    }

    @Test
    public void deniedStorageShowsTheSettingsDialog() {
        // Setting the flag first skips the privacy dialog, which the assertNull below confirms
        // before the permission result is sent.
        CacheUtils.put("app_user_private_protocol", true);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        activity.onRequestPermissionsResult(PermissionHelper.REQUEST_STORAGE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void privacyLinksOpenTheWebPages() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Spanned text = (Spanned) ((TextView) dialog.findViewById(android.R.id.message)).getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Three clickable spans are expected, and the loop below pairs them with the expected
        // array by index, so their order matters.
        assertEquals(3, spans.length);
        // the pages live on the domain that the server's config names
        waitFor(() -> AppConfigManager.getInstance().getConfig() != null);
        String domain = AppConfigManager.getInstance().getConfig().getDomainName();
        // The config's domain is the server's base URL without its trailing slash, so the paths
        // are appended to it directly.
        assertEquals(server.baseUrl(), domain + "/");
        String[] expected = {domain + BaseUrlProvider.PROTOCOL_PATH, domain + BaseUrlProvider.privacyPath,
                "https://www.umeng.com/page/policy"};
        for (int i = 0; i < spans.length; i++) {
            // Null is passed as the view; the span is expected to start the web page activity
            // without using it.
            spans[i].onClick(null);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(expected[i], intent.getStringExtra(CommonWebViewActivity.EXTRA_URL));
        }
    }

    @Test
    public void loggedInUserWithCompanyGoesToMain() {
        CacheUtils.put("app_user_private_protocol", true);
        grantStorage();
        saveUser(true);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userWithoutCompanyGoesToLogin() {
        CacheUtils.put("app_user_private_protocol", true);
        grantStorage();
        saveUser(false);
        Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deepLinkOpensMainForALoggedInUser() {
        CacheUtils.put("app_user_private_protocol", true);
        grantStorage();
        saveUser(true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("invoice://com.briletec.invoice/startactivity?isinvitated=1"));
        // Passing the intent builds the activity as if it were opened from the link, with the
        // query isinvitated=1.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, link).setup().get();
        // A logged-in user with a company is routed during setup itself, before any clock advance.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The first intent has already been read, so any screen opened by the countdown would show
        // up here as a second one.
        assertNull("the countdown does not open a second screen", nextStarted());
    }

    /** Opened first through an invitation link, the splash still waits for the privacy answer. */
    @Test
    public void deepLinkOnFirstStartWaitsForThePrivacyAgreement() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("invoice://com.briletec.invoice/startactivity?isinvitated=1"));
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, link).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse("the splash stays until the user answers", activity.isFinishing());
        assertNull(nextStarted());
    }

    /** A stored user without a company who follows an invitation link lands on login. */
    @Test
    public void deepLinkSendsAUserWithoutCompanyToLogin() {
        CacheUtils.put("app_user_private_protocol", true);
        grantStorage();
        saveUser(false);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("invoice://com.briletec.invoice/startactivity?isinvitated=1"));
        Robolectric.buildActivity(StartActivity.class, link).setup();
        // Without a company, the link routes to login at once, with no clock advance.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
