package com.briletec.stubserver;

import static com.briletec.stubserver.ServerState.list;
import static com.briletec.stubserver.ServerState.text;

import com.briletec.stubserver.StubServer.ApiException;
import com.briletec.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/*
 * Part of the server stand-in that replaces the app's own server, which can't be had here.
 * Invoice detail, verification and review: one invoice as its detail shows it, or one attached
 * to a mail the user has; re-verification (one check the company bought), which the real server
 * asks of the tax office and which this stand-in does from what it holds (fields complete and
 * consistent, no other invoice of the company with the same code and number), kept as the
 * invoice's verification log; removal of that compliance warning; the review queue of the
 * company's administrator and approval or rejection of one or many invoices.
 * Every change is written to the invoice's operation log.
 */
final class DetailHandlers {
    static final int PAGE_SIZE = 10;
    static final Map<String, String> AUDIT_LABELS = Map.of("CREATE", "未发送", "SUBMIT", "待审核", "AUDIT", "已审核",
            "REJECT", "已拒绝");
    /** Verification log results: a warning, a failure. */
    static final int WARNING = 1;
    static final int FAILED = 2;

    private final ServerState state;

    DetailHandlers(ServerState state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route("invoice/getInvoice", true, r -> detail(visible(r, r.require("id"))));
        server.route("mail/getInvoice", true, this::mailInvoice);
        server.route("invoice/extend/reCheck", true, this::reCheck);
        server.route("invoiceVerifyLog/delete", true, this::deleteVerifyLog);
        server.route("personal/invoice/list/audit", true, this::auditList);
        server.route("personal/invoice/audit", true, this::audit);
        server.route("personal/invoice/auditBatch", true, this::auditBatch);
    }

    /** The invoice with who entered it and its audit label, as the detail reads them. */
    private JsonObject detail(JsonObject invoice) {
        JsonObject json = invoice.deepCopy();
        ServerState.User owner = state.users.get(text(invoice, "userId"));
        json.addProperty("entryId", text(invoice, "userId"));
        json.addProperty("entryName", owner == null ? null : Objects.requireNonNullElse(owner.realname, owner.phone));
        json.addProperty("auditStateStr", AUDIT_LABELS.get(InvoiceHandlers.auditState(invoice)));
        return json;
    }

    /** The user's own invoice, or one sent to the company the user administers. */
    private JsonObject visible(Request r, String id) throws ApiException {
        for (JsonObject invoice : state.invoices) {
            if (id.equals(text(invoice, "id")) && (r.user.id.equals(text(invoice, "userId"))
                    || (!"CREATE".equals(InvoiceHandlers.auditState(invoice)) && reviews(r.user, invoice)))) {
                return invoice;
            }
        }
        throw new ApiException("发票不存在");
    }

    /** An invoice attached to a mail the user has: entered by that mail, to be checked into the wallet. */
    private Object mailInvoice(Request r) throws ApiException {
        JsonPrimitive id = new JsonPrimitive(r.require("id"));
        JsonObject mail = state.inbox(r.user).stream().filter(m -> m.has("invoiceIds")
                && m.getAsJsonArray("invoiceIds").contains(id)).findFirst().orElseThrow(() -> new ApiException("发票不存在"));
        JsonObject invoice = detail(state.invoices.stream().filter(i -> id.getAsString().equals(text(i, "id")))
                .findFirst().orElseThrow(() -> new ApiException("发票不存在")));
        invoice.addProperty("entryTime", mail.get("time").getAsString());
        invoice.addProperty("entryModeStr", "邮箱");
        invoice.addProperty("needCheck", true);
        return invoice;
    }

    private boolean reviews(ServerState.User user, JsonObject invoice) {
        ServerState.Company company = user.companyId == null ? null : state.companies.get(user.companyId);
        return company != null && company.userId.equals(user.id) && company.id.equals(text(invoice, "companyId"));
    }

    private Object reCheck(Request r) throws ApiException {
        String id = r.require("id");
        JsonObject invoice = state.invoices.stream().filter(i -> id.equals(text(i, "id"))
                && r.user.id.equals(text(i, "userId"))).findFirst().orElseThrow(() -> new ApiException("发票不存在"));
        if (r.user.companyId == null || "0".equals(state.balance(r.user.companyId, "checkCount", "CHECK"))) {
            throw new ApiException("查验次数不足");
        }
        verify(state, r.user, invoice);
        log(invoice, "重新查验", "查验结果：" + text(invoice, "statusStr"));
        return detail(invoice);
    }

    /**
     * One check of the invoice, bought by the user's company: done from what is held (fields complete, with the
     * check code or the total its type is checked with, and consistent, no other invoice of the company with the
     * same code and number), its result kept on the invoice.
     */
    static void verify(ServerState state, ServerState.User user, JsonObject invoice) {
        state.recordConsume(user, "CHECK", invoice);
        JsonArray checks = new JsonArray();
        List<String> missing = new ArrayList<>();
        for (String[] field : new String[][]{{"code", "发票代码"}, {"number", "发票号码"}, {"billingDate", "开票日期"},
                CaptureHandlers.checkedWithCode(text(invoice, "type")) ? new String[]{"checkCode", "校验码"}
                        : new String[]{"amountTax", "价税合计"}}) {
            if (text(invoice, field[0]) == null) missing.add(field[1]);
        }
        if (!missing.isEmpty()) checks.add(check("信息不全", "缺少" + String.join("、", missing), FAILED, "不通过"));
        BigDecimal amount = number(invoice, "amount"), tax = number(invoice, "tax"), total = number(invoice, "amountTax");
        if (amount != null && tax != null && total != null && amount.add(tax).compareTo(total) != 0) {
            checks.add(check("金额不一致", "金额" + amount + "加税额" + tax + "不等于价税合计" + total, FAILED, "不通过"));
        }
        String date = text(invoice, "billingDate");
        if (date != null && Long.parseLong(date) > System.currentTimeMillis()) {
            checks.add(check("开票日期有误", "开票日期晚于今天", FAILED, "不通过"));
        }
        boolean passed = checks.isEmpty();
        if (text(invoice, "number") != null && state.invoices.stream().anyMatch(i -> i != invoice
                && Objects.equals(text(i, "companyId"), text(invoice, "companyId"))
                && Objects.equals(text(i, "code"), text(invoice, "code")) && text(invoice, "number").equals(text(i, "number")))) {
            checks.add(check("重复发票", "企业中已有相同代码和号码的发票", WARNING, "风险"));
        }
        invoice.addProperty("checkStatus", passed ? 1 : 2);
        invoice.addProperty("statusStr", passed ? "正常" : "查验不通过");
        invoice.add("verifyLogDTOList", checks);
        if (checks.isEmpty()) {
            invoice.remove("reason");
            invoice.remove("colour");
        } else {
            invoice.addProperty("reason", checks.get(0).getAsJsonObject().get("content").getAsString());
            invoice.addProperty("colour", passed ? "#FFF4E0" : "#FDECEC");
        }
    }

    private static JsonObject check(String title, String content, int result, String resultStr) {
        JsonObject check = new JsonObject();
        check.addProperty("title", title);
        check.addProperty("content", content);
        check.addProperty("result", result);
        check.addProperty("resultStr", resultStr);
        return check;
    }

    private Object deleteVerifyLog(Request r) throws ApiException {
        JsonObject invoice = visible(r, r.require("invoiceId"));
        invoice.remove("verifyLogDTOList");
        invoice.remove("reason");
        invoice.remove("colour");
        log(invoice, "删除合规提示", "删除人：" + Objects.requireNonNullElse(r.user.realname, r.user.phone));
        return detail(invoice);
    }

    private ServerState.Company reviewed(Request r) throws ApiException {
        ServerState.Company company = r.user.companyId == null ? null : state.companies.get(r.user.companyId);
        if (company == null || !company.userId.equals(r.user.id)) throw new ApiException("没有审核权限");
        return company;
    }

    /** A page (from 0) of the company's invoices waiting (audit 0) or reviewed (audit 1), latest first. */
    private Object auditList(Request r) throws ApiException {
        String companyId = reviewed(r).id;
        Set<String> states = "1".equals(r.param("audit")) ? Set.of("AUDIT", "REJECT") : Set.of("SUBMIT");
        List<JsonObject> found = state.invoices.stream().filter(i -> companyId.equals(text(i, "companyId"))
                && states.contains(InvoiceHandlers.auditState(i))).sorted(Comparator.comparing((JsonObject i) ->
                Long.parseLong(Objects.requireNonNullElse(text(i, "submitTime"), text(i, "entryTime")))).reversed()).toList();
        int page = Integer.parseInt(Objects.requireNonNullElse(r.param("page"), "0"));
        JsonArray content = new JsonArray();
        found.stream().skip((long) page * PAGE_SIZE).limit(PAGE_SIZE).forEach(i -> content.add(detail(i)));
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        answer.addProperty("last", (page + 1) * PAGE_SIZE >= found.size());
        return answer;
    }

    private Object audit(Request r) throws ApiException {
        String companyId = reviewed(r).id;
        String id = r.require("id");
        JsonObject invoice = state.invoices.stream().filter(i -> id.equals(text(i, "id"))
                && companyId.equals(text(i, "companyId"))).findFirst().orElseThrow(() -> new ApiException("发票不存在"));
        if (!"SUBMIT".equals(InvoiceHandlers.auditState(invoice))) throw new ApiException("该发票不在待审核状态");
        boolean pass = Boolean.parseBoolean(r.require("audit"));
        String reason = reason(r, pass);
        if (pass && repeated(invoice)) throw new ApiException("该发票与企业票夹中的发票重复，无法通过");
        decide(r, invoice, pass, reason);
        return detail(invoice);
    }

    /** Decides each invoice named; those not waiting count as errors, approvals of duplicates as repeats. */
    private Object auditBatch(Request r) throws ApiException {
        String companyId = reviewed(r).id;
        JsonArray ids = list(r.param("ids"));
        if (ids.isEmpty()) throw new ApiException("请至少选择一张发票");
        boolean pass = Boolean.parseBoolean(r.require("audit"));
        String reason = reason(r, pass);
        int done = 0, errors = 0;
        JsonArray repeats = new JsonArray();
        for (int n = 0; n < ids.size(); n++) {
            String id = ids.get(n).getAsString();
            JsonObject invoice = state.invoices.stream().filter(i -> id.equals(text(i, "id"))
                    && companyId.equals(text(i, "companyId")) && "SUBMIT".equals(InvoiceHandlers.auditState(i))).findFirst().orElse(null);
            if (invoice == null) {
                errors++;
            } else if (pass && repeated(invoice)) {
                JsonObject repeat = detail(invoice);
                repeat.addProperty("reason", "与企业票夹中的发票重复");
                repeats.add(repeat);
            } else {
                decide(r, invoice, pass, reason);
                done++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("successNum", String.valueOf(done));
        answer.addProperty("errorNum", String.valueOf(errors));
        answer.addProperty("repeatNum", repeats.size());
        answer.add("repeatList", repeats);
        return answer;
    }

    private static String reason(Request r, boolean pass) throws ApiException {
        String reason = r.param("content");
        if (!pass && (reason == null || "null".equals(reason))) throw new ApiException("请填写拒绝原因");
        return pass ? null : reason;
    }

    /** Another invoice of the company with the same code and number is approved already. */
    private boolean repeated(JsonObject invoice) {
        return text(invoice, "number") != null && state.invoices.stream().anyMatch(i -> i != invoice
                && "AUDIT".equals(InvoiceHandlers.auditState(i)) && Objects.equals(text(i, "companyId"), text(invoice, "companyId"))
                && Objects.equals(text(i, "code"), text(invoice, "code")) && text(invoice, "number").equals(text(i, "number")));
    }

    private static void decide(Request r, JsonObject invoice, boolean pass, String reason) {
        invoice.addProperty("auditState", pass ? "AUDIT" : "REJECT");
        invoice.addProperty("auditContent", reason);
        log(invoice, pass ? "审核通过" : "审核拒绝", (pass ? "审核人：" : "拒绝原因：" + reason + "，审核人：")
                + Objects.requireNonNullElse(r.user.realname, r.user.phone));
    }

    private static void log(JsonObject invoice, String name, String content) {
        JsonObject entry = new JsonObject();
        entry.addProperty("name", name);
        entry.addProperty("content", content);
        entry.addProperty("time", String.valueOf(System.currentTimeMillis()));
        if (!invoice.has("logs") || !invoice.get("logs").isJsonArray()) invoice.add("logs", new JsonArray());
        invoice.getAsJsonArray("logs").add(entry);
    }


    private static BigDecimal number(JsonObject json, String field) {
        String value = text(json, field);
        return value != null && value.matches("-?\\d+(\\.\\d+)?") ? new BigDecimal(value) : null;
    }

}
