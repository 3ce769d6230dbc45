/*
 * Per-test fixture for the purchase and import tests. It seeds the test server with a user who
 * administers one company, logs that user in on the server, and saves a matching UserInfo so the
 * app starts logged in. It also has helpers that build invoice JSON, deliver a WeChat SDK response
 * to an entry activity, click past ButterKnife's debounce and take the next started intent.
 */
package com.briletec.invoice.ui.buy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.briletec.invoice.AppTestSupport;
import com.briletec.model.UserInfo;
import com.briletec.stubserver.ServerState;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import shared.common.data.account.user.UserManager;

import static org.robolectric.Shadows.shadowOf;

/** A logged-in admin of a company known to the server stand-in. */
abstract class BuyTestSupport extends AppTestSupport {
    /**
     * Set in logIn before each test. Tests read and add orders, invoices and cards through it.
     */
    ServerState state;
    final ServerState.User user = new ServerState.User();
    final ServerState.Company company = new ServerState.Company();

    @Before
    public void logIn() {
        state = server.state();
        // The server's threads can read this state, so it is filled under its lock.
        synchronized (state) {
            user.id = state.nextId();
            user.phone = "13800000001";
            user.realname = "张三";
            company.id = state.nextId();
            company.name = "测试科技有限公司";
            // User and company point at each other: the company's userId is the user, and the
            // user's companyId is the company.
            company.userId = user.id;
            user.companyId = company.id;
            state.users.put(user.id, user);
            state.companies.put(company.id, company);
            company.taxCode = "91310000MA1K4TES9X";
            // The UserInfo carries the token that state.login issued, so the app's requests count
            // as this user, with the server's company id and name.
            String json = "{\"id\":\"" + user.id + "\",\"token\":\"" + state.login(user) + "\",\"roleType\":\"ADMIN\","
                    + "\"phone\":\"" + user.phone + "\",\"email\":\"zs@example.com\",\"company\":{\"id\":\"" + company.id
                    + "\",\"name\":\"" + company.name + "\",\"taxCode\":\"" + company.taxCode + "\"}}";
            // A saved user with a token makes UserManager.isLogin true.
            UserManager.getInstance().saveUserInfo(new Gson().fromJson(json, UserInfo.class));
        }
    }

    /** An invoice as WeChat or Alipay would tell of it (InvoiceInfo JSON). */
    static JsonObject invoice(String number, String subject) {
        JsonObject invoice = new JsonObject();
        invoice.addProperty("code", "031001900111");
        invoice.addProperty("number", number);
        invoice.addProperty("subject", subject);
        invoice.addProperty("amountTax", "106.00");
        invoice.addProperty("kind", "VAT");
        invoice.addProperty("typeText", "普票");
        invoice.addProperty("typeColor", "#2D7CF6");
        return invoice;
    }

    /** What WeChat sends to the app's entry activity, as the SDK builds it from a response's bundle. */
    static Intent wechatResponse(Bundle bundle, Class<?> entry) {
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=test";
        args.bundle = bundle;
        // The SDK starts the target activity; Robolectric only records that start, so nextStarted
        // returns the intent for the test to build the activity from.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return nextStarted();
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    static void click(View view) {
        view.performClick();
        // Idling runs the posted runnable that turns ButterKnife clicks back on, so the next click
        // is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        // Takes the oldest recorded start, or null when none is left; a taken intent is not
        // returned again.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
