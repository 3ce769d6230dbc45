/*
 * Opens the mail detail screen from a MailVoucherInfo and checks the shown fields, the recognition
 * result read on open, the link to the HTML body, and a repeated recognition. The stub server's
 * mail and invoice records are edited first so they match the info passed in the intent. The
 * screen loads that result itself when it opens.
 */
package com.briletec.invoice.ui.mailbox;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.common.CommonWebViewActivity;
import com.briletec.invoice.ui.mailbox.detail.MailDetailActivity;
import com.briletec.model.email.MailVoucherInfo;
import com.briletec.stubserver.ServerState;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MailDetailActivityTest extends MailboxTestSupport {

    @Test
    public void showsTheMailWithItsAttachmentsAndRecognisesItAgain() {
        JsonObject mail = sendMail(ServerState.exclusiveAddress(user), 1700000000000L, "三月发票", "甲公司", "100.00");
        // The HTML address is set on the server's mail and repeated in the info, so both sides
        // agree.
        mail.addProperty("htmlUrl", "https://mail.example/1.html");
        JsonArray attachments = new JsonArray();
        attachments.add(server.baseUrl() + "upload/1.png");
        // The server state had no invoices before sendMail, so index 0 is this mail's invoice.
        state.invoices.get(0).add("attachments", attachments);
        // Gson builds the info from JSON with the same mail id, title, time and attachment URL as
        // the server records.
        MailVoucherInfo info = new Gson().fromJson("{\"mailId\":\"" + mail.get("id").getAsString() + "\",\"title\":\"三月发票\","
                + "\"senderEmail\":\"finance@seller.example\",\"createAt\":1700000000000,\"urls\":[\"" + attachments.get(0).getAsString()
                + "\"],\"htmlUrl\":\"https://mail.example/1.html\"}", MailVoucherInfo.class);
        // The screen reads its mail from the "MAILINFO" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailDetailActivity.class).putExtra("MAILINFO", info);
        MailDetailActivity activity = Robolectric.buildActivity(MailDetailActivity.class, intent).setup().get();
        assertEquals("三月发票", activity.mTvTitle.getText().toString());
        assertEquals("finance@seller.example", activity.mTvSenderMail.getText().toString());
        // The info has one URL, so the image picker shows one image.
        assertEquals(1, activity.mImagePickerView.getImages().size());
        assertEquals(View.VISIBLE, activity.mTvDetail.getVisibility());
        // the recognition result is read when the screen opens
        waitFor(() -> activity.mTvError.length() > 0);
        assertEquals("已识别1张发票", activity.mTvError.getText().toString());
        // A recognised invoice also sets the result bar's background to the color #EAF7EF.
        assertEquals(Color.parseColor("#EAF7EF"), ((ColorDrawable) activity.mLyError.getBackground()).getColor());

        click(activity.mTvDetail);
        assertEquals("https://mail.example/1.html", nextStarted().getStringExtra(CommonWebViewActivity.EXTRA_URL));

        click(activity.findViewById(R.id.common_bottom_tv_commit));
        // While recognition runs the button shows the in-progress label; after the completion
        // toast it offers to recognise again.
        waitFor(() -> "识别中".contentEquals(activity.mTvCommit.getText()));
        waitFor(() -> "识别已完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("重新识别", activity.mTvCommit.getText().toString());
    }
}
