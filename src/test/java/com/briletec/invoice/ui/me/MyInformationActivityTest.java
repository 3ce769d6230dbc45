/*
 * Exercises the personal-information screen. A picked avatar is uploaded and its URL is saved both
 * on the server and locally. The name row opens the name editor. A WeChat binding arrives as an
 * event-bus message and is then undone through a confirmation dialog, with the server user and the
 * local user checked after each step.
 */
package com.briletec.invoice.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.briletec.invoice.R;
import com.briletec.stubserver.ServerState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.login.binding.KeyValuePair;
import shared.common.data.account.user.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInformationActivityTest extends MeTestSupport {

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws IOException {
        MyInformationActivity activity = open(MyInformationActivity.class, null);
        assertEquals(PHONE, activity.mTvPhone.getText().toString());
        // The avatar row starts the album for a result; replying with a file URI hands the picture
        // to the screen.
        click(activity.findViewById(R.id.myinformation_ly_avatar));
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The three checks follow the chain: the server records an avatar, the local user gets the
        // same URL, and that URL is a stored upload.
        waitFor(() -> user.avatar != null);
        // user.avatar is non-null here, thanks to the wait above, so equals cannot throw.
        waitFor(() -> user.avatar.equals(UserManager.getInstance().getUserInfo().getAvatar()));
        assertTrue(server.state().uploads.containsKey(user.avatar));
    }

    @Test
    public void nameRowOpensNameEditing() {
        MyInformationActivity activity = open(MyInformationActivity.class, null);
        click(activity.findViewById(R.id.myinformation_ly_name));
        assertEquals(EditNameActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wechatIsBoundThenUnbound() {
        MyInformationActivity activity = open(MyInformationActivity.class, null);
        KeyValuePair auth = new KeyValuePair();
        auth.key = "wx-code-1";
        // Posting a KeyValuePair carrying a code is how an authorization result reaches the
        // screen; the screen binds with it and then shows the server's nickname.
        EventBus.getDefault().post(auth);
        waitFor(() -> user.unionid != null);
        waitFor(() -> user.nickname.equals(activity.mTvWx.getText().toString()));

        click(activity.myinformationLyWx);
        // Tapping the bound row asks for confirmation; only the positive button unbinds.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        waitFor(() -> "未绑定".equals(activity.mTvWx.getText().toString()));
        assertNull(user.unionid);
        // The unionid is cleared both on the server and in the saved user.
        assertNull(UserManager.getInstance().getUserInfo().getUnionid());
    }
}
