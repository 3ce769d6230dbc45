package com.briletec.stubserver;

import static com.briletec.stubserver.ServerState.text;

import com.briletec.stubserver.ServerState.Mailbox;
import com.briletec.stubserver.ServerState.User;
import com.briletec.stubserver.StubServer.ApiException;
import com.briletec.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/*
 * Part of the server stand-in that replaces the app's own server, which can't be had here.
 * Mailbox area (BusinessApi mail/*, InvoiceApi mail/*): the user's own address and the mailboxes
 * they bind, imports from the mail store (ServerState.mails, filled by the send-by-e-mail job, as
 * no outside mail server is reached), mails by month, read marks, recognition of a mail and the
 * check of the invoices found in mails into the wallet.
 */
final class MailHandlers {
    static final int PAGE_SIZE = 10;

    private final ServerState state;

    MailHandlers(ServerState state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route("mail/queryMyMailList", true, this::myMailList);
        server.route("mail/bindMail", true, this::bind);
        server.route("mail/delete", true, r -> {
            state.mailboxes.remove(own(r).id);
            return null;
        });
        server.route("mail/start", true, r -> {
            Mailbox box = own(r);
            box.state = 1;
            return queryInfo(box);
        });
        server.route("mail/query", true, this::query);
        server.route("mail/voucherPageList", true, this::voucherPage);
        server.route("mail/allRead", true, r -> markRead(inboxOf(r, r.require("email"))));
        server.route("mail/updateReadStatus", true, r -> {
            Set<String> ids = list(r.require("ids"));
            return markRead(state.inbox(r.user).stream().filter(m -> ids.contains(text(m, "id"))).toList());
        });
        server.route("mail/ocrMailInvoice", true, r -> {
            mail(r).addProperty("ocr", "running");
            return null;
        });
        server.route("mail/ocrResult", true, r -> {
            JsonObject mail = mail(r);
            JsonObject voucher = voucher(mail);
            mail.remove("ocr");
            return voucher;
        });
        server.route("mail/ocrMailVoucherPageList", true, this::mailInvoices);
        server.route("mail/checkMailInvoice", true, this::check);
    }

    private Object myMailList(Request r) {
        JsonObject data = new JsonObject();
        data.add("myMail", box(r.user, null, ServerState.exclusiveAddress(r.user)));
        JsonArray bound = new JsonArray();
        boxes(r.user).forEach(b -> bound.add(box(r.user, b, b.account)));
        data.add("myBindMailList", bound);
        data.addProperty("checkCount", checksLeft(r.user));
        return data;
    }

    /** One mailbox with the invoices received there, its unread mails and its last import. */
    private JsonObject box(User user, Mailbox box, String account) {
        List<JsonObject> mails = state.inbox(user, account);
        List<JsonObject> invoices = invoicesOf(mails);
        JsonObject json = new JsonObject();
        json.addProperty("id", box == null ? null : box.id);
        json.addProperty("mailAccount", account);
        json.addProperty("totalAmount", sum(invoices));
        json.addProperty("totalCount", invoices.size());
        json.addProperty("readCount", mails.stream().filter(m -> !m.get("read").getAsBoolean()).count());
        if (box != null) {
            json.addProperty("state", box.state);
            if (box.lastExportTime != null) {
                json.addProperty("lastExportTime", String.valueOf(box.lastExportTime));
                json.addProperty("lastExportCount", String.valueOf(box.lastExportCount));
                json.addProperty("lastExportStatus", "3");
                json.addProperty("lastExportMessage", "导入成功");
            }
        }
        return json;
    }

    private Object bind(Request r) throws ApiException {
        String account = r.require("emailAccount").trim();
        String code = r.require("encryptPwd");
        if (!account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiException("邮箱格式不正确");
        }
        if (account.equalsIgnoreCase(ServerState.exclusiveAddress(r.user))
                || state.mailboxes.values().stream().anyMatch(b -> b.account.equalsIgnoreCase(account))) {
            throw new ApiException("该邮箱已绑定");
        }
        Mailbox box = new Mailbox();
        box.id = state.nextId();
        box.userId = r.user.id;
        box.account = account;
        box.encryptPwd = code;
        state.mailboxes.put(box.id, box);
        return null;
    }

    /** Each running import of the mailboxes asked about fetches now: the mails sent there since the last one arrive. */
    private Object query(Request r) throws ApiException {
        Set<String> emails = list(r.require("emails"));
        JsonArray out = new JsonArray();
        for (Mailbox box : boxes(r.user)) {
            if (!emails.contains(box.account)) {
                continue;
            }
            if (box.state != 0) {
                long now = System.currentTimeMillis();
                long from = box.lastExportTime == null ? Long.MIN_VALUE : box.lastExportTime;
                box.lastExportCount = (int) state.mails.stream().filter(m -> box.account.equalsIgnoreCase(text(m, "address"))
                        && time(m) > from && time(m) <= now).count();
                box.lastExportTime = now;
                box.state = 0;
            }
            out.add(queryInfo(box));
        }
        return out;
    }

    /** A page of the address's mails, newest first, in groups by month with the month's invoice count and amount. */
    private Object voucherPage(Request r) throws ApiException {
        List<JsonObject> mails = inboxOf(r, r.require("email")).stream()
                .sorted(Comparator.comparing(MailHandlers::time).reversed()).toList();
        int page = Integer.parseInt(r.require("page"));
        Map<String, List<JsonObject>> months = mails.stream().collect(Collectors.groupingBy(MailHandlers::month,
                LinkedHashMap::new, Collectors.toList()));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject mail : mails.subList(Math.min(page * PAGE_SIZE, mails.size()), Math.min((page + 1) * PAGE_SIZE, mails.size()))) {
            groups.computeIfAbsent(month(mail), k -> new JsonArray()).add(voucher(mail));
        }
        JsonArray content = new JsonArray();
        groups.forEach((month, vouchers) -> {
            List<JsonObject> invoices = invoicesOf(months.get(month));
            JsonObject group = new JsonObject();
            group.addProperty("createTime", month);
            group.addProperty("invoiceCount", invoices.size());
            group.addProperty("totalAmount", sum(invoices));
            group.add("mailContents", vouchers);
            content.add(group);
        });
        return page(content, (page + 1) * PAGE_SIZE >= mails.size());
    }

    /** One mail as the app shows it; status 0 while a recognition it asked for is running. */
    private JsonObject voucher(JsonObject mail) {
        List<JsonObject> invoices = invoicesOf(List.of(mail));
        JsonObject voucher = new JsonObject();
        voucher.addProperty("id", text(mail, "id"));
        voucher.addProperty("mailId", text(mail, "id"));
        voucher.addProperty("senderName", mail.has("senderName") ? text(mail, "senderName") : text(mail, "sender"));
        voucher.addProperty("senderEmail", text(mail, "sender"));
        voucher.addProperty("title", text(mail, "title"));
        voucher.addProperty("createAt", time(mail));
        voucher.addProperty("readStatus", mail.get("read").getAsBoolean() ? 1 : 0);
        voucher.addProperty("state", invoices.isEmpty() ? 1 : 0);
        voucher.addProperty("errmsg", invoices.isEmpty() ? "未识别到发票" : "");
        voucher.addProperty("status", "running".equals(text(mail, "ocr")) ? 0 : 1);
        voucher.addProperty("desc", invoices.isEmpty() ? "未识别到发票" : "已识别" + invoices.size() + "张发票");
        voucher.addProperty("color", invoices.isEmpty() ? "#FDECEE" : "#EAF7EF");
        JsonArray urls = new JsonArray();
        invoices.stream().filter(i -> i.has("attachments")).forEach(i -> urls.addAll(i.getAsJsonArray("attachments")));
        voucher.add("urls", urls);
        voucher.addProperty("htmlUrl", text(mail, "htmlUrl"));
        JsonArray list = new JsonArray();
        invoices.forEach(list::add);
        voucher.add("invoiceVoList", list);
        return voucher;
    }

    /** A page of the invoices in the user's mails that are not checked into the wallet yet. */
    private Object mailInvoices(Request r) throws ApiException {
        List<JsonObject> invoices = invoicesOf(state.inbox(r.user)).stream().filter(i -> state.invoices.stream()
                .noneMatch(w -> r.user.id.equals(text(w, "userId")) && text(i, "id").equals(text(w, "mailInvoiceId")))).toList();
        int page = Integer.parseInt(r.require("page"));
        JsonArray content = new JsonArray();
        invoices.stream().skip((long) page * PAGE_SIZE).limit(PAGE_SIZE).forEach(content::add);
        return page(content, (page + 1) * PAGE_SIZE >= invoices.size());
    }

    /** Checks invoices found in the user's mails, one check bought each, and puts them into the user's wallet. */
    private Object check(Request r) throws ApiException {
        Set<String> ids = list(r.require("ids"));
        List<JsonObject> found = invoicesOf(state.inbox(r.user)).stream().filter(i -> ids.contains(text(i, "id"))).toList();
        if (found.size() != ids.size()) {
            throw new ApiException("发票不存在");
        }
        if (checksLeft(r.user) < ids.size()) {
            throw new ApiException("查验次数不足");
        }
        JsonArray out = new JsonArray();
        for (JsonObject invoice : found) {
            JsonObject copy = invoice.deepCopy();
            copy.addProperty("id", state.nextId());
            copy.addProperty("mailInvoiceId", text(invoice, "id"));
            copy.addProperty("userId", r.user.id);
            copy.addProperty("companyId", r.user.companyId);
            copy.addProperty("entryTime", String.valueOf(System.currentTimeMillis()));
            state.invoices.add(copy);
            DetailHandlers.verify(state, r.user, copy);
            out.add(copy);
        }
        return out;
    }

    private List<Mailbox> boxes(User user) {
        return state.mailboxes.values().stream().filter(b -> b.userId.equals(user.id)).toList();
    }

    private Mailbox own(Request r) throws ApiException {
        Mailbox box = state.mailboxes.get(r.require("id"));
        if (box == null || !box.userId.equals(r.user.id)) {
            throw new ApiException("邮箱不存在");
        }
        return box;
    }

    private List<JsonObject> inboxOf(Request r, String email) throws ApiException {
        if (!email.equalsIgnoreCase(ServerState.exclusiveAddress(r.user)) && state.mailbox(r.user, email) == null) {
            throw new ApiException("邮箱不存在");
        }
        return state.inbox(r.user, email);
    }

    private JsonObject mail(Request r) throws ApiException {
        String id = r.require("id");
        return state.inbox(r.user).stream().filter(m -> id.equals(text(m, "id"))).findFirst()
                .orElseThrow(() -> new ApiException("邮件不存在"));
    }

    /** The checks the user's company bought and has not used. */
    private int checksLeft(User user) {
        return user.companyId == null ? 0 : Integer.parseInt(state.balance(user.companyId, "checkCount", "CHECK"));
    }

    private static Object markRead(List<JsonObject> mails) {
        mails.forEach(m -> m.addProperty("read", true));
        return null;
    }

    private static JsonObject queryInfo(Mailbox box) {
        JsonObject info = new JsonObject();
        info.addProperty("email", box.account);
        info.addProperty("state", box.state);
        return info;
    }

    /** The invoices attached to these mails, each once. */
    private List<JsonObject> invoicesOf(List<JsonObject> mails) {
        Set<String> ids = mails.stream().filter(m -> m.has("invoiceIds"))
                .flatMap(m -> StreamSupport.stream(m.getAsJsonArray("invoiceIds").spliterator(), false))
                .map(JsonElement::getAsString)
                .collect(Collectors.toSet());
        return state.invoices.stream().filter(i -> ids.contains(text(i, "id"))).toList();
    }

    private static JsonObject page(JsonArray content, boolean last) {
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("last", last);
        return page;
    }

    /** A list parameter, sent as JSON, as "[a, b]" or as repeated keys. */
    private static Set<String> list(String value) {
        return Arrays.stream(value.replaceAll("[\\[\\]\"]", "").split(",")).map(String::trim)
                .filter(s -> !s.isEmpty()).collect(Collectors.toSet());
    }

    private static String sum(List<JsonObject> invoices) {
        return invoices.stream().map(i -> text(i, "amountTax")).filter(Objects::nonNull).map(BigDecimal::new)
                .reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2).toPlainString();
    }

    private static long time(JsonObject mail) {
        return mail.get("time").getAsLong();
    }

    private static String month(JsonObject mail) {
        return new SimpleDateFormat("yyyy年MM月").format(new Date(time(mail)));
    }

}
