/*
 * Logs in as staff and opens the verification detail screen for one invoice carrying two check
 * results and a warning reason. It asserts that both check rows render and that the title bar's
 * right button opens the verify alert dialog. Confirming the delete tip must toast, close the
 * screen, strip the checks and reason from the server-side invoice, and log 删除合规提示 first.
 */
package com.briletec.invoice.ui.detail;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.verify.VerifyCationDetailActivity;
import com.briletec.invoice.widget.dialog.InvoiceVerifyAlertDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VerifyCationDetailActivityTest extends DetailTestSupport {

    @Test
    public void showsTheChecksAndDeletesTheWarning() {
        logIn(staff);
        JsonObject invoice = addInvoice(staff, "00000001", null);
        invoice.add("verifyLogDTOList", JsonParser.parseString("[{\"title\":\"重复发票\",\"content\":\"企业中已有相同代码和号码的发票\","
                + "\"result\":1,\"resultStr\":\"风险\"},{\"title\":\"金额不一致\",\"content\":\"金额不对\",\"result\":2,\"resultStr\":\"不通过\"}]"));
        invoice.addProperty("reason", "企业中已有相同代码和号码的发票");
        // The invoice built above reaches the screen only through the INVOICE_INFO extra, so the
        // check list and reason must be added to the JSON before this point.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCationDetailActivity.class)
                .putExtra("INVOICE_INFO", info(invoice)).putExtra("AUDIT", false);
        VerifyCationDetailActivity activity = show(VerifyCationDetailActivity.class, intent);
        RecyclerView list = activity.mRecyclerview;
        // A RecyclerView makes no rows until it is measured and laid out; the 1000 by 2000 box
        // holds both check rows, so getChildAt(0) below exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("重复发票", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        click(activity.getTitleBar().getRightBtn());
        assertTrue(ShadowDialog.getLatestDialog() instanceof InvoiceVerifyAlertDialog);
        ShadowDialog.getLatestDialog().dismiss();

        click(activity.mTvDeleteTip);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        // The server-side JSON is read while holding state's monitor, so the read does not race
        // the request that just changed it.
        synchronized (state) {
            assertFalse(invoice.has("verifyLogDTOList") || invoice.has("reason"));
            assertEquals("删除合规提示", invoice.getAsJsonArray("logs").get(0).getAsJsonObject().get("name").getAsString());
        }
    }
}
