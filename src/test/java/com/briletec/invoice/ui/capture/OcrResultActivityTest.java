/*
 * Tests OcrResultActivity under Robolectric. Each test logs in, starts the screen through its
 * static start method with a list of picture paths, and opens the activity from the intent that
 * start recorded. It then waits until the screen has built one fragment per picture. The first
 * test checks the tab labels, then submits one tab and checks what the server holds. The second
 * checks that a picture that fails to upload still gets a tab and leaves no loading dialog
 * showing.
 */
package com.briletec.invoice.ui.capture;

import android.app.Activity;
import android.widget.TextView;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.input.OcrResultActivity;
import com.briletec.invoice.ui.invoice.input.fragment.OcrResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OcrResultActivityTest extends CaptureFixture {

    @Test
    public void eachPictureBecomesATabThatIsSubmitted() throws Exception {
        logIn();
        OcrResultActivity.start(Robolectric.setupActivity(Activity.class),
                new ArrayList<>(List.of(picture(QR_TEXT).getPath(), picture(null).getPath())), null);
        OcrResultActivity results = open(OcrResultActivity.class, nextStarted());
        waitFor(() -> results.fragments.size() == 2);
        assertTrue(results.billTypeTexts.containsAll(List.of("普票", "票据")));

        // Tab order is not assumed: the fragment is picked at the index its label has in
        // billTypeTexts.
        OcrResultFragment invoice = (OcrResultFragment) results.fragments.get(results.billTypeTexts.indexOf("普票"));
        // The fragment's views exist only once its view is created, so mTvLeft is read after
        // getView() is non-null.
        waitFor(() -> invoice.getView() != null);
        assertEquals("普票", invoice.mTvLeft.getText().toString());
        click(invoice.mTvPost);
        // A submitted tab is removed, so the count falling from 2 to 1 marks the end of the
        // submit.
        waitFor(() -> results.fragments.size() == 1);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("VERIFIED", server.state().invoices.get(0).get("entryStatus").getAsString());
        // The tab left is the one for the picture made from null, which is expected to show the
        // manual input layout.
        assertTrue(((OcrResultFragment) results.fragments.get(0)).mLyInputInvoice.isShown());
    }

    /** When no picture can be uploaded, the loading goes and the picture gets an error tab. */
    @Test
    public void failedUploadEndsTheLoading() throws Exception {
        logIn();
        // createTempFile makes an empty .png file, which the test expects to fail the upload.
        OcrResultActivity.start(Robolectric.setupActivity(Activity.class),
                new ArrayList<>(List.of(File.createTempFile("invoice", ".png").getPath())), null);
        OcrResultActivity results = open(OcrResultActivity.class, nextStarted());
        waitFor(() -> results.fragments.size() == 1);
        assertFalse("still loading", ShadowDialog.getLatestDialog().isShowing());
    }
}
