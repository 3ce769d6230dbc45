/*
 * Tests the login screen against the stub server: password login, refusal of a wrong password, the
 * local checks made before any request, the non-cancelable notice for an expired session, and
 * WeChat sign-in. The WeChat case sends a response through the SDK's own message call to
 * WXEntryActivity. After that, the login screen that was already open is expected to finish and
 * lead either to phone binding or, once the WeChat account has a phone, straight into the app.
 * Outcomes are read from the shared user manager, the server state and the next started screen.
 */
package com.briletec.invoice.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.invoice.wxapi.WXEntryActivity;
import com.briletec.stubserver.ServerState;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shared.common.data.account.user.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AccountTestSupport {

    @Test
    public void registeredUserWithCompanyLogsInToMain() {
        ServerState.User user = addUser(PHONE, "abc123");
        // Giving the user a company is what sends this login to the main screen instead of the
        // create-company screen.
        user.companyId = addCompany(user, "甲科技有限公司", "91310000123456789X").id;
        LoginActivity activity = logIn(PHONE, "abc123");
        waitFor(activity::isFinishing);
        // The session must hold the server's id for this user, not just any logged-in state.
        assertEquals(user.id, UserManager.getInstance().getUserInfo().getId());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the phone is offered again on the next visit
        assertEquals(PHONE, Robolectric.buildActivity(LoginActivity.class).setup().get().mEtPhone.getText().toString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        addUser(PHONE, "abc123");
        LoginActivity activity = logIn(PHONE, "abc124");
        // The refusal arrives after a server round trip, so the test waits for its toast before
        // checking that the screen stayed open and no session was saved.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(UserManager.getInstance().getUserInfo());
    }

    @Test
    public void termsNotAgreedOrEmptyPasswordSendNothing() throws InterruptedException {
        addUser(PHONE, "abc123");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mEtPhone.setText(PHONE);
        activity.mEtPwd.setText("abc123");
        // The terms box starts unticked, so this click is stopped by the agreement check even with
        // a valid phone and password.
        click(activity.mTvLogin);
        assertEquals("请先同意协议政策", ShadowToast.getTextOfLatestToast());
        // Ticking the box and clearing the password moves the failure to the password check.
        click(activity.mImgCheck);
        activity.mEtPwd.setText("");
        click(activity.mTvLogin);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Sleeping 300 ms and then idling the main looper gives a wrongly sent request time to
        // reach the stub server; an empty token table shows none was sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.state().tokens.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void expiredLoginShowsANoticeOnlyItsButtonCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.typeExtraKey, LoginActivity.expiredLoginType);
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("你的用户信息已过期,请重新登录", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The notice cannot be dismissed with back or an outside touch; the next two lines check
        // that its own button does close it.
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog.findViewById(R.id.btn));
        assertFalse(dialog.isShowing());
    }

    /** What WeChat sends back after the user allowed the sign-in, as the SDK builds it. */
    private static Intent wechatAuthResponse(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields, including the code, into the bundle the SDK's
        // receiver reads.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=test";
        args.bundle = bundle;
        // send starts the target activity; under Robolectric that only records the intent, which
        // nextStarted returns for the test to build.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return nextStarted();
    }

    @Test
    public void wechatLoginBindsAPhoneFirstThenLogsIn() {
        // The login screen is built before the response arrives, because it is the screen that
        // must react to it and finish.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatAuthResponse("wx-code-1")).setup().get();
        assertTrue(entry.isFinishing());
        waitFor(login::isFinishing);
        Intent bind = nextStarted();
        // An unknown WeChat account is sent to RegisterActivity to bind a phone, and no session is
        // saved yet.
        assertEquals(RegisterActivity.class.getName(), bind.getComponent().getClassName());
        assertNull(UserManager.getInstance().getUserInfo());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, bind).setup().get();
        // "BIND_PHONE" is the SMS code type for binding, different from the "SIGNUP" type used for
        // a plain sign-up.
        register(register, PHONE, "BIND_PHONE", "abc123");
        waitFor(register::isFinishing);
        String unionid = UserManager.getInstance().getUserInfo().getUnionid();
        // The server must now find the phone's user through the unionid the session received.
        assertEquals(PHONE, server.state().userByUnionid(unionid).phone);
        assertEquals(CreateCompanyActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the same WeChat account now signs in at once
        UserManager.getInstance().saveUserInfo(null);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Robolectric.buildActivity(WXEntryActivity.class, wechatAuthResponse("wx-code-1")).setup();
        waitFor(login::isFinishing);
        assertEquals(PHONE, UserManager.getInstance().getUserInfo().getPhone());
        // The account still has no company, so this sign-in also ends on the create-company
        // screen, now without the bind step.
        assertEquals(CreateCompanyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
