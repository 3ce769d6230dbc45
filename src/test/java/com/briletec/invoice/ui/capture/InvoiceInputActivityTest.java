/*
 * Tests of manual invoice entry. openForm opens the main screen, taps its manual-entry item, opens
 * the input screen and returns its form fragment. The form asks for either the check code or the
 * pre-tax amount, depending on the invoice code typed. Submitting checks the fields on the device
 * first, and the server may still refuse them. On success the form clears and the edit screen
 * starts, and the created invoice's detail screen then offers a re-check.
 */
package com.briletec.invoice.ui.capture;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.detail.InvoiceDetailActivity;
import com.briletec.invoice.ui.invoice.input.EditInvoiceActivity;
import com.briletec.invoice.ui.invoice.input.InvoiceInputActivity;
import com.briletec.invoice.ui.invoice.input.InvoiceInputFragment;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.model.invoice.InvoiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class InvoiceInputActivityTest extends CaptureFixture {

    private InvoiceInputFragment openForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen builds the manual-entry item asynchronously, so the test waits for it
        // before tapping.
        waitFor(() -> main.findViewById(R.id.manual_input_layout) != null);
        click(main.findViewById(R.id.manual_input_layout));
        InvoiceInputActivity input = open(InvoiceInputActivity.class, nextStarted());
        return (InvoiceInputFragment) input.getSupportFragmentManager().findFragmentById(R.id.fragme_ly_content);
    }

    /**
     * month is zero-based, as DatePickerDialog.updateDate takes it: 0 is January and 7 is August.
     */
    private static void pickDate(InvoiceInputFragment form, int year, int month, int day) {
        click(form.mLyTime);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void checkedInvoiceIsCreatedAndOpensEditing() {
        logIn();
        InvoiceInputFragment form = openForm();
        form.mLyInvoiceCode.setText("011001900104");
        // For this 12-digit code the check code is asked for and the amount field is hidden.
        assertEquals(View.VISIBLE, form.mLyCheckCode.getVisibility());
        assertEquals(View.GONE, form.mLyCash.getVisibility());
        form.mLyInvoiceNumber.setText("12345678");
        pickDate(form, 2024, 0, 15);
        form.mLyCheckCode.setText("567890");
        click(form.mTvOk);

        // The form clearing its code field is the sign that the server accepted the invoice.
        waitFor(() -> form.mLyInvoiceCode.getTextContent().isEmpty());
        Intent edit = nextStarted();
        assertEquals(EditInvoiceActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen is started with ENTYPE 1 and the invoice as a serializable JSONSTR extra
        // that carries the typed check code.
        assertEquals(1, edit.getIntExtra("ENTYPE", 0));
        InvoiceInfo invoice = (InvoiceInfo) edit.getSerializableExtra("JSONSTR");
        assertEquals("567890", invoice.getCheckCode());
        assertEquals("VAT_NORMAL", server.state().invoices.get(0).get("type").getAsString());
    }

    @Test
    public void emptyFieldsAreAskedForAndWrongOnesRefusedByTheServer() {
        logIn();
        InvoiceInputFragment form = openForm();
        click(form.mTvOk);
        // Fields are checked in order, so an empty form reports the code first.
        assertEquals("请输入发票代码", ShadowToast.getTextOfLatestToast());
        // a 10-digit code whose eighth digit is 1: the amount is asked for instead of the check code
        form.mLyInvoiceCode.setText("1100191130");
        assertEquals(View.VISIBLE, form.mLyCash.getVisibility());
        // A 7-digit number passes the device checks, so the number is only refused once the server
        // answers.
        form.mLyInvoiceNumber.setText("1234567");
        click(form.mTvOk);
        assertEquals("请选择发票日期", ShadowToast.getTextOfLatestToast());
        pickDate(form, 2024, 0, 15);
        click(form.mTvOk);
        assertEquals("请输入税前金额", ShadowToast.getTextOfLatestToast());
        form.mLyCash.setText("88.5");
        click(form.mTvOk);
        waitFor(() -> "发票号码应为8位数字".equals(ShadowToast.getTextOfLatestToast()));
        // A refused invoice starts no other screen.
        assertNull(nextStarted());
    }

    @Test
    public void invoiceEnteredByHandIsCheckedSoItsDetailOffersReChecking() {
        logIn();
        InvoiceInputFragment form = openForm();
        form.mLyInvoiceCode.setText("1100191130");
        form.mLyInvoiceNumber.setText("12345678");
        pickDate(form, 2024, 0, 15);
        form.mLyCash.setText("88.50");
        click(form.mTvOk);
        waitFor(() -> form.mLyInvoiceCode.getTextContent().isEmpty());
        assertDetailOffersReChecking();
    }

    @Test
    public void invoiceEnteredWithItsCheckCodeIsCheckedSoItsDetailOffersReChecking() {
        logIn();
        InvoiceInputFragment form = openForm();
        form.mLyInvoiceCode.setText("044031900111");
        form.mLyInvoiceNumber.setText("16000201");
        pickDate(form, 2024, 7, 19);
        form.mLyCheckCode.setText("520731");
        click(form.mTvOk);
        waitFor(() -> form.mLyInvoiceCode.getTextContent().isEmpty());
        // The stub server stores this invoice with checkStatus 1.
        assertEquals(1, server.state().invoices.get(0).get("checkStatus").getAsInt());
        assertDetailOffersReChecking();
    }

    private void assertDetailOffersReChecking() {
        // The detail screen is opened by the id of the first invoice the server stored.
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                InvoiceDetailActivity.class).putExtra("invoice_id", server.state().invoices.get(0).get("id").getAsString()));
        // The root view becomes visible only once the detail has loaded, so the test waits for it
        // before reading the title bar.
        waitFor(() -> detail.mLyRoot.getVisibility() == View.VISIBLE);
        assertEquals("重新查验", detail.getTitleBar().getRightBtn().getText().toString());
        assertEquals(View.VISIBLE, detail.getTitleBar().getRightBtn().getVisibility());
    }
}
