/*
 * Tests BuyOrderActivity's paged order list against orders written straight into the test server
 * state. The very tall screen qualifier lets a whole page of rows be laid out at once, so the
 * RecyclerView's child count equals the rows loaded. The second test checks the empty view when
 * the server holds no orders.
 */
package com.briletec.invoice.ui.buy;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.me.order.BuyOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class BuyOrderActivityTest extends BuyTestSupport {

    /**
     * Reads a TextView inside a list row by its id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersListPageByPageWithTheirPayState() {
        // Eleven orders make one full page of ten plus one more on the next page. Only T11 is
        // paid, and it has the latest payAt, 11000.
        for (int i = 1; i <= 11; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("id", state.nextId());
            order.addProperty("outTradeNo", "T" + i);
            order.addProperty("companyId", company.id);
            order.addProperty("userId", user.id);
            order.addProperty("userName", user.realname);
            order.addProperty("total", "99.00");
            order.addProperty("rechargePackageTitle", "标准套餐");
            // only test code marks an order paid: payment can't be had here
            order.addProperty("status", i == 11 ? 1 : 0);
            order.addProperty("payAt", 1000L * i);
            state.orders.add(order);
        }
        BuyOrderActivity activity = Robolectric.buildActivity(BuyOrderActivity.class).setup().get();
        // The first page is ten rows, newest payAt first: T11 at the top, then T10, which is
        // unpaid.
        waitFor(() -> activity.pageView.recyclerView.getChildCount() == 10);
        View newest = activity.pageView.recyclerView.getChildAt(0);
        assertEquals("订单编号:T11", text(newest, R.id.item_order_tv_order_num));
        assertEquals("已支付", text(newest, R.id.item_order_tv_state));
        assertEquals("购买人:张三", text(newest, R.id.item_order_tv_name));
        assertEquals("未支付", text(activity.pageView.recyclerView.getChildAt(1), R.id.item_order_tv_state));

        // pulling up at the end of the list loads the next page
        long t = SystemClock.uptimeMillis();
        View list = activity.pageView.refreshLayout;
        // Down at y 2000, moves to 1500 and 1000, 10 ms apart, then up at 1000: a 1000-pixel
        // upward drag at the list's end.
        int[] ys = {2000, 1500, 1000};
        for (int i = 0; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 1000, 0));
        // The eleventh row, T1 with the oldest payAt 1000, comes from the second page.
        waitFor(() -> activity.pageView.recyclerView.getChildCount() == 11);
        assertEquals("订单编号:T1", text(activity.pageView.recyclerView.getChildAt(10), R.id.item_order_tv_order_num));
    }

    @Test
    public void withoutOrdersTheEmptyViewShows() throws InterruptedException {
        // The first load returns nothing, so no condition can be polled; the test sleeps and then
        // runs the main looper once.
        BuyOrderActivity activity = Robolectric.buildActivity(BuyOrderActivity.class).setup().get();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // No toast shows, so the empty answer was not reported as an error.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.pageView.recyclerView.getChildCount());
        ArrayList<View> empty = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(empty, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(empty.get(0).isShown());
    }
}
