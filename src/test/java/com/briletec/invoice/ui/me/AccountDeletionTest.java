/*
 * Runs the account deletion dialog inside a bare host activity. One test requests an SMS code,
 * enters the code the server holds for that phone, confirms twice, and then checks that the
 * account is gone and a login is refused. The other enters a wrong code and checks that the
 * account and the dialog stay.
 */
package com.briletec.invoice.ui.me;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.invoice.widget.dialog.LogoutDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AccountDeletionTest extends MeTestSupport {

    @Test
    public void deletedAccountCanNoLongerLogIn() {
        // A plain AppCompatActivity is enough to host the dialog.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LogoutDialog dialog = new LogoutDialog(host, PHONE);
        dialog.show();
        answerCaptcha(dialog.mTvCode);
        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the server state for this phone under the LOG_OFF purpose, so it
        // matches the one just sent.
        dialog.mEdCode.setText(server.state().smsCode(PHONE, "LOG_OFF"));
        click(dialog.lLayout_bg.findViewById(R.id.btn_pos));
        waitFor(() -> !dialog.isShowing());

        // Closing the code dialog leads to a second dialog, and its positive button is pressed to
        // finish the deletion.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        waitFor(() -> "账号注销成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Main is started with the relogin jump, which MainActivityTest shows clears the saved
        // user and opens login.
        assertEquals(MainActivity.JUMP_TYPE_RELOGIN, main.getIntExtra(MainActivity.MAIN_JUMP_TYPE, 0));
        assertNull(server.state().userByPhone(PHONE));
        assertEquals("该手机号未注册", logIn(PHONE, PASSWORD));
    }

    @Test
    public void wrongSmsCodeKeepsTheAccount() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LogoutDialog dialog = new LogoutDialog(host, PHONE);
        dialog.show();
        // The code is entered without requesting one first, and the server answers with the
        // wrong-code toast.
        dialog.mEdCode.setText("000000");
        click(dialog.lLayout_bg.findViewById(R.id.btn_pos));
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The user from the setup is still in the state, and the dialog stays open for another
        // try.
        assertFalse(server.state().users.isEmpty());
        assertEquals(true, dialog.isShowing());
    }
}
