/*
 * A Robolectric test that seeds three consumption records of different kinds into the shared
 * state, opens the record screen, and checks how they split over its two pager tabs. The DISCERN
 * and CHECK records are expected on the first tab, with the later-recorded check above the earlier
 * recognition. The RISK record is expected alone on the second tab, whose title the test also
 * checks.
 */
package com.briletec.invoice.ui.buy;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.me.order.record.InvoiceRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.client.invoice.ui.me.order.record.InvoiceRecordFragment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InvoiceRecordActivityTest extends BuyTestSupport {

    /**
     * Reads the text of the view with the given id inside the row-th laid-out child, so row counts
     * attached views rather than adapter positions; the cast fails if that view is not a TextView.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void recognitionsAndChecksAreListedApartFromRiskAnalyses() {
        state.recordConsume(user, "DISCERN", invoice("00000001", "甲"));
        state.recordConsume(user, "CHECK", invoice("00000002", "乙"));
        state.recordConsume(user, "RISK", invoice("00000003", "丙"));
        InvoiceRecordActivity activity = Robolectric.buildActivity(InvoiceRecordActivity.class).setup().get();
        assertEquals("风险分析", activity.mTablayout.getTabAt(1).getText().toString());
        RecyclerView[] lists = new RecyclerView[2];
        for (int i = 0; i < 2; i++) {
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
            // this finds each page's fragment; position 1 is found only if the pager has already
            // created that page as well as the shown one.
            lists[i] = ((InvoiceRecordFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i)).pageView.recyclerView;
        }
        // The lists fill asynchronously, so the test waits for two rows on the first tab and one
        // on the second before reading any row.
        waitFor(() -> lists[0].getChildCount() == 2 && lists[1].getChildCount() == 1);
        assertEquals("查验", text(lists[0], 0, R.id.item_tv_state));
        assertEquals("发票号码：00000002", text(lists[0], 0, R.id.item_tv_number));
        assertEquals("识别", text(lists[0], 1, R.id.item_tv_state));
        assertEquals("操作人员:张三", text(lists[0], 1, R.id.item_tv_name));
        assertEquals("发票号码：00000003", text(lists[1], 0, R.id.item_tv_number));
    }
}
