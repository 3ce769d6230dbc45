/*
 * Tests the invoice title list for the logged-in company: a title added from the list shows first,
 * a swipe menu deletes a title after confirming, and edit mode deletes the picked titles. Titles
 * are seeded straight into the server state for each company. The list loads them asynchronously,
 * and each check reads both the adapter and the server's copy.
 */
package com.briletec.invoice.ui.title;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.title.InvoiceTitleListActivity;
import com.briletec.invoice.ui.invoice.title.add.AddTitleActivity;
import com.briletec.invoice.widget.dialog.CommonConfirmDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleListActivityTest extends TitleTestSupport {

    /**
     * Builds a title with a fresh id, the given name and the shared tax code, and appends it to
     * the company's list, creating that list on first use.
     */
    private void addTitle(String companyId, String name) {
        JsonObject title = new JsonObject();
        title.addProperty("id", server.state().nextId());
        title.addProperty("companyName", name);
        title.addProperty("taxCode", TAX_CODE);
        synchronized (server.state()) {
            server.state().titles.computeIfAbsent(companyId, k -> new java.util.ArrayList<>()).add(title);
        }
    }

    /**
     * Reads the name view of the laid-out row at that index; it fails with a NullPointerException
     * if fewer rows are laid out.
     */
    private static String nameAt(InvoiceTitleListActivity activity, int row) {
        return ((TextView) activity.mRecyclerview.getChildAt(row).findViewById(R.id.item_title_tv_name)).getText().toString();
    }

    @Test
    public void titleSavedFromTheListShowsOnTop() {
        String companyId = login();
        addTitle(companyId, "甲公司");
        InvoiceTitleListActivity list = Robolectric.buildActivity(InvoiceTitleListActivity.class).setup().get();
        waitFor(() -> list.mRecyclerview.getChildCount() == 1);

        list.mLyAdd.performClick();
        // The add screen is not really started: its intent is taken from the queue and built by
        // hand, so it carries whatever extras the list put on it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AddTitleActivity add = Robolectric.buildActivity(AddTitleActivity.class, intent).setup().get();
        add.mEdCompanyName.setText("乙公司");
        add.mTvSave.performClick();
        // The list is expected to refresh by itself after the save, with the new title at row 0.
        waitFor(() -> list.mRecyclerview.getChildCount() == 2);
        assertEquals("乙公司", nameAt(list, 0));
        assertEquals(2, titles(companyId).size());
    }

    @Test
    public void swipeMenuDeletesATitleAfterConfirming() {
        String companyId = login();
        addTitle(companyId, "甲公司");
        addTitle(companyId, "乙公司");
        InvoiceTitleListActivity list = Robolectric.buildActivity(InvoiceTitleListActivity.class).setup().get();
        waitFor(() -> list.mRecyclerview.getChildCount() == 2);

        View row = list.mRecyclerview.getChildAt(1);
        // The touches run along the vertical middle of the second row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The x positions move left from 300 to 20 in 10 ms steps, a 280-pixel drag that opens the
        // row's right swipe menu; the first event is DOWN and the rest are MOVE.
        float[] xs = {300, 280, 200, 100, 20};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            list.mRecyclerview.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, xs[i], y, 0));
        }
        // An UP at the last x, 60 ms after the DOWN, ends the gesture.
        list.mRecyclerview.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 20, y, 0));
        // The swipe menu is the library's right-side container inside the row; its first child is
        // the delete item.
        ViewGroup menu = row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        menu.getChildAt(0).performClick();

        CommonConfirmDialog dialog = (CommonConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除[乙公司]发票抬头?", dialog.mTvMessage.getText().toString());
        // Here the negative button is the one that confirms deletion, as the success toast below
        // shows.
        dialog.mBtnNegative.performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.mRecyclerview.getAdapter().getItemCount());
        assertEquals("甲公司", titles(companyId).get(0).get("companyName").getAsString());
        assertEquals(1, titles(companyId).size());
    }

    /** In edit mode the user picks a title and taps delete: the title is deleted for good. */
    @Test
    public void titlesSelectedInEditModeAreDeletedOnTheServer() {
        String companyId = login();
        addTitle(companyId, "甲公司");
        addTitle(companyId, "乙公司");
        InvoiceTitleListActivity list = Robolectric.buildActivity(InvoiceTitleListActivity.class).setup().get();
        waitFor(() -> list.mRecyclerview.getChildCount() == 2);

        // The title bar's right button switches the list into edit mode, where clicking a row
        // selects that title.
        list.getTitleBar().getRightBtn().performClick();
        list.mRecyclerview.getChildAt(1).performClick();
        list.mTvDelete.performClick();
        // The adapter count is polled because the delete completes asynchronously.
        waitFor(() -> list.mRecyclerview.getAdapter().getItemCount() == 1);
        // gone on the server too, so a refresh does not bring it back
        assertEquals(1, titles(companyId).size());
        assertEquals("甲公司", titles(companyId).get(0).get("companyName").getAsString());
    }
}
