/*
 * Builds the month and state filter panels and the month dialog directly instead of through the
 * wallet's menu. Each panel is hooked to the wallet page as its listener and added over the main
 * activity, and its OK must then narrow the page's list. The dialog test checks only the year and
 * month handed to its listener.
 */
package com.briletec.invoice.ui.invoice;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;

import com.briletec.invoice.AppTestSupport;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.clip.DateFilterView;
import com.briletec.invoice.ui.invoice.clip.StateFilterView;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.invoice.widget.SelectDateMonthDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.briletec.invoice.ui.invoice.InvoiceFilterTest.idle;
import static com.briletec.invoice.ui.invoice.WalletFixture.texts;
import static com.briletec.invoice.ui.invoice.WalletFixture.withText;
import static org.junit.Assert.assertEquals;

/** The month and state panels, handing their choice to the wallet page, and the month dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class InvoicePanelsTest extends AppTestSupport {
    private FragmentActivity main;
    private InvoiceFragment page;

    private void openWallet() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InvoiceManageFragment wallet = (InvoiceManageFragment) main.getSupportFragmentManager().getFragments().get(1);
        page = (InvoiceFragment) wallet.getChildFragmentManager().getFragments().get(0);
        // The bottom totals text fills in once the first list answer arrives, so a non-empty text
        // means the page has loaded.
        waitFor(() -> page.mTvBottom.getText().length() > 0);
    }

    /** Shows the panel on screen and waits for the list to show these subjects after its OK. */
    private void confirm(View panel, List<String> subjects) {
        panel.findViewById(R.id.invoice_filter_tv_ok).performClick();
        waitFor(() -> {
            idle();
            return texts(page.getView(), R.id.item_company).equals(subjects);
        });
    }

    @Test
    public void signMonthPanelKeepsInvoicesBilledInTheMonthPicked() {
        WalletFixture f = new WalletFixture(server);
        f.add("一月", 1, 5);
        // Billing day -3 falls on 2023-12-28, so picking 2023 and 12 keeps only this invoice; 一月
        // is billed on 2024-01-05.
        f.add("十二月", 2, -3);
        openWallet();
        DateFilterView panel = new DateFilterView(main);
        panel.setFilterListener(page);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; attaching the panel to the
        // window lets withText's isShown check match its labels.
        main.addContentView(panel.getRootView(), new ViewGroup.LayoutParams(-1, -2));
        List<NumberPicker> wheels = new ArrayList<>();
        InvoiceFilterTest.collectWheels(panel.getRootView(), wheels);
        // The first two wheels in depth-first order are taken as year and month.
        wheels.get(0).setValue(2023);
        wheels.get(1).setValue(12);
        confirm(panel.getRootView(), List.of("十二月"));
    }

    @Test
    public void statePanelKeepsInvoicesInTheStatesPicked() {
        WalletFixture f = new WalletFixture(server);
        f.add("未发送", 1, 1);
        f.add("已拒绝", 2, 2).addProperty("auditState", "REJECT");
        f.add("待审核", 3, 3).addProperty("auditState", "SUBMIT");
        openWallet();
        StateFilterView panel = new StateFilterView(main, StateFilterView.typeInputState);
        panel.setListener(page);
        main.addContentView(panel.getView(), new ViewGroup.LayoutParams(-1, -2));
        // The labels are not present right away; the looper runs until 待审核 is shown.
        waitFor(() -> {
            idle();
            return withText(panel.getView(), "待审核") != null;
        });
        ((View) withText(panel.getView(), "待审核").getParent()).performClick();
        ((View) withText(panel.getView(), "未发送").getParent()).performClick();
        confirm(panel.getView(), List.of("待审核", "未发送"));
    }

    @Test
    public void monthDialogReportsTheYearAndMonthPicked() {
        main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectDateMonthDialog dialog = new SelectDateMonthDialog(main);
        int[] picked = new int[2];
        dialog.setListener((year, month) -> {
            picked[0] = year;
            picked[1] = month;
        });
        // Starts the dialog on 2024-01-15.
        dialog.setDate(WalletFixture.day(15));
        dialog.show();
        idle();
        long t = SystemClock.uptimeMillis();
        // A down and an up at (1, 1), the year text's left edge, form a tap that steps the year
        // from 2024 back to 2023.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            dialog.mTvYear.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
        }
        assertEquals("‹  2023年  ›", dialog.mTvYear.getText().toString());
        idle();
        ((View) withText(dialog.mRecyclerview, "3月").getParent()).performClick();
        dialog.mTvOk.performClick();
        assertEquals(2023, picked[0]);
        assertEquals(3, picked[1]);
    }
}
