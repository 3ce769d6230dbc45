/*
 * Sets up the detail screen tests: before each test it registers a company, its administrator and
 * one employee in the server state. It offers helpers to log in as either user, add invoices, show
 * screens and click. Screens built through show() are destroyed after the test. Invoice objects
 * live in the shared state, so the helpers read and write them under the state's lock.
 */
package com.briletec.invoice.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.briletec.invoice.AppTestSupport;
import com.briletec.model.UserInfo;
import com.briletec.model.invoice.InvoiceInfo;
import com.briletec.stubserver.ServerState;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import shared.common.data.account.user.UserManager;

import static org.robolectric.Shadows.shadowOf;

/** A company whose administrator reviews what its employee sends, known to the server stand-in. */
abstract class DetailTestSupport extends AppTestSupport {
    /**
     * Taken from the server in company() before each test; the helpers below read or change it.
     */
    ServerState state;
    final ServerState.User admin = new ServerState.User();
    final ServerState.User staff = new ServerState.User();
    final ServerState.Company company = new ServerState.Company();
    /**
     * Controllers of the screens show() built, kept so that closeScreens() can destroy them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void company() {
        state = server.state();
        company.id = state.nextId();
        company.name = "测试科技有限公司";
        // The company's userId and the admin's id are one fresh id, so the company points at the
        // admin, while staff gets the next id.
        company.userId = admin.id = state.nextId();
        staff.id = state.nextId();
        admin.realname = "管理员";
        staff.realname = "员工";
        admin.companyId = staff.companyId = company.id;
        state.companies.put(company.id, company);
        state.users.put(admin.id, admin);
        state.users.put(staff.id, staff);
    }

    /** Shows the screen; it is destroyed after the test, so that it stops listening on the event bus. */
    <T extends Activity> T show(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) screen.destroy();
    }

    void logIn(ServerState.User user) {
        // The saved UserInfo carries the token state.login returns for this user, together with
        // the company set up above.
        String json = "{\"id\":\"" + user.id + "\",\"token\":\"" + state.login(user) + "\",\"company\":{\"id\":\""
                + company.id + "\",\"name\":\"" + company.name + "\"}}";
        UserManager.getInstance().saveUserInfo(new Gson().fromJson(json, UserInfo.class));
    }

    /** A VAT invoice of the owner with the given number (later numbers entered later), in the audit state given (null: not sent). */
    JsonObject addInvoice(ServerState.User owner, String number, String auditState) {
        JsonObject invoice = new JsonObject();
        invoice.addProperty("id", state.nextId());
        invoice.addProperty("userId", owner.id);
        invoice.addProperty("companyId", company.id);
        invoice.addProperty("kind", "VAT");
        invoice.addProperty("type", "VAT_SPECIAL");
        invoice.addProperty("typeText", "专票");
        invoice.addProperty("typeColor", "#2D7CF6");
        invoice.addProperty("subject", "办公用品" + number);
        invoice.addProperty("code", "1100191130");
        invoice.addProperty("number", number);
        invoice.addProperty("billingDate", "1577836800000");
        invoice.addProperty("amount", "100.00");
        invoice.addProperty("tax", "13.00");
        invoice.addProperty("amountTax", "113.00");
        invoice.addProperty("checkStatus", 1);
        invoice.addProperty("entryStatus", "VERIFIED");
        invoice.addProperty("entryModeStr", "扫码");
        // entryTime is a fixed base plus the number read as a long. For example, "00000002" gives
        // 1600000000002, so higher numbers count as entered later. A number that is not all digits
        // throws NumberFormatException.
        invoice.addProperty("entryTime", String.valueOf(1600000000000L + Long.parseLong(number)));
        invoice.addProperty("auditState", auditState);
        synchronized (state) {
            state.invoices.add(invoice);
        }
        return invoice;
    }

    static InvoiceInfo info(JsonObject json) {
        return new Gson().fromJson(json, InvoiceInfo.class);
    }

    String text(JsonObject json, String field) {
        synchronized (state) {
            // A missing field and a JSON null both give null; any other value comes back in its
            // string form.
            return json.has(field) && !json.get(field).isJsonNull() ? json.get(field).getAsString() : null;
        }
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
