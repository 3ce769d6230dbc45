package com.briletec.stubserver;

import static com.briletec.stubserver.ServerState.text;

import com.briletec.stubserver.StubServer.ApiException;
import com.briletec.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/*
 * Part of the server stand-in that replaces the app's own server, which can't be had here.
 * Invoice wallet (InvoiceApi.queryInvoiceList, getFilterParameters, sendInvoiceByEmail,
 * sendInvoices): the user's invoices in the current company, filtered and sorted as asked, paged;
 * the filter choices; invoices mailed to an address; invoices sent to the company's review queue,
 * refusing those whose code and number the company has already been sent.
 */
final class InvoiceHandlers {
    static final int PAGE_SIZE = 10;
    static final long DAY = 24 * 3600 * 1000L;
    /** Invoice types by group: code, label. */
    static final String[][] VAT_TYPES = {{"VAT_SPECIAL", "专票"}, {"VAT_NORMAL", "普票"},
            {"VAT_ELECTRONIC_SPECIAL", "电子专票"}, {"VAT_ELECTRONIC", "电子普票"}, {"VAT_ROLL", "卷票"}, {"VAT_TOLL", "通行费"}};
    static final String[][] PASSENGER_TYPES = {{"TRAIN", "火车票"}, {"FLIGHT", "机票行程单"}, {"BUS", "客运汽车票"},
            {"TAXI", "出租车票"}};
    static final String[][] OTHER_TYPES = {{"QUOTA", "定额发票"}, {"OTHER", "其他票据"}};
    static final String[][] AUDIT_STATES = {{"CREATE", "未发送"}, {"SUBMIT", "待审核"}, {"AUDIT", "已审核"},
            {"REJECT", "已拒绝"}};
    /** Audit states of invoices the company has been sent. */
    static final Set<String> SENT = Set.of("SUBMIT", "AUDIT");

    private final ServerState state;

    InvoiceHandlers(ServerState state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route("personal/invoice/list", true, this::list);
        server.route("invoice/getScreenParameter", true, this::filterParameters);
        server.route("invoice/send", true, this::sendByEmail);
        server.route("personal/invoice/send", true, this::sendToCompany);
    }

    private List<JsonObject> mine(Request r) {
        return state.invoices.stream().filter(i -> r.user.id.equals(text(i, "userId"))
                && Objects.equals(r.user.companyId, text(i, "companyId"))).collect(Collectors.toList());
    }

    /** A page of the user's invoices that pass every filter sent, and the totals of all of them. */
    private Object list(Request r) {
        Predicate<JsonObject> keep = i -> true;
        keep = keep.and(within(r, "billing", "billingDate")).and(within(r, "entry", "entryTime"));
        String keyword = r.param("keyword");
        if (keyword != null) {
            keep = keep.and(i -> Arrays.asList("subject", "salesName", "purchaserName", "code", "number").stream()
                    .map(f -> text(i, f)).anyMatch(v -> v != null && v.contains(keyword)));
        }
        Set<String> status = codes(r.param("status"));
        if (!status.isEmpty()) keep = keep.and(i -> status.contains(Objects.requireNonNullElse(text(i, "status"), "1")));
        Set<String> types = codes(r.param("types"));
        if (!types.isEmpty()) keep = keep.and(i -> types.contains(text(i, "type")));
        Set<String> audit = codes(r.param("auditStates"));
        if (!audit.isEmpty()) keep = keep.and(i -> audit.contains(auditState(i)));
        String month = r.param("signDate");
        if (month != null) {
            keep = keep.and(i -> text(i, "billingDate") != null
                    && month.equals(new SimpleDateFormat("yyyy-MM").format(Long.parseLong(text(i, "billingDate")))));
        }
        String sort = Objects.requireNonNullElse(r.param("sortType"), "ENTRY_DESC");
        Comparator<JsonObject> order = Comparator.comparing(i -> millis(i, sort.startsWith("BILLING") ? "billingDate" : "entryTime"));
        List<JsonObject> found = mine(r).stream().filter(keep)
                .sorted(sort.endsWith("DESC") ? order.reversed() : order).collect(Collectors.toList());
        int page = Integer.parseInt(Objects.requireNonNullElse(r.param("page"), "0"));
        JsonArray content = new JsonArray();
        found.stream().skip((long) page * PAGE_SIZE).limit(PAGE_SIZE).forEach(content::add);
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        answer.addProperty("last", (page + 1) * PAGE_SIZE >= found.size());
        answer.addProperty("total", String.valueOf(found.size()));
        answer.addProperty("amount", sum(found, "amount"));
        answer.addProperty("tax", sum(found, "tax"));
        answer.addProperty("amountTax", sum(found, "amountTax"));
        return answer;
    }

    /** A day range: the end day is included whole. */
    private static Predicate<JsonObject> within(Request r, String prefix, String field) {
        String start = r.param(prefix + "Start");
        String end = r.param(prefix + "End");
        return i -> (start == null || millis(i, field) >= Long.parseLong(start))
                && (end == null || millis(i, field) < Long.parseLong(end) + DAY);
    }

    /** The wallet filters: type groups (ALL), the types of the group asked for, and the audit states. */
    private Object filterParameters(Request r) {
        String group = Objects.requireNonNullElse(r.param("groupType"), "ALL");
        JsonObject answer = new JsonObject();
        JsonArray content = new JsonArray();
        if ("ALL".equals(group)) {
            content.add(group("增值税发票", VAT_TYPES));
            content.add(group("客运票据", PASSENGER_TYPES));
            content.add(group("其他票据", OTHER_TYPES));
        }
        answer.add("content", content);
        JsonArray types = items(PASSENGER_TYPES);
        if (!"PASSENGER".equals(group)) {
            types = items(VAT_TYPES);
            types.addAll(items(PASSENGER_TYPES));
            types.addAll(items(OTHER_TYPES));
        }
        answer.add("types", types);
        answer.add("statuses", items(AUDIT_STATES));
        return answer;
    }

    private static JsonObject group(String title, String[][] items) {
        JsonObject group = new JsonObject();
        group.addProperty("title", title);
        group.add("list", items(items));
        return group;
    }

    private static JsonArray items(String[][] items) {
        JsonArray list = new JsonArray();
        for (String[] item : items) {
            JsonObject json = new JsonObject();
            json.addProperty("id", item[0]);
            json.addProperty("value", item[1]);
            list.add(json);
        }
        return list;
    }

    /** Delivers a mail with the user's invoices named to the address (the mail store's shape, see ServerState.mails). */
    private Object sendByEmail(Request r) throws ApiException {
        String address = r.require("email");
        if (!address.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw new ApiException("邮箱格式不正确");
        JsonArray ids = new JsonArray();
        for (String id : list(r.param("ids"))) ids.add(text(owned(r, id), "id"));
        if (ids.isEmpty()) throw new ApiException("请选择要发送的发票");
        JsonObject mail = new JsonObject();
        mail.addProperty("id", state.nextId());
        mail.addProperty("address", address);
        mail.addProperty("sender", Objects.requireNonNullElse(r.user.email, ServerState.exclusiveAddress(r.user)));
        mail.addProperty("senderName", Objects.requireNonNullElse(r.user.realname, r.user.phone));
        mail.addProperty("title", "发票" + ids.size() + "张");
        mail.addProperty("time", System.currentTimeMillis());
        mail.addProperty("read", false);
        mail.add("invoiceIds", ids);
        state.mails.add(mail);
        return null;
    }

    /**
     * Puts the user's invoices into the company's review queue (SUBMIT), except those whose code
     * and number an invoice the company has been sent already carries: those come back as the
     * repeat list, each with the reason.
     */
    private Object sendToCompany(Request r) throws ApiException {
        int sent = 0;
        JsonArray repeats = new JsonArray();
        for (String id : list(r.require("ids"))) {
            JsonObject invoice = owned(r, id);
            JsonObject same = state.invoices.stream().filter(i -> i != invoice && SENT.contains(auditState(i))
                    && Objects.equals(text(i, "companyId"), text(invoice, "companyId"))
                    && text(invoice, "number") != null && Objects.equals(text(i, "code"), text(invoice, "code"))
                    && text(invoice, "number").equals(text(i, "number"))).findFirst().orElse(null);
            if (same != null) {
                JsonObject repeat = invoice.deepCopy();
                ServerState.User owner = state.users.get(text(same, "userId"));
                repeat.addProperty("reason", "与" + (owner == null ? "他人" : Objects.requireNonNullElse(owner.realname, owner.phone))
                        + "已发送的发票重复");
                repeat.addProperty("colour", "#F04B4B");
                repeats.add(repeat);
            } else {
                invoice.addProperty("auditState", "SUBMIT");
                invoice.addProperty("submitTime", String.valueOf(System.currentTimeMillis()));
                sent++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("successNum", String.valueOf(sent));
        answer.addProperty("repeatNum", repeats.size());
        answer.addProperty("errorNum", "0");
        answer.add("repeatList", repeats);
        return answer;
    }

    private JsonObject owned(Request r, String id) throws ApiException {
        return mine(r).stream().filter(i -> id.equals(text(i, "id"))).findFirst()
                .orElseThrow(() -> new ApiException("发票不存在"));
    }

    static String auditState(JsonObject invoice) {
        return Objects.requireNonNullElse(text(invoice, "auditState"), "CREATE");
    }

    /** Codes joined by commas (a trailing one too). */
    private static Set<String> codes(String value) {
        return value == null ? Set.of() : Arrays.stream(value.split(",")).map(String::trim)
                .filter(s -> !s.isEmpty()).collect(Collectors.toSet());
    }

    /** Ids the app sent as JSON or as "[a, b]". */
    private static List<String> list(String value) {
        List<String> ids = new ArrayList<>();
        if (value == null) return ids;
        for (String id : value.replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    private static long millis(JsonObject invoice, String field) {
        String value = text(invoice, field);
        return value == null ? 0 : Long.parseLong(value);
    }

    private static String sum(List<JsonObject> invoices, String field) {
        return invoices.stream().map(i -> text(i, field)).filter(Objects::nonNull).map(BigDecimal::new)
                .reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2).toPlainString();
    }

}
