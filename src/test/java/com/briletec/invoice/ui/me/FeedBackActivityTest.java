/*
 * Drives the feedback screen end to end. It first shows that an empty submit is refused with a
 * toast. It then picks a picture through the album result, waits for the upload and submits it
 * with text and a contact. Finally it checks that the server holds exactly one feedback entry
 * whose file URL matches a stored upload. A second test only checks that the detail screen, opened
 * for an entry id, shows its title.
 */
package com.briletec.invoice.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.briletec.invoice.ui.me.setting.feedback.FeedBackActivity;
import com.briletec.invoice.ui.me.setting.feedback.FeedBackDetailActivity;
import com.google.gson.JsonObject;

import app.base.lib.core.image.handle.view.ImageItemHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest extends MeTestSupport {

    @Test
    public void feedbackNeedsTextAndIsSentWithItsPicture() throws IOException {
        FeedBackActivity activity = open(FeedBackActivity.class, null);
        // With no text entered, submitting stops at validation and the latest toast is the prompt;
        // the size check of 1 at the end confirms this refused attempt reached nothing on the
        // server.
        click(activity.mTvSubmit);
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());

        // The picker's first child carries its ImageItemHolder as the view tag; tapping that
        // holder's image starts the album for a result, which is captured on the next line.
        click(((ImageItemHolder) activity.mPickerView.getChildAt(0).getTag()).imageView);
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Replying to the album intent with RESULT_OK and a file URI is how the picker gets the
        // picture; the upload then runs in the background, so the test waits on allUploaded before
        // filling the form.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(activity.mPickerView::allUploaded);
        activity.mEdContent.setText("识别太慢");
        activity.mEdConTact.setText("zhang@example.com");
        click(activity.mTvSubmit);
        // The screen finishes only after the server accepts the feedback, which is why the success
        // toast is checked after this wait.
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JsonObject sent = server.state().feedback.get(0);
        assertEquals("识别太慢", sent.get("content").getAsString());
        assertEquals("zhang@example.com", sent.get("contact").getAsString());
        // The file URL sent with the feedback must be a key of the uploads map, which ties the
        // feedback to the picture uploaded earlier.
        String url = sent.getAsJsonArray("files").get(0).getAsString();
        assertTrue(server.state().uploads.containsKey(url));
        assertEquals(1, server.state().feedback.size());
    }

    @Test
    public void detailOpensForAnEntry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackDetailActivity.class).putExtra("BIZID", "1");
        assertEquals("意见反馈", open(FeedBackDetailActivity.class, intent).getTitleView().getText().toString());
    }
}
