/*
 * Tests InvoiceDetailActivity under Robolectric. The screen loads one invoice from the server by
 * id and offers re-verifying, deleting, sending, reviewing, mail links and attachments. Each test
 * puts invoices, orders or mails into the shared server state, logs in as the employee or the
 * administrator, and opens the screen through open(). It then checks toasts, views, started
 * activities and the state fields the actions changed.
 */
package com.briletec.invoice.ui.detail;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.detail.InvoiceDetailActivity;
import com.briletec.invoice.ui.invoice.input.EditInvoiceActivity;
import com.briletec.invoice.ui.invoice.input.fragment.OptSelectView;
import com.briletec.invoice.ui.invoice.ocr.OcrResultListActivity;
import com.briletec.invoice.ui.invoice.verify.VerifyCationDetailActivity;
import com.briletec.invoice.ui.mailbox.detail.MailDetailActivity;
import com.briletec.model.email.MailVoucherInfo;
import com.briletec.stubserver.ServerState;
import com.cyvoto.doctor.common.file.FileDisplayActivity;
import com.cyvoto.doctor.common.image_support.ViewPagerActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import app.core.base.common.ui.adapter.BasePresenter;
import app.invoice.detail.InvoiceListFragment;
import invoice.form.parse.InputItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailActivityTest extends DetailTestSupport {

    /**
     * Waits until the content layout becomes visible or any toast appears, so a screen that only
     * reports an error also lets the test go on.
     */
    InvoiceDetailActivity open(Intent intent) {
        InvoiceDetailActivity activity = show(InvoiceDetailActivity.class, intent);
        waitFor(() -> activity.mLyRoot.getVisibility() == View.VISIBLE || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    /**
     * The screen gets the invoice id as a string extra, plus the AUDIT flag, which the review test
     * sets.
     */
    InvoiceDetailActivity open(JsonObject invoice, boolean audit) {
        return open(new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailActivity.class)
                .putExtra("invoice_id", text(invoice, "id")).putExtra("AUDIT", audit));
    }

    static String started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Adds an order for the company with status 1 and a checkCount of 5; the tests that re-verify
     * or check an invoice call this first.
     */
    void buyChecks() {
        JsonObject order = new JsonObject();
        order.addProperty("companyId", company.id);
        order.addProperty("status", 1);
        order.addProperty("checkCount", 5);
        synchronized (state) {
            state.orders.add(order);
        }
    }

    @Test
    public void showsTheInvoiceAndReVerifiesIt() {
        logIn(staff);
        buyChecks();
        JsonObject invoice = addInvoice(staff, "00000001", null);
        // The admin's invoice shares code 1100191130 and number 00000001 with the staff's, which
        // is what the duplicate warning below expects.
        addInvoice(admin, "00000001", null);
        InvoiceDetailActivity activity = open(invoice, false);
        // The number is read from the InputItem with key number in the page view's data, not from
        // a view.
        InputItem number = ((List<InputItem>) activity.mPageView.getData()).stream()
                .filter(i -> "number".equals(i.getKey())).findFirst().get();
        assertEquals("00000001", number.getValueText());
        // Before re-verifying, the error row is hidden.
        assertEquals(View.GONE, activity.mLyError.getVisibility());

        // The title bar's right button asks for confirmation in a dialog; its positive button
        // starts the re-verify.
        click(activity.getTitleBar().getRightBtn());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        waitFor(() -> "重新查验成功，发票状态：正常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("企业中已有相同代码和号码的发票", activity.mTvError.getText().toString());
        // The log list is expected to hold one entry after the single re-verify.
        assertEquals(1, activity.mRecyclerviewLogcat.getAdapter().getItemCount());
        click(activity.mLyError);
        assertEquals(VerifyCationDetailActivity.class.getName(), started());
        // The error row opens the verification detail, and mTvCommit opens the editor.
        click(activity.mTvCommit);
        assertEquals(EditInvoiceActivity.class.getName(), started());
    }

    /** A ticket's itinerary row, recycled for its fare details, shows their divider again. */
    @Test
    public void fareDetailsInTheItinerarysRecycledRowShowTheirDivider() {
        logIn(staff);
        JsonObject invoice = addInvoice(staff, "00000001", null);
        // The type is changed to AIR in the stored object before the screen loads it, so the
        // screen receives the AIR type.
        invoice.addProperty("type", "AIR");
        InvoiceDetailActivity activity = open(invoice, false);
        BasePresenter.Holder recycled = recycleForNextRow(activity.mPageView.recyclerView, "AirInvoice", "AirTaxInvoice");
        // After the row holder is reused for the AirTaxInvoice row, its lineView must be visible
        // again.
        assertEquals(View.VISIBLE, ((InvoiceListFragment) recycled.holder).lineView.getVisibility());
    }

    @Test
    public void deletesTheInvoice() {
        logIn(staff);
        JsonObject invoice = addInvoice(staff, "00000001", null);
        InvoiceDetailActivity activity = open(invoice, false);
        click(activity.mTvDelete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        waitFor(activity::isFinishing);
        // showedToast matches any toast shown during the test, not only the latest.
        assertTrue(ShadowToast.showedToast("删除成功"));
        synchronized (state) {
            assertFalse(state.invoices.contains(invoice));
        }
    }

    @Test
    public void sendsTheInvoiceToTheCompany() {
        logIn(staff);
        JsonObject invoice = addInvoice(staff, "00000001", null);
        click(open(invoice, false).mTvInvoiceSend);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Sending moves the stored invoice's auditState from null to SUBMIT.
        assertEquals("SUBMIT", text(invoice, "auditState"));
    }

    @Test
    public void anInvoiceThatIsGoneIsNotShown() {
        logIn(staff);
        JsonObject invoice = addInvoice(staff, "00000001", null);
        synchronized (state) {
            // The invoice is removed before the screen opens, so the id the screen is given no
            // longer exists.
            state.invoices.remove(invoice);
        }
        InvoiceDetailActivity activity = open(invoice, false);
        assertEquals("发票不存在", ShadowToast.getTextOfLatestToast());
        // Here open() returns on the toast, since the content layout stays GONE.
        assertEquals(View.GONE, activity.mLyRoot.getVisibility());
    }

    @Test
    public void theReviewerApprovesIt() {
        // The invoice is already submitted before the admin logs in and opens it with AUDIT set.
        JsonObject invoice = addInvoice(staff, "00000001", "SUBMIT");
        logIn(admin);
        InvoiceDetailActivity activity = open(invoice, true);
        assertEquals(View.VISIBLE, activity.mLyAudit.getVisibility());
        click(activity.findViewById(R.id.check_invoice_agree));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("AUDIT", text(invoice, "auditState"));
        waitFor(() -> "已审核".contentEquals(activity.mTvAuditState.getText()));
        // Approving sets auditState to AUDIT and the state label to 已审核, and hides the audit
        // controls.
        assertEquals(View.GONE, activity.mLyAudit.getVisibility());
    }

    @Test
    public void aMailedInvoiceLinksToItsMailAndIsChecked() {
        logIn(staff);
        buyChecks();
        // The invoice belongs to the admin, while the mail goes to the employee's exclusive
        // address and lists that invoice's id.
        JsonObject invoice = addInvoice(admin, "00000009", null);
        JsonObject mail = new JsonObject();
        mail.addProperty("id", state.nextId());
        mail.addProperty("address", ServerState.exclusiveAddress(staff));
        mail.addProperty("time", 1700000000000L);
        mail.addProperty("read", false);
        mail.add("invoiceIds", new JsonArray());
        mail.getAsJsonArray("invoiceIds").add(text(invoice, "id"));
        synchronized (state) {
            // checkStatus becomes 0 here, instead of the 1 that addInvoice set.
            invoice.addProperty("checkStatus", 0);
            state.mails.add(mail);
        }
        InvoiceDetailActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailActivity.class)
                .putExtra("invoice_id", text(invoice, "id"))
                .putExtra("param_mailvoucherinfo", new Gson().fromJson(mail, MailVoucherInfo.class)));
        click(activity.mTvShowMailbox);
        assertEquals(MailDetailActivity.class.getName(), started());
        click(activity.mTvCheckInvoiceBtn);
        waitFor(activity::isFinishing);
        assertEquals(OcrResultListActivity.class.getName(), started());
        synchronized (state) {
            // The only invoice added belongs to the admin, so any invoice owned by staff must have
            // been created by the check started from the mail.
            assertTrue(state.invoices.stream().anyMatch(i -> staff.id.equals(text(i, "userId"))));
        }
    }

    @Test
    public void picturesOpenInTheGalleryAndPdfsInTheFileViewer() {
        logIn(staff);
        JsonObject invoice = addInvoice(staff, "00000001", null);
        JsonArray files = new JsonArray();
        files.add(server.baseUrl() + "upload/files/1.jpg");
        files.add(server.baseUrl() + "upload/files/2.pdf");
        invoice.add("attachments", files);
        InvoiceDetailActivity activity = open(invoice, false);
        // The first child of mLyFrament is the picture picker; its cells follow the attachment
        // order, jpg then pdf.
        ViewGroup pictures = ((OptSelectView) activity.mLyFrament.getChildAt(0)).mPickerView;
        click(pictures.getChildAt(0));
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery gets only one URL, so the pdf is left out of the picture list.
        assertEquals(1, gallery.getStringArrayListExtra("URLS").size());
        click(pictures.getChildAt(1));
        assertEquals(FileDisplayActivity.class.getName(), started());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUploadedPictureIsShown() throws IOException {
        logIn(staff);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        String url = server.baseUrl() + "upload/files/1.png";
        JsonObject invoice = addInvoice(staff, "00000001", null);
        JsonArray files = new JsonArray();
        files.add(url);
        synchronized (state) {
            // The PNG bytes are stored under the attachment URL, so a request for that URL can
            // return a real 20 by 20 image.
            state.uploads.put(url, png.toByteArray());
            invoice.add("attachments", files);
        }
        InvoiceDetailActivity activity = open(invoice, false);
        ViewGroup cell = (ViewGroup) ((OptSelectView) activity.mLyFrament.getChildAt(0)).mPickerView.getChildAt(0);
        waitFor(() -> ((SimpleDraweeView) cell.getChildAt(0)).getHierarchy().hasImage());
    }
}
