/*
 * Keeps purchase and import state in the shared ServerState. The constructor adds three packages
 * only when ServerState has none. `saveOrder` adds an order with status 0, which no handler in
 * this file changes. `page` serves orders and consumption rows ten at a time, newest first by
 * payAt or createAt and then by id. Imports copy the WeChat card invoices that match the chosen
 * card_id and encrypt_code, or the Alipay invoices held for a token, into state.invoices under the
 * user and company. They are filed under a new uuid, which the result routes answer.
 */
package com.briletec.stubserver;

import static com.briletec.stubserver.ServerState.text;

import com.briletec.stubserver.ServerState.Company;
import com.briletec.stubserver.StubServer.ApiException;
import com.briletec.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/*
 * Part of the server stand-in that replaces the app's own server, which can't be had here.
 * Packages, orders and expense records (BusinessApi recharge/order calls, InvoiceApi.getInvoiceRecords)
 * and invoice import from WeChat card packages and Alipay. WeChat Pay can't be reached, so an order
 * is created unpaid and stays so; balances count paid orders only (ServerState.balance).
 */
final class BuyHandlers {
    static final int PAGE_SIZE = 10;

    private final ServerState state;

    BuyHandlers(ServerState state) {
        this.state = state;
        if (state.packages.isEmpty()) {
            addPackage("体验套餐", "9.90", 100, 50);
            addPackage("标准套餐", "99.00", 1000, 500);
            addPackage("查验套餐", "49.00", 0, 300);
        }
    }

    void register(StubServer server) {
        server.route("recharge/package/list", true, r -> state.packages);
        server.route("order/saveOrder", true, this::saveOrder);
        server.route("order/getOrderList", true, this::orderList);
        server.route("invoice/invoiceRecord", true, r -> page(r, state.consumeLog, c -> !"RISK".equals(text(c, "kind"))));
        server.route("consume/log/CompanyIllegal", true, r -> page(r, state.consumeLog, c -> "RISK".equals(text(c, "kind"))));
        server.route("wechat/importInvoiceAsyn", true, this::importWechat);
        server.route("wechat/importInvoiceAsynResult", true, this::importResult);
        server.route("alipay/invoice/select", true, this::alipaySelect);
        server.route("alipay/invoice/sync", true, this::alipaySync);
        server.route("alipay/invoice/result", true, this::importResult);
    }

    private void addPackage(String title, String amount, int discern, int check) {
        JsonObject p = new JsonObject();
        p.addProperty("id", state.nextId());
        p.addProperty("title", title);
        p.addProperty("amount", amount);
        p.addProperty("discernCount", String.valueOf(discern));
        p.addProperty("checkCount", String.valueOf(check));
        p.addProperty("appDisplay", true);
        p.addProperty("webDisplay", true);
        p.addProperty("status", 1);
        state.packages.add(p);
    }

    /** Creates the unpaid order and answers the WeChat Pay parameters (PayInfo) signed as WeChat wants. */
    private Object saveOrder(Request r) throws ApiException {
        String packageId = r.require("rechargePackageId");
        JsonObject pack = state.packages.stream().filter(p -> packageId.equals(text(p, "id"))).findFirst()
                .orElseThrow(() -> new ApiException("套餐不存在"));
        if (r.user.companyId == null) {
            throw new ApiException("请先加入企业");
        }
        JsonObject title = r.param("invoiceTile") == null ? null : JsonParser.parseString(r.param("invoiceTile")).getAsJsonObject();
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("id", state.nextId());
        order.addProperty("outTradeNo", now + order.get("id").getAsString());
        order.addProperty("companyId", r.user.companyId);
        order.addProperty("userId", r.user.id);
        order.addProperty("userName", r.user.realname != null ? r.user.realname : r.user.phone);
        order.addProperty("total", text(pack, "amount"));
        order.addProperty("rechargePackage", packageId);
        order.addProperty("rechargePackageTitle", text(pack, "title"));
        order.addProperty("discernCount", Long.parseLong(text(pack, "discernCount")));
        order.addProperty("checkCount", Long.parseLong(text(pack, "checkCount")));
        order.addProperty("needInvoice", title == null ? 0 : 1);
        order.addProperty("invoiceTitle", title == null ? null : text(title, "companyName"));
        order.addProperty("source", r.param("source"));
        order.addProperty("payType", 1);
        order.addProperty("status", 0);
        // the time the order was placed, which the app shows as the order time
        order.addProperty("payAt", now);
        order.addProperty("prepayId", "wx" + now + order.get("id").getAsString());
        state.orders.add(order);

        JsonObject pay = new JsonObject();
        pay.addProperty("appid", state.wechatAppId);
        pay.addProperty("partnerId", state.wechatMchId);
        pay.addProperty("prepayId", text(order, "prepayId"));
        pay.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("timeStamp", String.valueOf(now / 1000));
        String signed = "appid=" + text(pay, "appid") + "&noncestr=" + text(pay, "nonceStr") + "&package=Sign=WXPay"
                + "&partnerid=" + text(pay, "partnerId") + "&prepayid=" + text(pay, "prepayId")
                + "&timestamp=" + text(pay, "timeStamp") + "&key=" + state.wechatPayKey;
        pay.addProperty("sign", md5(signed).toUpperCase());
        return pay;
    }

    private Object orderList(Request r) {
        JsonObject page = page(r, state.orders, o -> true);
        for (JsonElement order : page.getAsJsonArray("content")) {
            ((JsonObject) order).addProperty("payStatusStr", ((JsonObject) order).get("status").getAsInt() == 1 ? "已支付" : "未支付");
        }
        return page;
    }

    /** One page (from 0), newest first, of the rows of the user's company (an admin) or the user's own. */
    private JsonObject page(Request r, List<JsonObject> rows, Predicate<JsonObject> filter) {
        Company company = r.user.companyId == null ? null : state.companies.get(r.user.companyId);
        boolean admin = company != null && r.user.id.equals(company.userId);
        List<JsonObject> mine = rows.stream().filter(filter)
                .filter(o -> admin ? company.id.equals(text(o, "companyId")) : r.user.id.equals(text(o, "userId")))
                .sorted(Comparator.comparing((JsonObject o) -> Long.parseLong(text(o, o.has("payAt") ? "payAt" : "createAt")))
                        .thenComparing(o -> Long.parseLong(text(o, "id"))).reversed())
                .toList();
        // Page numbers count from 0: page 2 skips 20 rows. With 25 rows it returns 5, and `last`
        // is true because 30 is at least 25.
        int from = (r.param("page") == null ? 0 : Integer.parseInt(r.param("page"))) * PAGE_SIZE;
        JsonArray content = new JsonArray();
        mine.stream().skip(from).limit(PAGE_SIZE).forEach(o -> content.add(o.deepCopy()));
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("last", from + PAGE_SIZE >= mine.size());
        return page;
    }

    /** Looks each chosen card up among the WeChat card invoices and imports those found. */
    private Object importWechat(Request r) throws ApiException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : JsonParser.parseString(r.require("items")).getAsJsonArray()) {
            state.wechatCards.stream().filter(c -> text(c, "card_id").equals(text((JsonObject) item, "card_id"))
                    && text(c, "encrypt_code").equals(text((JsonObject) item, "encrypt_code")))
                    .forEach(c -> found.add(c.getAsJsonObject("invoice")));
        }
        return importInvoices(r, found, "WECHAT", "微信卡包");
    }

    private Object alipaySelect(Request r) {
        JsonObject sign = new JsonObject();
        sign.addProperty("invoiceUrl", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id="
                + state.alipayAppId + "&scope=auth_invoice_info&state=" + r.user.id);
        return sign;
    }

    private Object alipaySync(Request r) throws ApiException {
        List<JsonObject> held = state.alipayInvoices.get(r.require("invoiceToken"));
        if (held == null) {
            throw new ApiException("支付宝授权无效");
        }
        JsonObject sync = new JsonObject();
        sync.addProperty("uuid", importInvoices(r, held, "ALIPAY", "支付宝"));
        return sync;
    }

    private Object importResult(Request r) throws ApiException {
        List<JsonObject> imported = state.imports.get(r.require("uuid"));
        if (imported == null) {
            throw new ApiException("导入任务不存在");
        }
        return imported;
    }

    /** Makes each invoice one of the user's, in the user's company; answers the import's uuid. */
    private String importInvoices(Request r, List<JsonObject> sources, String mode, String modeName) {
        List<JsonObject> imported = new ArrayList<>();
        for (JsonObject source : sources) {
            JsonObject invoice = source.deepCopy();
            invoice.addProperty("id", state.nextId());
            invoice.addProperty("userId", r.user.id);
            invoice.addProperty("companyId", r.user.companyId);
            invoice.addProperty("entryMode", mode);
            invoice.addProperty("entryModeStr", modeName);
            invoice.addProperty("entryTime", String.valueOf(System.currentTimeMillis()));
            if (!invoice.has("status")) invoice.addProperty("status", 1);
            state.invoices.add(invoice);
            imported.add(invoice);
        }
        String uuid = UUID.randomUUID().toString();
        state.imports.put(uuid, imported);
        return uuid;
    }


    private static String md5(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
