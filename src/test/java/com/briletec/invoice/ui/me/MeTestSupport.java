/*
 * Sets up, before each test, an admin user and their company in the server state and logs that
 * user in. It also gathers the helpers the Me tests share. open tracks every activity it builds so
 * that all of them are torn down after the test. logIn calls the login API directly and waits for
 * its callback. The click, idle and nextStarted helpers drive the paused main looper and pop
 * started intents.
 */
package com.briletec.invoice.ui.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.briletec.invoice.AppTestSupport;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.login.LoginActivity;
import com.briletec.model.UserInfo;
import com.briletec.stubserver.ServerState;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.base.common.http.ApiCallback;
import app.net.api.ServerApi;
import shared.common.data.account.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** An admin of a company, logged in through the server stand-in, and the steps the Me tests share. */
public abstract class MeTestSupport extends AppTestSupport {
    static final String PHONE = "13800138000";
    static final String PASSWORD = "abc123";
    /**
     * Set before each test; tests change its fields directly to alter what the server holds for
     * the user.
     */
    ServerState.User user;
    ServerState.Company company;
    /**
     * Every controller built by open, kept so destroyScreens can tear each one down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void logInAdmin() {
        user = addUser(PHONE, "张三");
        company = new ServerState.Company();
        company.id = server.state().nextId();
        company.name = "甲科技有限公司";
        company.taxCode = "91310000123456789X";
        // The company's userId names the user as its owner, and the user's companyId points back;
        // both links and the companies entry are in place before logIn runs.
        company.userId = user.id;
        user.companyId = company.id;
        server.state().companies.put(company.id, company);
        logIn(PHONE, PASSWORD);
    }

    /** Screens that listen on the event bus must be gone before the next test posts on it. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            // Runs pause, stop and destroy in lifecycle order, since setup left each activity
            // resumed.
            controller.pause().stop().destroy();
        }
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives create, start and resume, so the returned activity is showing and has begun
        // its first load.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Only registers the user; linking them to a company is left to callers. Every added user gets
     * PASSWORD.
     */
    ServerState.User addUser(String phone, String realname) {
        ServerState.User added = new ServerState.User();
        added.id = server.state().nextId();
        added.phone = phone;
        added.password = PASSWORD;
        added.realname = realname;
        server.state().users.put(added.id, added);
        return added;
    }

    /** What the login screen does with the server's answer: the user is kept. */
    static String logIn(String phone, String password) {
        // Clearing the saved user makes isLogin false, so the wait below can only end on this
        // call's own outcome.
        UserManager.getInstance().saveUserInfo(null);
        // A one-element array lets the anonymous callback hand a value back to this method.
        String[] failure = new String[1];
        new ServerApi().login(phone, password, null, LoginActivity.passwordLoginType, new ApiCallback<UserInfo>() {
            @Override
            public void onFailure(int code, String response, String msg) {
                failure[0] = msg;
            }

            @Override
            public void onSuccess(UserInfo data, String response, String msg) {
                UserManager.getInstance().saveUserInfo(data);
            }
        });
        waitFor(() -> failure[0] != null || UserManager.getInstance().isLogin());
        // Null on success; otherwise the failure message from the callback.
        return failure[0];
    }

    /** Taps the view that asks for an SMS code and answers the picture captcha rightly. */
    void answerCaptcha(View sendCode) {
        click(sendCode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The captcha image being set shows the server has issued a captcha for this dialog.
        waitFor(() -> ((ImageView) dialog.findViewById(R.id.code_verifi_img_icon)).getDrawable() != null);
        // Takes the first key; if more than one captcha was issued, which one is taken depends on
        // the map's iteration order.
        String uuid = server.state().captchas.keySet().iterator().next();
        ((EditText) dialog.findViewById(R.id.code_verifi_et_result)).setText(server.state().captchaAnswer(uuid));
        click(dialog.findViewById(R.id.btn_pos));
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        // Runs every task queued on the main looper now, including callbacks the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        // Pops the next started activity intent, or null when none is queued; each call consumes
        // one intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
