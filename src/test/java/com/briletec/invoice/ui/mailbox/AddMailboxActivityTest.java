/*
 * Tests binding an outside mailbox. The two links open the web view with their URLs, and the
 * agreement box and both fields are checked before any request. A good submission stores the
 * mailbox on the stub server with the authorization code sent encrypted, not as typed. A repeated
 * account is refused by the server and the screen stays open.
 */
package com.briletec.invoice.ui.mailbox;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.common.CommonWebViewActivity;
import com.briletec.stubserver.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

import core.config.BaseUrlProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddMailboxActivityTest extends MailboxTestSupport {

    @Test
    public void bindsTheMailboxWithTheCodeEncrypted() {
        AddMailboxActivity activity = Robolectric.buildActivity(AddMailboxActivity.class).setup().get();
        click(activity.findViewById(R.id.aam_authcode));
        // The help link starts CommonWebViewActivity with the guide address in EXTRA_URL; the next
        // link does the same with the agreement address.
        assertEquals(BaseUrlProvider.AUTH_CODE_GUIDE_URL, nextStarted().getStringExtra(CommonWebViewActivity.EXTRA_URL));
        click(activity.findViewById(R.id.aam_read2));
        assertEquals(BaseUrlProvider.AGREEMENT_URL, nextStarted().getStringExtra(CommonWebViewActivity.EXTRA_URL));

        click(activity.mAgree);
        activity.mAccount.setText("me@corp.example");
        activity.mPassword.setText("abcd1234");
        click(activity.findViewById(R.id.aam_login));
        // Success closes the screen, so waiting for it to finish means the server has answered.
        waitFor(activity::isFinishing);
        assertEquals("邮箱绑定成功", ShadowToast.getTextOfLatestToast());
        // Only one mailbox exists on the server, so the first map value is the new one.
        ServerState.Mailbox box = state.mailboxes.values().iterator().next();
        assertEquals(user.id, box.userId);
        assertEquals("me@corp.example", box.account);
        // RSA with the app's 1024-bit key: one 128-byte block, never the code itself
        assertEquals(128, Base64.getDecoder().decode(box.encryptPwd).length);
    }

    @Test
    public void checksTheAgreementAndFieldsFirstAndShowsTheServersRefusal() {
        // Binding the same account beforehand is what makes the final submission hit the server's
        // duplicate refusal.
        bindMailbox("me@corp.example");
        AddMailboxActivity activity = Robolectric.buildActivity(AddMailboxActivity.class).setup().get();
        // The checks run in the order agreement, account, authorization code, each stopping the
        // request on its own toast.
        click(activity.findViewById(R.id.aam_login));
        assertEquals("请勾选已阅读并同意《云票夹授权协议》", ShadowToast.getTextOfLatestToast());
        click(activity.mAgree);
        click(activity.findViewById(R.id.aam_login));
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        activity.mAccount.setText("me@corp.example");
        click(activity.findViewById(R.id.aam_login));
        assertEquals("请输入授权码", ShadowToast.getTextOfLatestToast());

        activity.mPassword.setText("abcd1234");
        click(activity.findViewById(R.id.aam_login));
        waitFor(() -> "该邮箱已绑定".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the screen open and the server with only the first mailbox.
        assertTrue(!activity.isFinishing() && state.mailboxes.size() == 1);
    }
}
