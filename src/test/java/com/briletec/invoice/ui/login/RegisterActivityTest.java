/*
 * Covers the register screen in its sign-up and forgotten-password modes, opened through the login
 * screen's links so it gets the intent the app builds. Each flow needs an SMS code of a named type
 * ("SIGNUP" or "FORGETPWD") that the stub server records and the tests can read back. The register
 * and answerCaptcha helpers used here are inherited from AccountTestSupport. The tests check the
 * toast, the saved session, the server's users and the screen started afterwards.
 */
package com.briletec.invoice.ui.login;

import android.content.Intent;

import com.briletec.invoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shared.common.data.account.user.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AccountTestSupport {

    /** The register screen as the login screen's link opens it. */
    private static RegisterActivity openFromLogin(int link) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The link id picks the mode: login_tv_register opens sign-up and login_tv_forgot_pwd
        // opens the password reset.
        click(login.findViewById(link));
        Intent intent = nextStarted();
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    @Test
    public void signUpThenLogIn() {
        RegisterActivity activity = openFromLogin(R.id.login_tv_register);
        register(activity, PHONE, "SIGNUP", "abc123");
        waitFor(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A new user has no company, so sign-up ends on the create-company screen with the session
        // already saved.
        assertEquals(CreateCompanyActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(PHONE, UserManager.getInstance().getUserInfo().getPhone());

        // Clearing the session and logging in again proves the server stored the chosen password.
        UserManager.getInstance().saveUserInfo(null);
        LoginActivity login = logIn(PHONE, "abc123");
        waitFor(login::isFinishing);
        assertEquals(PHONE, UserManager.getInstance().getUserInfo().getPhone());
        assertEquals(CreateCompanyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signUpClosesTheLoginScreenBeneath() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.login_tv_register));
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, nextStarted()).setup().get();
        register(activity, PHONE, "SIGNUP", "abc123");
        waitFor(activity::isFinishing);
        // A finished sign-up must also close the login screen under it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongCaptchaOrSmsCodeIsRefused() {
        RegisterActivity activity = openFromLogin(R.id.login_tv_register);
        // "100" is a wrong captcha answer; after the refusal no SMS code is stored for this phone
        // and type.
        answerCaptcha(activity, PHONE, "100");
        waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.state().smsCode(PHONE, "SIGNUP"));

        // With null the captcha step is expected to pass, as the success toast it waits for shows.
        answerCaptcha(activity, PHONE, null);
        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // Appending a digit to the stored code guarantees a mismatch while the rest of the form is
        // valid.
        activity.mEtCode.setText(server.state().smsCode(PHONE, "SIGNUP") + "0");
        activity.mEtPwd.setText("abc123");
        click(activity.mImgCheck);
        click(activity.mTvRegister);
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The refused code must not create the user.
        assertNull(server.state().userByPhone(PHONE));
    }

    @Test
    public void formChecksComeBeforeAnyRequest() {
        RegisterActivity activity = openFromLogin(R.id.login_tv_register);
        // A ten-digit number fails the phone format check before anything else is looked at.
        activity.mEtPhone.setText("1380013800");
        click(activity.mTvRegister);
        assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());
        activity.mEtPhone.setText(PHONE);
        click(activity.mTvRegister);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        activity.mEtCode.setText("123456");
        // "abcdefg" has letters but no digit, so it breaks the letters-plus-digits rule; "abc123"
        // then passes, leaving only the agreement.
        activity.mEtPwd.setText("abcdefg");
        click(activity.mTvRegister);
        assertEquals("设置密码，6-20位必须包含字母+数字", ShadowToast.getTextOfLatestToast());
        activity.mEtPwd.setText("abc123");
        click(activity.mTvRegister);
        // Each click fails on the first unmet check, in the order phone, code, password,
        // agreement, and none of them sends a request.
        assertEquals("请先阅读协议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsResetThenTheNewOneLogsIn() {
        // The account must exist before its password can be reset.
        addUser(PHONE, "abc123");
        RegisterActivity activity = openFromLogin(R.id.login_tv_forgot_pwd);
        register(activity, PHONE, "FORGETPWD", "new456");
        waitFor(activity::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        // A reset does not log in, so no session is saved.
        assertNull(UserManager.getInstance().getUserInfo());

        LoginActivity login = logIn(PHONE, "new456");
        waitFor(login::isFinishing);
        assertEquals(PHONE, UserManager.getInstance().getUserInfo().getPhone());
    }
}
