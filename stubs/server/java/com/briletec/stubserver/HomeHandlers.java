package com.briletec.stubserver;

import static com.briletec.stubserver.ServerState.text;

import com.briletec.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/*
 * Part of the server stand-in that replaces the app's own server, which can't be had here.
 * Home area (BusinessApi.getHomeIndex, getHomeInvoiceList): the banners set up here, the figures
 * of the user's company and the invoices the user added last there.
 */
final class HomeHandlers {
    /** How many invoices the home page lists. */
    static final int LATEST = 5;

    private final ServerState state;

    HomeHandlers(ServerState state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route("home/index", true, this::homeIndex);
        server.route("personal/invoice/list/home", true, this::homeInvoices);
    }

    private List<JsonObject> companyInvoices(Request r) {
        return state.invoices.stream().filter(i -> r.user.companyId != null
                && r.user.companyId.equals(text(i, "companyId"))).toList();
    }

    private Object homeInvoices(Request r) {
        JsonArray list = new JsonArray();
        companyInvoices(r).stream().filter(i -> r.user.id.equals(text(i, "userId")))
                .sorted(Comparator.comparing((JsonObject i) -> Long.parseLong(text(i, "entryTime"))).reversed())
                .limit(LATEST).forEach(list::add);
        long unread = state.inbox(r.user).stream().filter(m -> !m.get("read").getAsBoolean()).count();
        JsonObject info = new JsonObject();
        info.addProperty("unread", String.valueOf(unread));
        info.add("list", list);
        return info;
    }

    /** The banners, and with a company its invoice count and totals. */
    private Object homeIndex(Request r) {
        JsonObject page = new JsonObject();
        page.add("reportList", state.homeBanners);
        page.add("notepadList", state.homeButtons);
        if (r.user.companyId != null) {
            List<JsonObject> invoices = companyInvoices(r);
            JsonArray figures = new JsonArray();
            figures.add(figure("发票数量", String.valueOf(invoices.size())));
            figures.add(figure("价税合计", sum(invoices, "amountTax")));
            figures.add(figure("税额", sum(invoices, "tax")));
            page.add("businessList", figures);
        }
        return page;
    }

    private static JsonObject figure(String name, String amount) {
        JsonObject figure = new JsonObject();
        figure.addProperty("name", name);
        figure.addProperty("amount", amount);
        return figure;
    }

    private static String sum(List<JsonObject> invoices, String field) {
        return invoices.stream().map(i -> text(i, field)).filter(Objects::nonNull).map(BigDecimal::new)
                .reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2).toPlainString();
    }

}
