/*
 * Saves a logged-in user for the home-screen tests, as the mailbox support does, but with a phone,
 * a named company with a tax code, and a submitted-invoice count in the saved user info.
 * addInvoice then files invoices under that company for any user id, so tests can mix the user's
 * invoices with other people's.
 */
package com.briletec.invoice.ui.main;

import com.briletec.model.UserInfo;
import com.briletec.stubserver.ServerState;
import com.briletec.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import shared.common.data.account.user.UserManager;

/** A logged-in user of a company, known to the server stand-in, and invoices of theirs there. */
final class HomeFixture {
    final ServerState state;
    final ServerState.User user = new ServerState.User();
    final ServerState.Company company = new ServerState.Company();

    HomeFixture(StubServer server) {
        state = server.state();
        synchronized (state) {
            user.id = state.nextId();
            user.phone = "13800000000";
            company.id = state.nextId();
            company.name = "测试科技有限公司";
            company.taxCode = "91110000TEST";
            company.userId = user.id;
            user.companyId = company.id;
            state.users.put(user.id, user);
            state.companies.put(company.id, company);
            // The saved user info carries the token state.login issued, a submitted-invoice count
            // of 3, and the company's id, name and tax code.
            String json = "{\"id\":\"" + user.id + "\",\"token\":\"" + state.login(user) + "\",\"submitInvoiceNum\":3,"
                    + "\"company\":{\"id\":\"" + company.id + "\",\"name\":\"" + company.name + "\",\"taxCode\":\"" + company.taxCode + "\"}}";
            UserManager.getInstance().saveUserInfo(new Gson().fromJson(json, UserInfo.class));
        }
    }

    /** An invoice that userId entered entryTime ms after the epoch. */
    JsonObject addInvoice(String userId, long entryTime, String subject, String amountTax, String tax) {
        JsonObject invoice = new JsonObject();
        invoice.addProperty("id", state.nextId());
        invoice.addProperty("userId", userId);
        // Every invoice belongs to the fixture's company whatever userId is. The company figures
        // therefore count them all, while the user's latest list shows only the user's own.
        invoice.addProperty("companyId", company.id);
        invoice.addProperty("subject", subject);
        invoice.addProperty("amountTax", amountTax);
        invoice.addProperty("tax", tax);
        invoice.addProperty("kind", "VAT");
        invoice.addProperty("typeText", "专票");
        invoice.addProperty("typeColor", "#2D7CF6");
        invoice.addProperty("entryModeStr", "拍照");
        // Entry time is stored as a string of milliseconds, and the home tab's latest list is
        // ordered by it, newest first.
        invoice.addProperty("entryTime", String.valueOf(entryTime));
        synchronized (state) {
            state.invoices.add(invoice);
        }
        return invoice;
    }
}
