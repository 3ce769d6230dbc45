/*
 * Tests the capture flow under Robolectric: TakePictureActivity in photo, album and scan modes,
 * the OcrResultListActivity it hands results to, and the manual-entry and edit screens reached
 * from there. Each test logs in and drives a screen with frames, clicks or activity results. It
 * then opens the next screen from the intent the previous one started, so the order of
 * nextStarted() calls follows the order of the screens. Results are checked both on screen and in
 * the invoices and uploads the server state holds afterwards.
 */
package com.briletec.invoice.ui.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.camera.TakePictureActivity;
import com.briletec.invoice.ui.invoice.input.EditInvoiceActivity;
import com.briletec.invoice.ui.invoice.input.InvoiceInputErrorActivity;
import com.briletec.invoice.ui.invoice.ocr.OcrResultListActivity;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.model.invoice.InvoiceInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TakePictureActivityTest extends CaptureFixture {

    /** The capture screen in a mode, as the home page's entries open it (0 photo, 1 scan). */
    private TakePictureActivity openFromHome(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The entry view may appear only after the home page finishes loading, so the click waits
        // until findViewById finds it; clicking earlier would hit null.
        waitFor(() -> main.findViewById(entry) != null);
        click(main.findViewById(entry));
        // The click starts TakePictureActivity, and open builds that screen from the recorded
        // intent.
        return open(TakePictureActivity.class, nextStarted());
    }

    private static RemoteView scanner(TakePictureActivity take) {
        // In scan mode the first child of mLyScanCode is expected to be the RemoteView; the cast
        // fails if the scan view is not there.
        return (RemoteView) take.mLyScanCode.getChildAt(0);
    }

    /**
     * Photo path: a frame carrying QR_TEXT is shown to the ZXingView and the take button is
     * pressed. The capture screen must finish and start the result list, whose single row shows
     * the amount and opens editing.
     */
    @Test
    public void photoIsUploadedRecognisedListedAndOpensEditing() throws Exception {
        logIn();
        // Camera permission is granted up front; the denial test below leaves permissions
        // ungranted and sees a permission request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TakePictureActivity take = openFromHome(R.id.take_invoice_layout);
        ZXingView camera = take.findViewById(R.id.zxingview);
        camera.showFrame(bitmap(picture(QR_TEXT)));
        click(take.findViewById(R.id.take_pic_tv_take));

        Intent results = nextStarted();
        assertEquals(OcrResultListActivity.class.getName(), results.getComponent().getClassName());
        assertTrue(take.isFinishing());
        OcrResultListActivity list = open(OcrResultListActivity.class, results);
        RecyclerView rows = list.mRecyclerview;
        // Both counts are awaited because the adapter may hold the row before the RecyclerView has
        // laid out a child view to read.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        assertEquals("￥ 100.00", ((TextView) rows.getChildAt(0).findViewById(R.id.item_result_tv_cash)).getText().toString());
        JsonObject saved = server.state().invoices.get(0);
        assertEquals("011001900104", saved.get("code").getAsString());
        assertEquals("PENDING", saved.get("entryStatus").getAsString());
        // The saved invoice's ocr value must be a key of the uploads map, which ties the record to
        // the uploaded picture.
        assertTrue(server.state().uploads.containsKey(saved.get("ocr").getAsString()));

        click(rows.getChildAt(0));
        Intent edit = nextStarted();
        assertEquals(EditInvoiceActivity.class.getName(), edit.getComponent().getClassName());
        // The row passes the invoice to the editor as a Serializable InvoiceInfo under the JSONSTR
        // extra.
        assertEquals("12345678", ((InvoiceInfo) edit.getSerializableExtra("JSONSTR")).getNumber());
    }

    /**
     * Album path: the photo button is expected to start an ACTION_GET_CONTENT request for a
     * result, which the test answers with a file URI of a picture made from null.
     */
    @Test
    public void albumPictureWithoutInvoiceIsListedForManualEntry() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TakePictureActivity take = open(TakePictureActivity.class, new Intent(RuntimeEnvironment.getApplication(), TakePictureActivity.class));
        click(take.findViewById(R.id.take_pic_tv_photo));
        ShadowActivity.IntentForResult album = shadowOf(take).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        shadowOf(take).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(null))));

        OcrResultListActivity list = open(OcrResultListActivity.class, nextStarted());
        RecyclerView rows = list.mRecyclerview;
        waitFor(() -> rows.getChildCount() == 1);
        // A picture with nothing readable still gets a row carrying this error text, and no
        // invoice is saved on the server.
        assertEquals("未识别到发票，请手工查验",
                ((TextView) rows.getChildAt(0).findViewById(R.id.item_result_tv_error)).getText().toString());
        assertTrue(server.state().invoices.isEmpty());
        click(rows.getChildAt(0));
        InvoiceInputErrorActivity input = open(InvoiceInputErrorActivity.class, nextStarted());
        // Manual entry opened from that row starts with an empty invoice code.
        assertEquals("", input.mLyInvoiceCode.getTextContent());
    }

    /**
     * Of two listed invoices, the second is INPUT_ERROR with a reason. Completing it through
     * manual entry and then the editor must update that row in place, and row 0's amount must stay
     * as it was.
     */
    @Test
    public void completedIncompleteRowReplacesThatRow() {
        logIn();
        InvoiceInfo first = new Gson().fromJson(addInvoice("VAT_NORMAL", "011001900104", "12345678", "PENDING"), InvoiceInfo.class);
        InvoiceInfo incomplete = new Gson().fromJson("{\"code\":\"011001900104\",\"number\":\"12345679\",\"billingDate\":"
                + "\"1705276800000\",\"entryStatus\":\"INPUT_ERROR\",\"reason\":\"发票信息不全，请补充后查验\"}", InvoiceInfo.class);
        // start takes the invoices as its second argument and picture paths as its third; the
        // failed-upload test below fills the other one.
        OcrResultListActivity.start(Robolectric.setupActivity(Activity.class), new ArrayList<>(List.of(first, incomplete)), null);
        RecyclerView rows = open(OcrResultListActivity.class, nextStarted()).mRecyclerview;
        click(rows.getChildAt(1));
        InvoiceInputErrorActivity error = open(InvoiceInputErrorActivity.class, nextStarted());
        error.mLyCheckCode.setText("890123");
        click(error.mTvOk);
        // OK on manual entry finishes that screen and starts EditInvoiceActivity, whose post
        // finishes it in turn.
        waitFor(error::isFinishing);
        EditInvoiceActivity edit = open(EditInvoiceActivity.class, nextStarted());
        click(edit.findViewById(R.id.tv_post));
        waitFor(edit::isFinishing);
        assertEquals("￥ 100.00", ((TextView) rows.getChildAt(0).findViewById(R.id.item_result_tv_cash)).getText().toString());
        TextView label = rows.getChildAt(1).findViewById(R.id.item_result_tv_error);
        // When the label is hidden the compared value is null, so the check passes if the label is
        // hidden or if it shows some other text.
        assertNotEquals("发票信息不全，请补充后查验", label.isShown() ? label.getText().toString() : null);
    }

    /** On manual entry of a listed invoice, the amount the user typed stays when the code is corrected. */
    @Test
    public void typedAmountStaysWhenTheCodeIsCorrected() {
        logIn();
        InvoiceInfo incomplete = new Gson().fromJson("{\"code\":\"1100153520\",\"number\":\"12345679\",\"amountTax\":\"100.00\","
                + "\"billingDate\":\"1705276800000\",\"entryStatus\":\"INPUT_ERROR\"}", InvoiceInfo.class);
        OcrResultListActivity.start(Robolectric.setupActivity(Activity.class), new ArrayList<>(List.of(incomplete)), null);
        click(open(OcrResultListActivity.class, nextStarted()).mRecyclerview.getChildAt(0));
        InvoiceInputErrorActivity error = open(InvoiceInputErrorActivity.class, nextStarted());
        // The listed amountTax is expected to prefill the cash field.
        assertEquals("100.00", error.mLyCash.getTextContent());
        error.mLyCash.setText("120.00");
        error.mLyInvoiceCode.setText("1100153120");
        // Editing the code must not reset the typed amount back to the listed 100.00.
        assertEquals("120.00", error.mLyCash.getTextContent());
        click(error.mTvOk);
        waitFor(error::isFinishing);
        assertEquals("120.00", server.state().invoices.get(0).get("amountTax").getAsString());
    }

    /** When no picture can be uploaded, the list stops loading. */
    @Test
    public void failedUploadEndsTheLoading() throws Exception {
        logIn();
        // Here the invoice list is null and the paths go in as the third argument; the path names
        // an empty temp file.
        OcrResultListActivity.start(Robolectric.setupActivity(Activity.class), null,
                new ArrayList<>(List.of(File.createTempFile("invoice", ".png").getPath())));
        OcrResultListActivity list = open(OcrResultListActivity.class, nextStarted());
        // A title count of 0 shows that the list finished with no results; only then is the dialog
        // state checked.
        waitFor(() -> list.getTitleView().getText().toString().equals("识别结果确认（0）"));
        assertFalse("still loading", ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Scan path: a frame carrying QR_TEXT makes the capture screen finish and open the editor
     * directly, without the result list.
     */
    @Test
    public void scannedInvoiceCodeOpensEditing() throws Exception {
        logIn();
        TakePictureActivity take = openFromHome(R.id.scan_it_layout);
        scanner(take).showFrame(bitmap(picture(QR_TEXT)));
        waitFor(() -> take.isFinishing());
        Intent edit = nextStarted();
        assertEquals(EditInvoiceActivity.class.getName(), edit.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a missing ENTYPE extra fails the check against 2.
        assertEquals(2, edit.getIntExtra("ENTYPE", 0));
        assertEquals("011001900104", ((InvoiceInfo) edit.getSerializableExtra("JSONSTR")).getCode());
        // By the time the editor is started, the server holds the scanned invoice with entryMode
        // SCAN.
        assertEquals("SCAN", server.state().invoices.get(0).get("entryMode").getAsString());
    }

    @Test
    public void scannedTextThatIsNoInvoiceIsRefusedAndScanningGoesOn() throws Exception {
        logIn();
        TakePictureActivity take = openFromHome(R.id.scan_it_layout);
        scanner(take).showFrame(bitmap(picture("https://example.com/not-an-invoice")));
        assertEquals("不支持的发票类型", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner(take).isStarted());
        assertTrue(server.state().invoices.isEmpty());
    }

    @Test
    public void incompleteInvoiceCodeGoesToManualEntryPrefilled() throws Exception {
        logIn();
        TakePictureActivity take = openFromHome(R.id.scan_it_layout);
        // The scanned text has comma-separated fields with one of them empty. The screen is
        // expected to show the "发票信息不全，请补充后查验" toast and open manual entry prefilled from the
        // text.
        scanner(take).showFrame(bitmap(picture("01,04,011001900104,12345678,100.00,20240115,,A1B2")));
        waitFor(() -> take.isFinishing());
        assertEquals("发票信息不全，请补充后查验", ShadowToast.getTextOfLatestToast());

        InvoiceInputErrorActivity error = open(InvoiceInputErrorActivity.class, nextStarted());
        assertEquals("011001900104", error.mLyInvoiceCode.getTextContent());
        assertEquals("12345678", error.mLyInvoiceNumber.getTextContent());
        // The date field 20240115 is expected to come back formatted as 2024-01-15.
        assertEquals("2024-01-15", error.mLyTime.getDate());
        error.mLyCheckCode.setText("890123");
        click(error.mTvOk);
        waitFor(() -> error.isFinishing());
        // The typed check code reaches the editor inside the JSONSTR InvoiceInfo, and the server
        // records the entry as HANDMADE.
        assertEquals("890123", ((InvoiceInfo) nextStarted().getSerializableExtra("JSONSTR")).getCheckCode());
        assertEquals("HANDMADE", server.state().invoices.get(0).get("entryMode").getAsString());
    }

    @Test
    public void deniedCameraPermissionIsToldOf() {
        logIn();
        TakePictureActivity take = open(TakePictureActivity.class, new Intent(RuntimeEnvironment.getApplication(), TakePictureActivity.class));
        // With no permission granted, the screen is expected to request WRITE_EXTERNAL_STORAGE
        // first. Answering request 110 with a denial must then show the settings toast.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(take).getLastRequestedPermission().requestedPermissions[0]);
        take.onRequestPermissionsResult(110, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请到设置界面允许拍照权限操作", ShadowToast.getTextOfLatestToast());
    }
}
