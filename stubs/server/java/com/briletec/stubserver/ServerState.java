package com.briletec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
        /** Departments (BaseContactEntity JSON: id, name, checked, children) under the company. */
        public JsonArray departments;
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
    /** Mails fetched from the users' mailboxes: userId, read; mails the app sends (invoice/send): to, read. */
    public final List<JsonObject> mails = new ArrayList<>();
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
        return companies.values().stream().filter(c -> c.userId.equals(userId)).toList();
    }

    public synchronized String smsCode(String phone, String type) {
        return smsCodes.get(phone + "|" + type);
    }

    public synchronized String captchaAnswer(String uuid) {
        String[] captcha = captchas.get(uuid);
        return captcha == null ? null : captcha[0];
    }
}
