package com.briletec.stubserver;

import static com.briletec.stubserver.ServerState.text;

import com.briletec.stubserver.ServerState.Company;
import com.briletec.stubserver.ServerState.User;
import com.briletec.stubserver.StubServer.ApiException;
import com.briletec.stubserver.StubServer.Raw;
import com.briletec.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/*
 * Part of the server stand-in that replaces the app's own server, which can't be had here.
 * Me area: the message list (messages written on the invoice audits it sees, each opening its invoice), the
 * invitation page an admin's link opens, account deletion (AccountApi) and the update package.
 */
final class MeHandlers {
    static final int PAGE_SIZE = 10;
    /** Where the invitation page sends the invited user: the app's start screen. */
    static final String APP_LINK = "invoice://com.briletec.invoice/startactivity?isinvitated=1";

    private final ServerState state;
    /** Tickets that sms/check hands out for user/logOff: ticket to user id. */
    private final Map<String, String> logOffTickets = new HashMap<>();

    MeHandlers(ServerState state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route("personal/message/list", true, this::messageList);
        server.route("sms/check", true, this::checkSms);
        server.route("user/logOff", true, this::logOff);
        server.route("invite", false, this::invitePage);
        server.route("invite/accept", false, this::acceptInvite);
        server.route("app/download", false, this::download);
    }

    /** The update's entries of app/config, when one is offered. */
    static void addUpdate(ServerState state, JsonObject config) {
        if (state.update != null) {
            config.addProperty("DOWNLOAD_URL", state.baseUrl + "app/download");
            config.addProperty("MD5", state.updateMd5 != null ? state.updateMd5 : md5(state.update));
        }
    }

    /** UserInfo fields of this area: unread messages, invoices waiting for the admin, invitations. */
    static void addUserFields(ServerState state, User user, JsonObject json) {
        observe(state);
        json.addProperty("unReadNum", state.messages.stream().filter(m -> user.id.equals(text(m, "userId"))
                && !m.get("read").getAsBoolean()).count());
        Company company = user.companyId == null ? null : state.companies.get(user.companyId);
        if (company == null || !company.userId.equals(user.id)) {
            return;
        }
        json.addProperty("submitInvoiceNum", state.invoices.stream().filter(i -> company.id.equals(text(i, "companyId"))
                && "SUBMIT".equals(text(i, "auditState"))).count());
        if (company.inviteCode == null) {
            company.inviteCode = UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        }
        json.addProperty("inviteCode", company.inviteCode);
        json.addProperty("inviteUrl", state.baseUrl + "invite");
    }

    /** Writes a message for each event not seen before: an invoice approved or rejected. */
    static void observe(ServerState state) {
        for (JsonObject invoice : state.invoices) {
            String audit = text(invoice, "auditState");
            if (audit == null || audit.equals(state.seenAuditStates.put(text(invoice, "id"), audit))) {
                continue;
            }
            if ("AUDIT".equals(audit) || "REJECT".equals(audit)) {
                message(state, text(invoice, "userId"), "AUDIT".equals(audit) ? "您的发票已审核通过" : "您的发票被驳回",
                        "发票号码：" + text(invoice, "number"), text(invoice, "id"));
            }
        }
    }

    private static void message(ServerState state, String userId, String title, String content, String invoiceId) {
        JsonObject message = new JsonObject();
        message.addProperty("id", state.nextId());
        message.addProperty("userId", userId);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("personalInvoiceId", invoiceId);
        message.addProperty("createAt", System.currentTimeMillis());
        message.addProperty("read", false);
        state.messages.add(message);
    }

    /** Newest first, PAGE_SIZE a page from page 0; what a page lists counts as read. */
    private Object messageList(Request r) {
        observe(state);
        int page = r.param("page") == null ? 0 : Integer.parseInt(r.param("page"));
        List<JsonObject> mine = state.messages.stream().filter(m -> r.user.id.equals(text(m, "userId")))
                .sorted(Comparator.comparing((JsonObject m) -> m.get("createAt").getAsLong())
                        .thenComparing(m -> Long.parseLong(text(m, "id"))).reversed()).toList();
        int from = Math.min(page * PAGE_SIZE, mine.size());
        int to = Math.min(from + PAGE_SIZE, mine.size());
        JsonArray content = new JsonArray();
        for (JsonObject message : mine.subList(from, to)) {
            message.addProperty("read", true);
            content.add(message);
        }
        JsonObject list = new JsonObject();
        list.add("content", content);
        list.addProperty("last", to >= mine.size());
        return list;
    }

    /** A LOG_OFF code sent to the user's own phone gives the ticket that user/logOff takes. */
    private Object checkSms(Request r) throws ApiException {
        String key = r.require("phone") + "|" + r.require("type");
        if (!r.user.phone.equals(r.param("phone")) || !r.require("code").equals(state.smsCodes.get(key))) {
            throw new ApiException("短信验证码错误");
        }
        state.smsCodes.remove(key);
        String ticket = UUID.randomUUID().toString();
        logOffTickets.put(ticket, r.user.id);
        return ticket;
    }

    /** Deletes the account with its sessions and memberships; its phone can no longer log in. */
    private Object logOff(Request r) throws ApiException {
        if (!r.user.id.equals(logOffTickets.remove(r.require("code")))) {
            throw new ApiException("验证已失效，请重新获取验证码");
        }
        state.users.remove(r.user.id);
        state.tokens.values().removeIf(r.user.id::equals);
        state.companies.values().forEach(c -> c.members.remove(r.user.id));
        return null;
    }

    /** The page an invitation link opens: the inviter, the company and a form to accept. */
    private Object invitePage(Request r) {
        return page("<h3>" + html(r.param("userName")) + "邀请您加入" + html(r.param("companyName")) + "</h3>"
                + "<form method=\"post\" action=\"invite/accept\">"
                + "<input type=\"hidden\" name=\"code\" value=\"" + html(r.param("code")) + "\">"
                + "手机号<input name=\"phone\"> 密码<input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">接受邀请</button></form>");
    }

    /** A registered user who accepts joins the company of the code (their current one if they had none), then opens the app. */
    private Object acceptInvite(Request r) {
        Company company = state.companies.values().stream()
                .filter(c -> c.inviteCode != null && c.inviteCode.equals(r.param("code"))).findFirst().orElse(null);
        User user = state.userByPhone(r.param("phone"));
        if (company == null) {
            return page("<p>邀请已失效</p>");
        }
        if (user == null || !user.password.equals(r.param("password"))) {
            return page("<p>手机号或密码错误，请先在App中注册</p>");
        }
        if (!company.userId.equals(user.id)) {
            company.members.add(user.id);
        }
        if (user.companyId == null) {
            user.companyId = company.id;
        }
        return page("<p>您已加入" + html(company.name) + "</p><a href=\"" + APP_LINK + "\">打开App</a>");
    }

    private Object download(Request r) throws ApiException {
        if (state.update == null) {
            throw new ApiException(404, "没有新版本", null);
        }
        return new Raw("application/vnd.android.package-archive", state.update);
    }

    private static Raw page(String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>邀请</title></head><body>"
                + body + "</body></html>";
        return new Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String md5(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

}
