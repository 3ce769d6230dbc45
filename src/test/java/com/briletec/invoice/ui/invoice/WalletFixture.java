/*
 * Seeds the stub server's shared state for wallet tests. The constructor creates a user with a new
 * company, logs it in on the server and saves the matching user info locally, so the app starts as
 * that user. The add methods put invoices into state.invoices, each under the fixture's company,
 * and user() adds further users such as colleagues. Static helpers find shown TextViews by id or
 * by text and build the dates that invoices use.
 */
package com.briletec.invoice.ui.invoice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briletec.model.UserInfo;
import com.briletec.stubserver.ServerState;
import com.briletec.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import shared.common.data.account.user.UserManager;

/** A logged-in user of a company known to the server stand-in, with invoices of theirs there. */
final class WalletFixture {
    final ServerState state;
    final ServerState.User user;
    final String companyId;

    WalletFixture(StubServer server) {
        state = server.state();
        user = user("13800000000", null);
        companyId = user.companyId;
        // The saved JSON carries the server's login token, so the app's requests are answered as
        // this user; the email is what the send dialog prefills.
        String json = "{\"id\":\"" + user.id + "\",\"token\":\"" + state.login(user) + "\",\"email\":\"me@a.example\","
                + "\"company\":{\"id\":\"" + companyId + "\",\"name\":\"测试科技\"}}";
        UserManager.getInstance().saveUserInfo(new Gson().fromJson(json, UserInfo.class));
    }

    /** A user of the company (a new company when companyId is null). */
    ServerState.User user(String phone, String companyId) {
        // Holds state's monitor while taking an id and filling the maps, the same lock that add
        // takes.
        synchronized (state) {
            ServerState.User u = new ServerState.User();
            u.id = state.nextId();
            u.phone = phone;
            if (companyId == null) {
                ServerState.Company company = new ServerState.Company();
                // With no company given, the new user becomes its owner, and the parameter is
                // replaced by the new id so the user joins that company.
                company.id = companyId = state.nextId();
                company.userId = u.id;
                state.companies.put(company.id, company);
            }
            u.companyId = companyId;
            state.users.put(u.id, u);
            return u;
        }
    }

    /** An invoice of userId: entered and billed on those days (of 2024-01), of that type, code and number. */
    JsonObject add(String userId, String subject, int entryDay, int billingDay, String type, String number) {
        JsonObject invoice = new JsonObject();
        invoice.addProperty("id", state.nextId());
        invoice.addProperty("userId", userId);
        // Every invoice gets the fixture's company, whichever user owns it.
        invoice.addProperty("companyId", companyId);
        invoice.addProperty("subject", subject);
        invoice.addProperty("amount", "100.00");
        invoice.addProperty("tax", "6.00");
        invoice.addProperty("amountTax", "106.00");
        invoice.addProperty("kind", "VAT");
        invoice.addProperty("type", type);
        invoice.addProperty("typeText", type);
        invoice.addProperty("typeColor", "#2D7CF6");
        // All invoices share this code, so duplicates depend on the number alone.
        invoice.addProperty("code", "011002100111");
        invoice.addProperty("number", number);
        invoice.addProperty("entryTime", String.valueOf(day(entryDay)));
        invoice.addProperty("billingDate", String.valueOf(day(billingDay)));
        synchronized (state) {
            state.invoices.add(invoice);
        }
        return invoice;
    }

    JsonObject add(String subject, int entryDay, int billingDay) {
        // The number ends in the entry day mod 10, so days 2 and 12 both give 10000002.
        return add(user.id, subject, entryDay, billingDay, "VAT_SPECIAL", "1000000" + entryDay % 10);
    }

    /** Midnight (local) of that day of January 2024; past days of December 2023 for day < 1. */
    static long day(int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() zeroes the time fields, giving midnight; the lenient Calendar rolls day 0 to
        // 2023-12-31 and day -3 to 2023-12-28.
        c.clear();
        c.set(2024, 0, day);
        return c.getTimeInMillis();
    }

    /** Texts of the shown views with this id under root, in order. */
    static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<String> found) {
        // A matching view that is hidden, or sits under a hidden parent, is skipped; the cast
        // assumes the id belongs to a TextView.
        if (view.getId() == id && view.isShown()) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The shown TextView under root with this text. */
    static TextView withText(View root, String text) {
        // Depth-first search that returns the first shown match, or null.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
