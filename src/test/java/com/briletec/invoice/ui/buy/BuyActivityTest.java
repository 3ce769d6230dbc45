/*
 * Tests buying a package through BuyActivity against the test server. buy() walks the screen from
 * the package list to a placed order. Each test then reads the server's order records; the second
 * test first feeds WXPayEntryActivity a cancelled payment.
 */
package com.briletec.invoice.ui.buy;

import android.os.Bundle;

import com.briletec.invoice.ui.invoice.title.add.AddTitleActivity;
import com.briletec.invoice.ui.me.buy.BuyActivity;
import com.briletec.invoice.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuyActivityTest extends BuyTestSupport {

    /** Picks the second package and a title, and taps buy. */
    private BuyActivity buy() {
        BuyActivity activity = Robolectric.buildActivity(BuyActivity.class).setup().get();
        // The package rows arrive from the server off the main thread, so the test polls until the
        // adapter holds three.
        waitFor(() -> activity.mRecyclerview.getAdapter().getItemCount() == 3);
        // Robolectric does not lay out views by itself. Measuring and laying out the list creates
        // its rows, so getChildAt(1) is the second package.
        activity.mRecyclerview.measure(0, 0);
        activity.mRecyclerview.layout(0, 0, 1000, 2000);
        click(activity.mRecyclerview.getChildAt(1));
        // the title screen, filled in from the company, saves the title and hands it back
        click(activity.mLyAddress);
        // The tap only records the intent. The title screen is built by hand from it.
        AddTitleActivity title = Robolectric.buildActivity(AddTitleActivity.class, nextStarted()).setup().get();
        click(title.mTvSave);
        waitFor(title::isFinishing);
        assertEquals(company.name, activity.mTvAddress.getText().toString());
        click(activity.mTvBuy);
        // the order is made; WeChat is not on this device, so payment does not start
        waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    @Test
    public void buyingOrdersTheChosenPackageWithTheTitleUnpaid() {
        buy();
        JsonObject order = state.orders.get(0);
        // buy() leaves one order, and it names the second package, index 1.
        assertEquals(state.packages.get(1).get("id"), order.get("rechargePackage"));
        assertEquals(company.name, order.get("invoiceTitle").getAsString());
        assertEquals(0, order.get("status").getAsInt());
    }

    @Test
    public void wechatAnsweringUnpaidLeavesTheOrderUnpaid() {
        buy();
        PayResp resp = new PayResp();
        // A user cancel is a non-zero errCode, which the entry activity reports as a failed
        // payment.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                wechatResponse(bundle, WXPayEntryActivity.class)).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The server keeps status 0, unpaid.
        assertEquals(0, state.orders.get(0).get("status").getAsInt());
    }
}
