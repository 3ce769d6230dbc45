package com.briletec.stubserver;

import com.briletec.stubserver.StubServer.ApiException;
import com.briletec.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/*
 * Part of the server stand-in that replaces the app's own server, which can't be had here.
 * Invoice titles (InvoiceApi getPayableList, savePayable, deletePayable), kept per company.
 */
public final class TitleHandlers {

    /** A taxpayer number: 15, 17, 18 or 20 digits and capital letters. */
    private static final String TAX_CODE = "[0-9A-Z]{15}|[0-9A-Z]{17,18}|[0-9A-Z]{20}";
    private static final String[] FIELDS = {"companyName", "taxCode", "bank", "bankAccount", "phone", "address"};

    private final ServerState state;

    TitleHandlers(ServerState state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route("invoice/payable/list", true, this::list);
        server.route("invoice/payable/save", true, this::save);
        server.route("invoice/payable/delete", true, this::delete);
    }

    private List<JsonObject> titlesOf(Request r) throws ApiException {
        if (r.user.companyId == null) {
            throw new ApiException("请先选择企业");
        }
        return state.titles.computeIfAbsent(r.user.companyId, k -> new ArrayList<>());
    }

    private JsonObject find(List<JsonObject> titles, String id) throws ApiException {
        for (JsonObject title : titles) {
            if (title.get("id").getAsString().equals(id)) {
                return title;
            }
        }
        throw new ApiException("抬头不存在");
    }

    /** The whole list as one last page. */
    private Object list(Request r) throws ApiException {
        JsonArray content = new JsonArray();
        titlesOf(r).forEach(content::add);
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("last", true);
        page.addProperty("totalElements", content.size());
        return page;
    }

    /** With an id the title is updated, else a new one is added. */
    private Object save(Request r) throws ApiException {
        List<JsonObject> titles = titlesOf(r);
        r.require("companyName");
        if (!r.require("taxCode").matches(TAX_CODE)) {
            throw new ApiException("纳税人识别号格式不正确");
        }
        JsonObject title;
        if (r.param("id") != null) {
            title = find(titles, r.param("id"));
        } else {
            title = new JsonObject();
            title.addProperty("id", state.nextId());
            title.addProperty("userId", r.user.id);
            titles.add(0, title);
        }
        for (String field : FIELDS) {
            title.addProperty(field, r.param(field));
        }
        return title;
    }

    private Object delete(Request r) throws ApiException {
        List<JsonObject> titles = titlesOf(r);
        titles.remove(find(titles, r.require("id")));
        return null;
    }
}
