/*
 * Tests the administrator's review queue, PendingReviewActivity, under Robolectric; it has a
 * pending page and a reviewed page. Before each test four staff invoices are added: two SUBMIT,
 * one AUDIT and one never sent. The test then waits until the pending page shows two rows and the
 * reviewed page one. The tests open a row for review, approve all selected invoices, or reject one
 * with a reason.
 */
package com.briletec.invoice.ui.detail;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;


import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.detail.InvoiceDetailActivity;
import com.briletec.invoice.ui.invoice.pending_review.PendingReviewActivity;
import com.briletec.invoice.ui.invoice.pending_review.PendingReviewFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PendingReviewActivityTest extends DetailTestSupport {
    JsonObject first, second;
    PendingReviewActivity activity;
    PendingReviewFragment pending, reviewed;

    @Before
    public void queue() {
        first = addInvoice(staff, "00000001", "SUBMIT");
        second = addInvoice(staff, "00000002", "SUBMIT");
        addInvoice(staff, "00000003", "AUDIT");
        addInvoice(staff, "00000004", null);
        logIn(admin);
        activity = show(PendingReviewActivity.class, null);
        pending = page(0);
        reviewed = page(1);
        // The unsent invoice appears on neither page.
        waitFor(() -> pending.mRecyclerView.getChildCount() == 2 && reviewed.mRecyclerView.getChildCount() == 1);
    }

    private PendingReviewFragment page(int i) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so pages 0
        // and 1 are found by that tag.
        return (PendingReviewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
    }

    @Test
    public void aRowOpensTheDetailToReview() {
        click(pending.mRecyclerView.getChildAt(0));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InvoiceDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("AUDIT", false));
    }

    @Test
    public void approvesTheSelectedInvoices() {
        // Selection starts from the title bar's right button; pressing OK with nothing selected
        // must only give a toast.
        click(activity.getTitleBar().getRightBtn());
        click(pending.mTvOk);
        assertEquals("请至少选择一张发票", ShadowToast.getTextOfLatestToast());
        click(pending.mTvAllSelect);
        click(pending.mTvOk);
        // the pending list keeps only its empty view
        waitFor(() -> reviewed.mRecyclerView.getChildCount() == 3
                && pending.mRecyclerView.getChildAt(0).findViewById(R.id.item_company) == null);
        // After both are approved, the reviewed page holds 1 + 2 = 3 rows and the first invoice's
        // state is AUDIT.
        assertEquals("AUDIT", text(first, "auditState"));
        // A dialog is expected to still be showing after the approval.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rejectsTheSelectedWithAReason() {
        click(activity.getTitleBar().getRightBtn());
        // Row 1 holds the first invoice: the checks below expect it rejected, while second, with
        // the later entryTime 1600000000002, stays SUBMIT. So later entries come first.
        click(pending.mRecyclerView.getChildAt(1));
        click(pending.mTvReject);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending with an empty reason must only give a toast, leaving the dialog up for typing.
        click(dialog.findViewById(R.id.dialog_tv_send));
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_ed_content)).setText("抬头不对");
        click(dialog.findViewById(R.id.dialog_tv_send));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && pending.mRecyclerView.getChildCount() == 1);
        assertEquals("REJECT", text(first, "auditState"));
        assertEquals("SUBMIT", text(second, "auditState"));
    }
}
