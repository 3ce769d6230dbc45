/*
 * Follows an invitation from the admin's invite screen to a joined company. The first test shares
 * the link through the share sheet and fetches it over HTTP as a browser would. It then posts the
 * accept form as a second user, logs that user in and checks their company. The second test swaps
 * the application's WeChat API for a recording proxy to see the two share requests. The third
 * shows that the accept screen's button only toasts.
 */
package com.briletec.invoice.ui.me;

import android.content.Intent;

import com.briletec.invoice.BdApplication;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.login.LoginActivity;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.invoice.ui.share.ShareFragment;
import com.briletec.stubserver.ServerState;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import shared.common.data.account.user.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InvitationTest extends MeTestSupport {

    /** What a browser gets for the link; with a form body, what it gets for posting it. */
    private static String open(String url, String form) throws IOException {
        // Opening the URL and reading its input stream sends the request; an error status makes
        // getInputStream throw IOException, which fails the calling test.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            // A non-null form enables output so the body is sent as a POST; with null the request
            // is a plain GET.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static ShareFragment openShareSheet(InviteEmployeesActivity activity) {
        click(activity.inviteBtn);
        // The sheet is a ShareFragment added under tag "samp"; executing pending transactions
        // makes it findable right after the click.
        activity.getSupportFragmentManager().executePendingTransactions();
        return (ShareFragment) activity.getSupportFragmentManager().findFragmentByTag("samp");
    }

    @Test
    public void invitedUserJoinsTheCompanyThroughTheSharedLink() throws Exception {
        InviteEmployeesActivity activity = Robolectric.buildActivity(InviteEmployeesActivity.class).setup().get();
        assertEquals(company.inviteCode, activity.mTvNumber.getText().toString());
        click(openShareSheet(activity).getDialog().findViewById(R.id.dialog_course_share_qq));
        // Sharing starts an activity whose intent targets a fixed package and carries the
        // invitation text in EXTRA_TEXT.
        Intent qq = nextStarted();
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        String text = qq.getStringExtra(Intent.EXTRA_TEXT);
        String link = text.substring(text.indexOf("http"));

        // The invitee must exist on the server before the form is posted, because acceptance names
        // them by phone and the shared PASSWORD.
        ServerState.User invited = addUser("13900139000", "李四");
        assertTrue(open(link, null).contains("张三邀请您加入甲科技有限公司"));
        String answer = open(server.baseUrl() + "invite/accept",
                "code=" + company.inviteCode + "&phone=13900139000&password=" + PASSWORD);
        // The answer must contain the app deep link with isinvitated=1, which is how the page
        // hands the invited user back to the app.
        assertTrue(answer.contains("invoice://com.briletec.invoice/startactivity?isinvitated=1"));
        // the invited user logs in and reaches the company joined
        LoginActivity login = open(LoginActivity.class, null);
        // mImgCheck is ticked before the credentials are entered; the wait below ends once the
        // login screen finishes.
        click(login.mImgCheck);
        login.mEtPhone.setText("13900139000");
        login.mEtPwd.setText(PASSWORD);
        click(login.mTvLogin);
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The stored user must be the invitee, and their company must be the inviting one, which
        // proves the accept form linked them.
        assertEquals(invited.id, UserManager.getInstance().getUserInfo().getId());
        assertEquals(company.id, UserManager.getInstance().getUserInfo().getCompany().getId());
    }

    @Test
    public void linkIsSharedToWechatChatsAndMoments() throws ReflectiveOperationException {
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        Field wxApi = BdApplication.class.getDeclaredField("wxApi");
        wxApi.setAccessible(true);
        // The proxy records each sendReq request and answers true, taken from List.add; any other
        // method name short-circuits to true as well.
        wxApi.set(BdApplication.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> !method.getName().equals("sendReq") || sent.add((SendMessageToWX.Req) args[0])));
        InviteEmployeesActivity activity = Robolectric.buildActivity(InviteEmployeesActivity.class).setup().get();
        click(openShareSheet(activity).getDialog().findViewById(R.id.dialog_course_share_wx));
        // Each tap opens a fresh sheet, so the two taps should yield two requests in order: chat
        // first, then moments.
        click(openShareSheet(activity).getDialog().findViewById(R.id.dialog_course_share_wx_circle));

        assertEquals(2, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        assertEquals("张三发给您的邀请函", sent.get(0).message.title);
        // The shared page URL must carry the company's invite code as a query value.
        assertTrue(((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl.contains("code=" + company.inviteCode));
    }

    @Test
    public void acceptButtonOnlyThanks() {
        AcceptInvitationActivity activity = Robolectric.buildActivity(AcceptInvitationActivity.class).setup().get();
        click(activity.findViewById(R.id.accept_invite_btn));
        // Only the toast is checked; the test expects nothing else from this button.
        assertEquals("接受邀请～", ShadowToast.getTextOfLatestToast());
    }
}
