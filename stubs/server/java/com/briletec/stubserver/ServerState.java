package com.briletec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/*
 * Part of the server stand-in that replaces the app's own server, which can't be had here.
 * Everything the stand-in knows, in memory. StubServer runs each handler while holding this
 * object's lock; tests reading it from outside go through the synchronized methods.
 */
public final class ServerState {

    public static final class User {
        public String id;
        public String phone;
        public String password;
        public String realname;
        public String email;
        public String avatar;
        public String nickname;
        public String openid;
        public String unionid;
        /** Issued by the phone check before a phone change. */
        public String keyCode;
        public String companyId;
        public long createAt;
    }

    public static final class Company {
        public String id;
        public String name;
        public String taxCode;
        public String owner;
        public String userId;
        /** The group company this one belongs to, if any. */
        public String groupId;
        public long createAt;
        /** The code the admin's invitations carry, and who joined through one. */
        public String inviteCode;
        public final Set<String> members = new LinkedHashSet<>();
        /** Departments (BaseContactEntity JSON: id, name, checked, children) under the company. */
        public JsonArray departments;
    }

    /** A mailbox a user bound for import (mail/bindMail); the authorisation code is kept as the app sent it, encrypted. */
    public static final class Mailbox {
        public String id;
        public String userId;
        public String account;
        public String encryptPwd;
        /** 1 while an import runs: from mail/start until the next mail/query fetches. */
        public int state;
        /** When the last import fetched (the mails sent to the account until then are in the app), and how many it brought. */
        public Long lastExportTime;
        public int lastExportCount;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** access_token to user id. */
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, Company> companies = new LinkedHashMap<>();
    /** Captcha uuid to {answer, phone}. */
    public final Map<String, String[]> captchas = new HashMap<>();
    /** "phone|type" to the SMS code last sent. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Company id to its invoice titles (PayableInfo JSON), newest first. */
    public final Map<String, List<JsonObject>> titles = new HashMap<>();
    /** Splash and home ads (BannerInfo JSON); none unless set. */
    public JsonObject ad;
    public JsonObject homeAd;
    /** Home page banners (BannerInfo JSON): images and buttons; none unless set. */
    public JsonArray homeBanners;
    public JsonArray homeButtons;
    /** Invoices as the app's InvoiceInfo JSON, with the owner's userId and companyId. */
    public final List<JsonObject> invoices = new ArrayList<>();
    /**
     * The mail store: the mails sent through the app's send-by-e-mail job (invoice/send), as JSON:
     * id, address (the recipient), sender (the sender's address), optional senderName, title, time
     * (epoch ms), read (boolean), invoiceIds (array of the ids in invoices of the invoices attached),
     * optional htmlUrl (the mail's body as a page). The mail handlers add ocr ("running" from a
     * recognition the app asked for until its result is read). A mail to a user's own address
     * (exclusiveAddress) is in the app at once; one to a mailbox the user bound, with that mailbox's
     * next import. See inbox.
     */
    public final List<JsonObject> mails = new ArrayList<>();
    /** Bound mailboxes by id. */
    public final Map<String, Mailbox> mailboxes = new LinkedHashMap<>();
    /** Messages for users (MessageInfo JSON with userId and read), written on the events seen. */
    public final List<JsonObject> messages = new ArrayList<>();
    /** What the message writer has seen: each invoice's audit state. */
    public final Map<String, String> seenAuditStates = new HashMap<>();
    /** The package offered as an update (none unless set), and the MD5 the config gives (its own unless set). */
    public byte[] update;
    public String updateMd5;
    /** This server's address, for the links it hands out. */
    public String baseUrl;
    /** Recharge packages for sale: RechargeInfo JSON with a title. */
    public final List<JsonObject> packages = new ArrayList<>();
    /**
     * Orders: OrderInfo JSON with the counts bought. Payment can't be had here, so an order stays
     * at status 0 (unpaid); no call of the stand-in sets status 1 (paid).
     */
    public final List<JsonObject> orders = new ArrayList<>();
    /** Each recognition (DISCERN), verification (CHECK) or risk analysis (RISK) performed. */
    public final List<JsonObject> consumeLog = new ArrayList<>();
    /** Invoices in WeChat card packages: card_id, encrypt_code and the invoice WeChat tells of. */
    public final List<JsonObject> wechatCards = new ArrayList<>();
    /** Invoices an Alipay user holds, by the auth token the user granted. */
    public final Map<String, List<JsonObject>> alipayInvoices = new HashMap<>();
    /** Invoices of each WeChat or Alipay import, by its uuid. */
    public final Map<String, List<JsonObject>> imports = new HashMap<>();
    /** Files uploaded, by the URL they were given. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** The attribution form filled in before a capture (FormDataJsonBean JSON). */
    public JsonArray attributionForm = JsonParser.parseString("[{\"type\":\"input\",\"keyName\":\"reason\","
            + "\"text\":\"报销事由\",\"required\":true},{\"type\":\"date\",\"keyName\":\"occurDate\",\"text\":\"发生日期\"},"
            + "{\"type\":\"billType\",\"keyName\":\"billTypeId\",\"text\":\"费用类型\",\"required\":true,\"items\":"
            + "[{\"id\":\"1\",\"value\":\"差旅费\"},{\"id\":\"2\",\"value\":\"办公费\"}]},"
            + "{\"type\":\"department\",\"keyName\":\"departmentId\",\"text\":\"费用部门\"},"
            + "{\"type\":\"user\",\"keyName\":\"recordedUserId\",\"text\":\"费用归属人\"}]").getAsJsonArray();
    public String wechatAppId = "YOUR_WECHAT_APP_ID";
    public String wechatMchId = "YOUR_WECHAT_MCH_ID";
    public final String wechatPayKey = UUID.randomUUID().toString().replace("-", "");
    public String alipayAppId = "YOUR_ALIPAY_APP_ID";
    public final String wechatTicket = UUID.randomUUID().toString();
    private long seq = 1000;

    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    public synchronized User userByPhone(String phone) {
        return users.values().stream().filter(u -> phone != null && phone.equals(u.phone)).findFirst().orElse(null);
    }

    public synchronized User userByUnionid(String unionid) {
        return users.values().stream().filter(u -> unionid != null && unionid.equals(u.unionid)).findFirst().orElse(null);
    }

    public synchronized User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Opens a session and returns its access token. */
    public synchronized String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    public synchronized List<Company> companiesOf(String userId) {
        return companies.values().stream().filter(c -> c.userId.equals(userId) || c.members.contains(userId)).toList();
    }

    public synchronized String smsCode(String phone, String type) {
        return smsCodes.get(phone + "|" + type);
    }

    /** A field of a stored JSON object as text, or null when it is absent or null. */
    public static String text(JsonObject json, String field) {
        return json.has(field) && !json.get(field).isJsonNull() ? json.get(field).getAsString() : null;
    }

    /** A list the app sent as JSON or as Java's "[a, b]". */
    public static JsonArray list(String value) {
        JsonArray list = new JsonArray();
        if (value == null || "null".equals(value)) return list;
        if (value.startsWith("[\"")) return JsonParser.parseString(value).getAsJsonArray();
        for (String item : value.replaceAll("^\\[|]$", "").split(",")) {
            if (!item.trim().isEmpty()) list.add(item.trim());
        }
        return list;
    }

    /** The user's own receiving address: what is sent there is in the app at once. */
    public static String exclusiveAddress(User user) {
        return "u" + user.id + "@inbox.invoice.local";
    }

    public synchronized Mailbox mailbox(User user, String account) {
        return mailboxes.values().stream().filter(b -> b.userId.equals(user.id) && b.account.equalsIgnoreCase(account))
                .findFirst().orElse(null);
    }

    /** The mails to this address that the user has in the app: all for their own address, the imported ones for a bound one. */
    public synchronized List<JsonObject> inbox(User user, String address) {
        Mailbox box = mailbox(user, address);
        long until = exclusiveAddress(user).equalsIgnoreCase(address) ? Long.MAX_VALUE
                : box != null && box.lastExportTime != null ? box.lastExportTime : Long.MIN_VALUE;
        return mails.stream().filter(m -> address.equalsIgnoreCase(m.get("address").getAsString())
                && m.get("time").getAsLong() <= until).toList();
    }

    /** All the mails the user has in the app. */
    public synchronized List<JsonObject> inbox(User user) {
        List<JsonObject> all = new ArrayList<>(inbox(user, exclusiveAddress(user)));
        mailboxes.values().stream().filter(b -> b.userId.equals(user.id)).forEach(b -> all.addAll(inbox(user, b.account)));
        return all;
    }

    /** Notes a recognition, verification or risk analysis of an invoice done for the user. */
    public synchronized void recordConsume(User user, String kind, JsonObject invoice) {
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId());
        record.addProperty("kind", kind);
        record.addProperty("typeText", Map.of("DISCERN", "识别", "CHECK", "查验", "RISK", "风险分析").get(kind));
        record.add("code", invoice.get("code"));
        record.add("number", invoice.get("number"));
        record.addProperty("userId", user.id);
        record.addProperty("userName", user.realname != null ? user.realname : user.phone);
        record.addProperty("companyId", user.companyId);
        record.addProperty("createAt", System.currentTimeMillis());
        consumeLog.add(record);
    }

    /** What the company's paid orders bought of a count, less what it used of that kind (none below 0). */
    public synchronized String balance(String companyId, String count, String kind) {
        long bought = orders.stream().filter(o -> companyId.equals(o.get("companyId").getAsString())
                && o.get("status").getAsInt() == 1).mapToLong(o -> o.get(count).getAsLong()).sum();
        long used = consumeLog.stream().filter(c -> companyId.equals(c.get("companyId").getAsString())
                && kind.equals(c.get("kind").getAsString())).count();
        return String.valueOf(Math.max(0, bought - used));
    }

    public synchronized String captchaAnswer(String uuid) {
        String[] captcha = captchas.get(uuid);
        return captcha == null ? null : captcha[0];
    }
}
