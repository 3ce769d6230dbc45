/*
 * Checks the wallet tab's list page against invoices seeded in the stub server. It covers which
 * invoices are listed and in what order, the bottom totals line, the empty placeholder, loading
 * the next page by pulling up, the title bar's export toggle, and a subject that holds a percent
 * sign.
 */
package com.briletec.invoice.ui.invoice;

import android.text.Html;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.briletec.invoice.AppTestSupport;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class InvoiceWalletTest extends AppTestSupport {
    private MainActivity main;
    private InvoiceFragment page;

    /** Opens main on the wallet tab and waits for its first page's answer. */
    private View openWallet() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(MainActivity.TAB_INVOICE);
        InvoiceManageFragment wallet = (InvoiceManageFragment) main.getSupportFragmentManager().getFragments().get(1);
        // Takes the child fragment the view pager currently shows rather than a fixed index.
        page = (InvoiceFragment) wallet.getChildFragmentManager().getFragments().get(wallet.mViewpager.getCurrentItem());
        waitFor(() -> page.mTvBottom.getText().length() > 0);
        return page.getView();
    }

    @Test
    public void walletTabListsTheUsersInvoicesNewestFirstWithTotals() {
        WalletFixture f = new WalletFixture(server);
        f.add("甲", 1, 5);
        f.add("乙", 3, 2);
        f.add(f.user("13900000000", f.companyId).id, "别人的", 4, 4, "VAT_SPECIAL", "20000000");
        View view = openWallet();
        // Only this user's two invoices are listed, newest entry (day 3) first.
        assertEquals(List.of("乙", "甲"), WalletFixture.texts(view, R.id.item_company));
        // Each invoice is 100.00 plus 6.00 tax, so two give 200.00, 12.00 and 212.00; the expected
        // text goes through the same HTML parsing before comparing.
        assertEquals(Html.fromHtml(main.getString(R.string.invoice_bottom_total, "2", "200.00", "12.00", "212.00")).toString(),
                page.mTvBottom.getText().toString());

        // the wallet's title bar switches export mode
        InvoiceManageFragment wallet = (InvoiceManageFragment) page.getParentFragment();
        wallet.getTitleBar().getRightBtn().performClick();
        // exporting is a static flag on InvoiceManageFragment, set by the first tap; the second
        // tap turns the button back to 导出.
        assertTrue(InvoiceManageFragment.exporting);
        assertEquals("取消", wallet.getTitleBar().getRightBtn().getText().toString());
        wallet.getTitleBar().getRightBtn().performClick();
        assertEquals("导出", wallet.getTitleBar().getRightBtn().getText().toString());
    }

    @Test
    public void emptyWalletShowsZeroTotalsAndThePlaceholder() {
        new WalletFixture(server);
        View view = openWallet();
        assertEquals(Html.fromHtml(main.getString(R.string.invoice_bottom_total, "0", "0.00", "0.00", "0.00")).toString(),
                page.mTvBottom.getText().toString());
        assertTrue(WalletFixture.withText(view, "暂无数据").isShown());
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPage() {
        WalletFixture f = new WalletFixture(server);
        for (int i = 1; i <= 12; i++) f.add("发票" + i, i, i);
        openWallet();
        // Twelve invoices exist, but the first page holds ten.
        assertEquals(10, page.pageView.getData().size());
        SmartRefreshLayout refresh = page.pageView.refreshLayout;
        long t = SystemClock.uptimeMillis();
        // Down at y 900, moves to 850 and then 600, up at 600: a 300-pixel upward drag on the
        // refresh layout, which triggers loading more.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 850},
                {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
        waitFor(() -> page.pageView.getData().size() == 12);
        // With newest entry first, page one holds 发票12 down to 发票3, so index 10 is 发票2.
        assertEquals("发票2", page.pageView.getData().get(10).getSubject());
    }

    /** A flagged invoice whose seller name holds a percent sign shows that name in the wallet. */
    @Test
    public void sellerWithAPercentSignShowsInTheWallet() {
        WalletFixture f = new WalletFixture(server);
        f.add("100%棉布", 1, 1).addProperty("reason", "发票重复");
        View view = openWallet();
        // the name, then the warning icon
        assertEquals(List.of("100%棉布 \uFFFC "), WalletFixture.texts(view, R.id.item_company));
    }
}
