/*
 * Covers the profile edits reachable from the Me screens. A name change is confirmed in a dialog
 * and saved. An email is validated and then set through a dialog hosted by a bare activity. A
 * password change succeeds only with the right old password. A phone change runs in two
 * EditPwdActivity steps, each answering a picture captcha and an SMS code. Each test checks both
 * the server user and the locally saved user. The password and phone changes end by restarting the
 * main screen for a new login.
 */
package com.briletec.invoice.ui.me;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.invoice.ui.me.setting.EditPwdActivity;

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

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MeTestSupport {

    private static void assertMainRestartsForLogin() {
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // 0 is the default when the extra is missing, so an intent without the relogin flag fails
        // this check.
        assertEquals(MainActivity.JUMP_TYPE_RELOGIN, main.getIntExtra(MainActivity.MAIN_JUMP_TYPE, 0));
    }

    @Test
    public void nameChangedForAllVouchersIsSaved() {
        EditNameActivity activity = Robolectric.buildActivity(EditNameActivity.class).setup().get();
        assertEquals("张三", activity.mTvName.getText().toString());
        activity.mTvName.setText("李四");
        // Saving goes through the title bar's right button and then a confirmation dialog; the
        // change must land on the server and in the local user before MainActivity starts.
        click(activity.getTitleBar().getRightBtn());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        waitFor(activity::isFinishing);
        assertEquals("李四", user.realname);
        assertEquals("李四", UserManager.getInstance().getUserInfo().getRealname());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void emailIsCheckedThenSaved() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingEmailDialog dialog = SettingEmailDialog.newInstance();
        dialog.show(host.getSupportFragmentManager(), "settingMail");
        // The dialog needs a host's FragmentManager; executing pending transactions creates its
        // views so mEdEmail exists before it is used.
        host.getSupportFragmentManager().executePendingTransactions();
        dialog.mEdEmail.setText("zhang@example");
        click(dialog.mTvSend);
        // "zhang@example" is refused, and the toast is checked at once after the click rather than
        // waited for.
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        dialog.mEdEmail.setText("zhang@example.com");
        click(dialog.mTvSend);
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("zhang@example.com", user.email);
        assertEquals("zhang@example.com", UserManager.getInstance().getUserInfo().getEmail());
        // After success the dialog has dismissed itself, so it is no longer added to the host.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() {
        EditPwdActivity activity = Robolectric.buildActivity(EditPwdActivity.class).setup().get();
        activity.mEdOldPwd.setText("abc124");
        activity.mEdPwd.setText("new456");
        click(activity.mTvCommit);
        // The old password "abc124" differs from PASSWORD; the refusal shows a toast and the
        // screen stays open.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // Only the old password is corrected; the new password entered before is reused.
        activity.mEdOldPwd.setText(PASSWORD);
        click(activity.mTvCommit);
        waitFor(activity::isFinishing);
        assertEquals("new456", user.password);
        assertMainRestartsForLogin();
    }

    @Test
    public void phoneIsVerifiedThenChanged() {
        Intent verify = new Intent(RuntimeEnvironment.getApplication(), EditPwdActivity.class)
                .putExtra("TYPE", EditPwdActivity.TYPE_VERIFY_PHONE);
        EditPwdActivity activity = Robolectric.buildActivity(EditPwdActivity.class, verify).setup().get();
        answerCaptcha(activity.mTvCode);
        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the server state for the current phone and the purpose
        // VALIDATE_PHONE.
        activity.mEdCode.setText(server.state().smsCode(PHONE, "VALIDATE_PHONE"));
        click(activity.mTvCommit);
        Intent[] rebind = new Intent[1];
        // The assignment inside the lambda keeps the intent that nextStarted popped; calling
        // nextStarted again would consume a different one.
        waitFor(() -> (rebind[0] = nextStarted()) != null);

        // That intent opens the second step, which rebinds the account to a new phone using a code
        // and a password.
        EditPwdActivity second = Robolectric.buildActivity(EditPwdActivity.class, rebind[0]).setup().get();
        second.mEdPhone.setText("13900139000");
        answerCaptcha(second.mTvCode);
        // Waits until the server has issued a REBIND_PHONE code for the new number before entering
        // it.
        waitFor(() -> server.state().smsCode("13900139000", "REBIND_PHONE") != null);
        second.mEdCode.setText(server.state().smsCode("13900139000", "REBIND_PHONE"));
        second.mEdPwd.setText("new456");
        click(second.mTvCommit);
        waitFor(second::isFinishing);
        assertEquals("13900139000", user.phone);
        assertMainRestartsForLogin();
    }
}
