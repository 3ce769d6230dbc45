/*
 * Seeds one user and one company linked to each other in the server state, logs that user into the
 * app, and reads back a company's invoice titles; the title tests build on both. Every access to
 * the shared state holds its lock.
 */
package com.briletec.invoice.ui.title;

import com.briletec.invoice.AppTestSupport;
import com.briletec.model.UserInfo;
import com.briletec.stubserver.ServerState;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import shared.common.data.account.user.UserManager;

/** A user of a company on the server stand-in, logged in in the app. */
public abstract class TitleTestSupport extends AppTestSupport {
    static final String COMPANY = "示例科技有限公司";
    static final String TAX_CODE = "91110108MA01ABCD2X";

    /** Returns the company's id. */
    protected String login() {
        // Everything runs under the state's lock, so the two new ids, the map entries and the
        // login token are created together.
        ServerState state = server.state();
        synchronized (state) {
            ServerState.User user = new ServerState.User();
            user.id = state.nextId();
            ServerState.Company company = new ServerState.Company();
            company.id = state.nextId();
            company.name = COMPANY;
            company.taxCode = TAX_CODE;
            company.userId = user.id;
            user.companyId = company.id;
            state.users.put(user.id, user);
            state.companies.put(company.id, company);
            // Gson's default lenient parsing accepts the single quotes; the saved user carries the
            // token the state issued for this user, with the company's id, name and tax code.
            String json = String.format("{'id':'%s','token':'%s','phone':'13800000000','email':'fin@example.com',"
                    + "'company':{'id':'%s','name':'%s','taxCode':'%s'}}", user.id, state.login(user), company.id, COMPANY, TAX_CODE);
            UserManager.getInstance().saveUserInfo(new Gson().fromJson(json, UserInfo.class));
            return company.id;
        }
    }

    protected List<JsonObject> titles(String companyId) {
        synchronized (server.state()) {
            // Returns a copy, empty when the company has no titles, so callers never see later
            // changes.
            return new ArrayList<>(server.state().titles.getOrDefault(companyId, new ArrayList<>()));
        }
    }
}
