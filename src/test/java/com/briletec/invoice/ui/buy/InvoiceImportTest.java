/*
 * Tests importing invoices into the user's account from WeChat's card package and from Alipay,
 * checked against what the test server stores. chooseCards resets InvoiceAuthManager, replays a
 * card-picking response into WXEntryActivity and returns the intent that activity started. open
 * builds WechatCarInvoiceListActivity from such an intent and waits until its hint stops starting
 * with 正在. Each test seeds the server's cards or Alipay invoices, imports them, then checks the
 * hint, the list and the server's invoice records.
 */
package com.briletec.invoice.ui.buy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.wechat.WechatCarInvoiceListActivity;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.invoice.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import app.invoice.dialog.InvoiceAuthManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceImportTest extends BuyTestSupport {

    /** The manager outlives a test; each test starts with a new one. */
    private static void forgetAuthManager() throws ReflectiveOperationException {
        // The manager is kept in a static field, so it would carry over from one test to the next.
        Field kept = InvoiceAuthManager.class.getDeclaredField("instance");
        kept.setAccessible(true);
        // The old manager is unregistered before the field is cleared, so getInstance builds a new
        // one.
        if (kept.get(null) != null) ((InvoiceAuthManager) kept.get(null)).unregister();
        kept.set(null, null);
    }

    /** The user picks cards in WeChat's card package; WeChat hands the list to the app. */
    private Intent chooseCards(String cardItemList) throws ReflectiveOperationException {
        forgetAuthManager();
        // Creates the manager with a plain activity, so one exists before WXEntryActivity handles
        // the response.
        InvoiceAuthManager.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        ChooseCardFromWXCardPackage.Resp resp = new ChooseCardFromWXCardPackage.Resp();
        resp.cardItemList = cardItemList;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Only the start that the entry activity makes is used; the activity itself is not kept.
        Robolectric.buildActivity(WXEntryActivity.class, wechatResponse(bundle, WXEntryActivity.class)).setup();
        return nextStarted();
    }

    private WechatCarInvoiceListActivity open(Intent intent) {
        WechatCarInvoiceListActivity activity = Robolectric.buildActivity(WechatCarInvoiceListActivity.class, intent).setup().get();
        // The hint starts with 正在 while the import runs, and any other text means it has ended,
        // with or without success.
        waitFor(() -> !activity.mTvHint.getText().toString().startsWith("正在"));
        return activity;
    }

    @Test
    public void chosenWechatCardsBecomeTheUsersInvoices() throws ReflectiveOperationException {
        JsonObject card = new JsonObject();
        card.addProperty("card_id", "pCard1");
        card.addProperty("encrypt_code", "enc-1");
        card.add("invoice", invoice("00000001", "甲餐饮有限公司"));
        state.wechatCards.add(card);
        // The payload names the seeded card's card_id and encrypt_code, so the server has its
        // invoice to return.
        WechatCarInvoiceListActivity activity = open(chooseCards("[{\"card_id\":\"pCard1\",\"encrypt_code\":\"enc-1\",\"app_id\":\"wx1\"}]"));
        assertEquals("已导入1张发票", activity.mTvHint.getText().toString());
        assertEquals(1, activity.mRecyclerView.getAdapter().getItemCount());
        // The single stored invoice belongs to this user and carries the card's subject and the
        // WeChat card package entry mode.
        JsonObject imported = state.invoices.get(0);
        assertEquals(user.id, imported.get("userId").getAsString());
        assertEquals("甲餐饮有限公司", imported.get("subject").getAsString());
        assertEquals("微信卡包", imported.get("entryModeStr").getAsString());
    }

    @Test
    public void cardPayloadWithoutInvoicesImportsNothing() throws ReflectiveOperationException {
        // An empty card list starts no activity, so nothing is recorded and nextStarted returns
        // null.
        assertNull(chooseCards("[]"));
        // a card the WeChat package holds no invoice for
        WechatCarInvoiceListActivity activity = open(chooseCards("[{\"card_id\":\"pOther\",\"encrypt_code\":\"enc-9\"}]"));
        // The list screen still opens, but reports that nothing can be imported, and the server
        // stores no invoice.
        assertEquals("没有可导入的发票", activity.mTvHint.getText().toString());
        assertTrue(state.invoices.isEmpty());
    }

    @Test
    public void invoicesAuthorisedInAlipayAreImportedFromTheHomeEntry() throws ReflectiveOperationException {
        // the Alipay user that the sign-in stand-in authorises for this user (see OpenAuthTask)
        state.alipayInvoices.put("alipay-" + user.id, List.of(invoice("00000002", "乙酒店"), invoice("00000003", "丙出行")));
        // A launcher activity is registered for the Alipay package, so a launcher query for that
        // package resolves on this device.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Launcher";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(alipay.activityInfo.packageName), alipay);
        forgetAuthManager();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen's import entry exists only once the screen has loaded, so the test waits
        // for the view.
        waitFor(() -> main.findViewById(R.id.alipay_import_text) != null);
        click(main.findViewById(R.id.alipay_import_text));
        // A lambda cannot assign a local, so the intent goes in an array slot; polling continues
        // until the click's flow starts an activity.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        WechatCarInvoiceListActivity activity = open(started[0]);
        assertEquals("已导入2张发票", activity.mTvHint.getText().toString());
        // Only this user's invoices are counted: the two that were seeded for the user's Alipay
        // account.
        assertEquals(2, state.invoices.stream().filter(i -> user.id.equals(i.get("userId").getAsString())).count());
    }
}
