/*
 * Before each test, sets up a user and a company linked both ways in the shared ServerState, and
 * saves that user, with a token from the server's login, as the app's logged-in user. Helpers then
 * add paid orders, bound mailboxes and mails with invoices to the same state. Each write happens
 * while holding the state monitor, so requests answered meanwhile see whole records. The objects
 * returned are the ones stored in state, so a test can later read changes the server made to them.
 */
package com.briletec.invoice.ui.mailbox;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.briletec.invoice.AppTestSupport;
import com.briletec.model.UserInfo;
import com.briletec.stubserver.ServerState;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import shared.common.data.account.user.UserManager;

import static org.robolectric.Shadows.shadowOf;

/** A logged-in user of a company known to the stand-in, and mails sent to addresses there. */
abstract class MailboxTestSupport extends AppTestSupport {
    /**
     * This is taken from the server in logIn and serves as the lock for every read and write of
     * its collections.
     */
    ServerState state;
    final ServerState.User user = new ServerState.User();
    final ServerState.Company company = new ServerState.Company();

    @Before
    public void logIn() {
        state = server.state();
        synchronized (state) {
            // Ids come from the state's own counter, the same one the helpers below use for
            // orders, boxes, invoices and mails.
            user.id = state.nextId();
            company.id = state.nextId();
            company.userId = user.id;
            user.companyId = company.id;
            state.users.put(user.id, user);
            state.companies.put(company.id, company);
            // The saved user info holds the user's id and the token state.login returned for this
            // user, so the app's requests go out as this user.
            UserManager.getInstance().saveUserInfo(new Gson().fromJson("{\"id\":\"" + user.id + "\",\"token\":\""
                    + state.login(user) + "\"}", UserInfo.class));
        }
    }

    /** A paid order of the company for n invoice checks (the stand-in itself never takes payment). */
    void buyChecks(int n) {
        // The order is tied to this test's company through companyId, marked with status 1, and
        // carries n as its checkCount.
        JsonObject order = new JsonObject();
        order.addProperty("companyId", company.id);
        order.addProperty("status", 1);
        order.addProperty("checkCount", n);
        synchronized (state) {
            state.orders.add(order);
        }
    }

    ServerState.Mailbox bindMailbox(String account) {
        ServerState.Mailbox box = new ServerState.Mailbox();
        // The box is filled in before it is put, so it enters state with all its fields already
        // set.
        box.id = state.nextId();
        box.userId = user.id;
        box.account = account;
        synchronized (state) {
            state.mailboxes.put(box.id, box);
        }
        return box;
    }

    /** An invoice of someone else's, sent by e-mail to address at time with these invoices (seller and amount each). */
    JsonObject sendMail(String address, long time, String title, String... sellerAmounts) {
        JsonObject mail = new JsonObject();
        JsonArray ids = new JsonArray();
        synchronized (state) {
            // Arguments come in seller, amount pairs. With "甲公司", "100.00", "乙公司", "50.50" the
            // loop runs for i = 0 and i = 2 and makes two invoices, while an odd count throws at
            // sellerAmounts[i + 1].
            for (int i = 0; i < sellerAmounts.length; i += 2) {
                JsonObject invoice = new JsonObject();
                invoice.addProperty("id", state.nextId());
                invoice.addProperty("userId", "sender");
                invoice.addProperty("salesName", sellerAmounts[i]);
                invoice.addProperty("purchaserName", "测试科技有限公司");
                invoice.addProperty("amountTax", sellerAmounts[i + 1]);
                // The invoice keeps the mail time as a string of milliseconds, while the mail
                // below keeps it as a number.
                invoice.addProperty("billingDate", String.valueOf(time));
                state.invoices.add(invoice);
                ids.add(invoice.get("id"));
            }
            mail.addProperty("id", state.nextId());
            mail.addProperty("address", address);
            mail.addProperty("sender", "finance@seller.example");
            mail.addProperty("senderName", "财务");
            mail.addProperty("title", title);
            mail.addProperty("time", time);
            // Every mail starts unread, which the list tests rely on for the unread dot.
            mail.addProperty("read", false);
            mail.add("invoiceIds", ids);
            state.mails.add(mail);
        }
        return mail;
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        // Each call removes the intent it returns, so the next call sees the following start, or
        // null if there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
