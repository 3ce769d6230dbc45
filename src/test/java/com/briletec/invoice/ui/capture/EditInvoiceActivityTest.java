/*
 * Tests of the invoice edit screen. edit converts a server invoice into InvoiceInfo, starts the
 * screen and finds its form fragment, and field finds a form row by the start of its title. The
 * tests cover fields and detail rows shown per invoice type, an attachment upload, input limits
 * and validation, the date picker, the back confirmation, deletion and the duplicate prompt.
 * Results are checked on the same JsonObject the stub server holds, on toasts, and on the form's
 * sent data.
 */
package com.briletec.invoice.ui.capture;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.common.ui.adapter.BasePresenter;
import app.invoice.detail2.AirDetailHolder;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.input.EditInvoiceActivity;
import com.briletec.invoice.ui.invoice.input.fragment.EditInvoiceFragment;
import com.briletec.model.invoice.InvoiceInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditInvoiceActivityTest extends CaptureFixture {
    /**
     * Both are set by edit, which every test calls before field or any form access.
     */
    private EditInvoiceActivity activity;
    private EditInvoiceFragment form;

    private void edit(JsonObject invoice) {
        EditInvoiceActivity.start(Robolectric.setupActivity(Activity.class), new Gson().fromJson(invoice, InvoiceInfo.class), 0);
        activity = open(EditInvoiceActivity.class, nextStarted());
        // The form fragment sits in the activity's fragme_ly_content container.
        form = (EditInvoiceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragme_ly_content);
    }

    /** The value shown in the field row titled title. */
    private EditText field(String title) {
        RecyclerView rows = form.pageView.recyclerView;
        // Only laid-out rows are searched, so a field scrolled out of view is not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView left = rows.getChildAt(i).findViewById(R.id.item_tv_left);
            // startsWith lets a title with extra trailing text still match; the row's
            // item_et_right editor is returned.
            if (left != null && left.getText().toString().startsWith(title)) return rows.getChildAt(i).findViewById(R.id.item_et_right);
        }
        // A missing field fails the test instead of returning null.
        throw new AssertionError("no field " + title);
    }

    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is expected to be the app's own layout with a btn_positive button.
        click(dialog.findViewById(R.id.btn_positive));
    }

    @Test
    public void fieldsOfTheTypeAreShownAndTheInvoiceIsConfirmedWithAnAttachment() throws Exception {
        logIn();
        JsonObject invoice = addInvoice("VAT_NORMAL", "011001900104", "12345678", "PENDING");
        // One detail item, which the last row of the form lists.
        invoice.add("items", JsonParser.parseString("[{\"commodityName\":\"办公用品\",\"amount\":\"97.09\",\"taxRate\":\"3\",\"tax\":\"2.91\"}]"));
        edit(invoice);
        assertEquals("011001900104", field("发票代码").getText().toString());
        ViewGroup detail = form.pageView.recyclerView.getChildAt(form.pageView.recyclerView.getChildCount() - 1)
                .findViewById(R.id.list_holder_list);
        // The item is read from child index 1 of the detail list.
        assertEquals("办公用品", ((TextView) detail.getChildAt(1).findViewById(R.id.invoice_inventory_tv_name)).getText().toString());
        assertEquals("2024-01-15", field("开票日期").getText().toString());
        // The code of this invoice is shown but cannot be focused, so it cannot be typed over.
        assertFalse(field("发票代码").isFocusable());

        // The amount typed here is what the server stores as reportAmount below.
        form.optSelectView.mEdAmount.setText("80.00");
        ViewGroup images = form.optSelectView.mPickerView;
        click(images.getChildAt(0));
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        // A blank PNG is returned as the picked image's uri, as an album pick would return it.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(null))));
        // Upload runs asynchronously, so the test waits until it has finished and the grid holds
        // the image.
        waitFor(() -> form.optSelectView.mPickerView.isUploadFinished() && !form.optSelectView.mPickerView.getImages().isEmpty());
        // the grid still shows the picked picture once it is uploaded
        assertTrue(new File(form.optSelectView.mPickerView.getImages().get(0).getSrcPath()).exists());
        click(form.mTvPost);

        waitFor(() -> activity.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The same object the server keeps is now confirmed, with the typed amount and one
        // attachment.
        assertEquals("VERIFIED", invoice.get("entryStatus").getAsString());
        assertEquals("80.00", invoice.get("reportAmount").getAsString());
        JsonArray attachments = invoice.getAsJsonArray("attachments");
        // The attachment entry is a key under which the stub server stored the upload.
        assertTrue(server.state().uploads.containsKey(attachments.get(0).getAsString()));
    }

    /** Confirming an invoice with two detail rows sends each row with its own values. */
    @Test
    public void eachDetailRowIsSentWithItsOwnValues() {
        logIn();
        JsonObject invoice = addInvoice("VAT_NORMAL", "011001900104", "12345678", "PENDING");
        invoice.add("items", JsonParser.parseString("[{\"commodityName\":\"办公用品\",\"amount\":\"60.00\"},"
                + "{\"commodityName\":\"打印纸\",\"amount\":\"40.00\"}]"));
        edit(invoice);
        click(form.mTvPost);
        waitFor(() -> activity.isFinishing());
        assertEquals("VERIFIED", invoice.get("entryStatus").getAsString());
        // infoMap holds what the form sent; the items keep their order and each map keeps its own
        // commodity name.
        List<?> sent = (List<?>) form.infoMap.get("items");
        assertEquals("办公用品", ((Map<?, ?>) sent.get(0)).get("commodityName"));
        assertEquals("打印纸", ((Map<?, ?>) sent.get(1)).get("commodityName"));
    }

    @Test
    public void aTicketShowsItsItineraryRequiresItsAmountLimitsDecimalsAndPicksDates() {
        logIn();
        // An AIR ticket with no invoice code; its airEx holds the passenger, premium and one
        // itinerary leg.
        JsonObject invoice = addInvoice("AIR", null, "7845123690", "PENDING");
        invoice.add("airEx", JsonParser.parseString("{\"name\":\"张三\",\"premium\":\"30\",\"itineraries\":"
                + "[{\"startStation\":\"北京\",\"destination\":\"上海\",\"number\":\"MU5101\"}]}"));
        edit(invoice);
        List<String> air = new ArrayList<>();
        RecyclerView rows = form.pageView.recyclerView;
        // Every laid-out row is searched for an air detail block, and all its value texts are
        // collected.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup detail = rows.getChildAt(i).findViewById(R.id.air_detail_ly_rows);
            for (int j = 0; detail != null && j < detail.getChildCount(); j++) {
                air.add(((TextView) detail.getChildAt(j).findViewById(R.id.air_detail_tv_value)).getText().toString());
            }
        }
        assertTrue(air.containsAll(List.of("北京", "上海", "MU5101", "30")));
        // the itinerary's row, recycled for the fare details, shows their title and header again
        BasePresenter.Holder recycled = recycleForNextRow(rows, "AirInvoice", "AirTaxInvoice");
        assertEquals(View.VISIBLE, ((AirDetailHolder) recycled.holder).titleView.getVisibility());
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.air_detail_header).getVisibility());

        EditText amount = field("价税合计");
        amount.setText("");
        click(form.mTvPost);
        assertEquals("价税合计不能为空", ShadowToast.getTextOfLatestToast());
        // The field keeps at most two decimals and cuts off the rest instead of rounding: 123.4567
        // becomes 123.45, not 123.46.
        amount.setText("123.4567");
        assertEquals("123.45", amount.getText().toString());

        click(field("开票日期"));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The confirm control is reached by position: the first child of the first child of the
        // dialog's content, then its child at index 2.
        View submit = ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        click(((ViewGroup) submit).getChildAt(2));
        assertFalse(picker.isShowing());
        assertFalse(field("开票日期").getText().toString().isEmpty());
    }

    /** Back on a pending invoice asks before its edits are discarded. */
    @Test
    public void backOnAPendingInvoiceAsksBeforeClosing() {
        logIn();
        edit(addInvoice("VAT_NORMAL", "011001900104", "12345678", "PENDING"));
        // On a pending invoice, back shows a confirmation instead of finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出数据将丢失,确定退出吗?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletedInvoiceIsGone() {
        logIn();
        edit(addInvoice("VAT_NORMAL", "011001900104", "12345678", "PENDING"));
        // Deletion goes through a confirm dialog, and the server's list must end up empty.
        click(form.mTvDelete);
        confirmDialog();
        waitFor(() -> activity.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().invoices.isEmpty());
    }

    @Test
    public void invoiceAlreadyInTheWalletIsSavedAgainOnlyWhenConfirmed() {
        logIn();
        // A verified invoice with the same code and number already exists, so posting the pending
        // copy gets a duplicate prompt.
        addInvoice("VAT_NORMAL", "011001900104", "12345678", "VERIFIED");
        JsonObject again = addInvoice("VAT_NORMAL", "011001900104", "12345678", "PENDING");
        edit(again);
        click(form.mTvPost);
        // The prompt comes after the server answers, so the test waits for its message view.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        assertEquals("该发票已被录入，是否继续提交？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // Nothing is saved until the prompt is confirmed.
        assertEquals("PENDING", again.get("entryStatus").getAsString());
        confirmDialog();
        waitFor(() -> activity.isFinishing());
        assertEquals("VERIFIED", again.get("entryStatus").getAsString());
    }
}
