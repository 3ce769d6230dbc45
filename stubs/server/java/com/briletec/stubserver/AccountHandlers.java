/*
 * Answers the account routes from the shared ServerState. `register` binds each path to a handler
 * and marks which paths need a logged-in user. Handlers read parameters from the Request, throw
 * ApiException with the message the app shows, and change users, companies, captchas and SMS codes
 * in place. Sign-up, password reset and phone changes must call `captcha/get`, then `sms/send`,
 * then the final route, because a captcha is removed at its first check and an SMS code at its
 * first match. Other handlers also call `userJson`, which answers the user's state after each
 * change.
 */
package com.briletec.stubserver;

import com.briletec.stubserver.ServerState.Company;
import com.briletec.stubserver.ServerState.User;
import com.briletec.stubserver.StubServer.ApiException;
import com.briletec.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;

/*
 * Part of the server stand-in that replaces the app's own server, which can't be had here.
 * Account area (app.net.api.ServerApi and InvoiceApi.searchCompany): app config, picture captcha,
 * SMS codes, register/login (password or WeChat code), profile, companies, feedback, WeChat sign.
 */
public final class AccountHandlers {

    /** SMS types sent to a phone that must not be registered yet, or must be. */
    private static final Set<String> NEW_PHONE_TYPES = Set.of("SIGNUP", "REBIND_PHONE");
    private static final Set<String> KNOWN_PHONE_TYPES = Set.of("FORGETPWD", "UPDATE_PWD", "VALIDATE_PHONE");

    private final ServerState state;
    private final SecureRandom random = new SecureRandom();

    AccountHandlers(ServerState state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route("app/config", false, this::appConfig);
        server.route("captcha/get", false, this::captcha);
        server.route("sms/send", false, this::sendSms);
        server.route("user/register", false, this::registerUser);
        server.route("user/login", false, this::login);
        server.route("user/info", true, r -> userJson(r.user, r.token));
        server.route("company/create", true, this::createCompany);
        server.route("company/select", true, this::selectCompany);
        server.route("company/tianyanchaSearch", true, this::searchCompany);
        server.route("user/updateRealname", true, r -> update(r, u -> u.realname = r.require("realname")));
        server.route("user/updateEmail", true, r -> update(r, u -> u.email = r.require("email")));
        server.route("user/updateAvatar", true, r -> update(r, u -> u.avatar = r.require("avatar")));
        server.route("user/updatePassword", true, this::updatePassword);
        server.route("user/verifyPhone", true, this::verifyPhone);
        server.route("user/changePhone", true, this::changePhone);
        server.route("user/bindWechat", true, this::bindWechat);
        server.route("user/unbindWechat", true, r -> update(r, u -> u.unionid = u.openid = u.nickname = null));
        server.route("feedback/add", true, this::addFeedback);
        server.route("wechat/sign", true, this::wechatSign);
    }

    private interface Change {
        void apply(User user) throws ApiException;
    }

    private Object update(Request r, Change change) throws ApiException {
        change.apply(r.user);
        return userJson(r.user, r.token);
    }

    private Object appConfig(Request r) {
        JsonObject config = new JsonObject();
        config.addProperty("domainName", r.baseUrl.substring(0, r.baseUrl.length() - 1));
        config.addProperty("TS", String.valueOf(System.currentTimeMillis()));
        config.add("AD", state.ad);
        config.add("HOME_AD", state.homeAd);
        MeHandlers.addUpdate(state, config);
        return config;
    }

    /** The app asks for the result of the sum shown ("请输入图片计算结果"). */
    private Object captcha(Request r) {
        int a = 1 + random.nextInt(9);
        int b = 1 + random.nextInt(9);
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(235, 240, 250));
        g.fillRect(0, 0, 120, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(120), random.nextInt(40), random.nextInt(120), random.nextInt(40));
        }
        g.setColor(new Color(30, 60, 150));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        g.drawString(a + "+" + b + "=?", 10 + random.nextInt(10), 28 + random.nextInt(6));
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String uuid = UUID.randomUUID().toString();
        state.captchas.put(uuid, new String[]{String.valueOf(a + b), r.param("mobile")});
        JsonObject info = new JsonObject();
        info.addProperty("uuid", uuid);
        info.addProperty("base64", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        return info;
    }

    /** A captcha answers one try. The code is printed here: this log is how a tester reads it. */
    private Object sendSms(Request r) throws ApiException {
        String phone = r.require("phone");
        String type = r.require("type");
        // The captcha is removed before its answer is compared, so a wrong answer also uses it up;
        // its phone is checked only when one was given to captcha/get.
        String[] captcha = r.param("uuid") == null ? null : state.captchas.remove(r.param("uuid"));
        if (captcha == null || !captcha[0].equals(String.valueOf(r.param("captcha")).trim())
                || (captcha[1] != null && !captcha[1].equals(phone))) {
            throw new ApiException("图形验证码错误");
        }
        User user = state.userByPhone(phone);
        if (user != null && NEW_PHONE_TYPES.contains(type)) {
            throw new ApiException("该手机号已注册");
        }
        if (user == null && KNOWN_PHONE_TYPES.contains(type)) {
            throw new ApiException("该手机号未注册");
        }
        // Six digits, zero-padded: a draw of 4217 gives "004217". The code is stored per phone and
        // type, and a new send replaces the earlier code.
        String code = String.format("%06d", random.nextInt(1_000_000));
        state.smsCodes.put(phone + "|" + type, code);
        System.out.println("[stub-server] SMS code " + type + " for " + phone + ": " + code);
        return null;
    }

    private void checkSms(String phone, String type, String code) throws ApiException {
        if (!code.equals(state.smsCodes.get(phone + "|" + type))) {
            throw new ApiException("短信验证码错误");
        }
        state.smsCodes.remove(phone + "|" + type);
    }

    /** FORGETPWD resets the password; with WeChat ids the phone is bound to them; else a sign-up. */
    private Object registerUser(Request r) throws ApiException {
        String type = r.require("type");
        String phone = r.require("phone");
        String password = r.require("password");
        String unionid = r.param("unionid");
        User user = state.userByPhone(phone);
        if ("FORGETPWD".equals(type) && user == null) {
            throw new ApiException("该手机号未注册");
        }
        // With a unionid, an existing phone is allowed through, so a registered phone can be bound
        // to a WeChat account.
        if (unionid == null && !"FORGETPWD".equals(type) && user != null) {
            throw new ApiException("该手机号已注册");
        }
        // The check passes when the WeChat ids already belong to the same phone's user, so
        // repeating a bind does not fail.
        User wechatUser = state.userByUnionid(unionid);
        if (wechatUser != null && wechatUser != user) {
            throw new ApiException("该微信已绑定其他账号");
        }
        checkSms(phone, type, r.require("code"));
        if (user == null) {
            user = new User();
            user.id = state.nextId();
            user.phone = phone;
            user.createAt = System.currentTimeMillis();
            state.users.put(user.id, user);
        }
        user.password = password;
        if ("FORGETPWD".equals(type)) {
            return userJson(user, null);
        }
        if (unionid != null) {
            user.unionid = unionid;
            user.openid = r.param("openid");
            user.nickname = wechatNickname(unionid);
        }
        return userJson(user, state.login(user));
    }

    /** A WeChat code bound to no user is answered with its WeChat ids alone (no user id): bind a phone. */
    private Object login(Request r) throws ApiException {
        User user;
        if ("WECHATAPP".equals(r.require("loginType"))) {
            String code = r.require("code");
            // The unionid is a hash of the code, so the same code always finds the same user.
            user = state.userByUnionid(wechatUnionid(code));
            if (user == null) {
                JsonObject wechat = new JsonObject();
                wechat.addProperty("unionid", wechatUnionid(code));
                wechat.addProperty("openid", wechatOpenid(code));
                wechat.addProperty("accessToken", UUID.randomUUID().toString());
                wechat.addProperty("nickname", wechatNickname(wechatUnionid(code)));
                return wechat;
            }
        } else {
            user = state.userByPhone(r.require("phone"));
            if (user == null) {
                throw new ApiException("该手机号未注册");
            }
            if (!user.password.equals(r.require("password"))) {
                throw new ApiException("密码错误");
            }
        }
        return userJson(user, state.login(user));
    }

    /** The person's name is taken as the user's real name when none is set yet. */
    private Object createCompany(Request r) throws ApiException {
        Company company = new Company();
        company.name = r.require("name");
        company.taxCode = r.require("taxCode");
        if (r.user.realname == null) {
            r.user.realname = r.param("realname");
        }
        company.id = state.nextId();
        company.owner = r.user.realname;
        company.userId = r.user.id;
        company.createAt = System.currentTimeMillis();
        state.companies.put(company.id, company);
        r.user.companyId = company.id;
        return userJson(r.user, r.token);
    }

    private Object selectCompany(Request r) throws ApiException {
        Company company = state.companies.get(r.require("id"));
        if (company == null || !state.companiesOf(r.user.id).contains(company)) {
            throw new ApiException("企业不存在");
        }
        r.user.companyId = company.id;
        return userJson(r.user, r.token);
    }

    /** Companies known here whose name contains the text, one per tax code, as invoice titles. */
    private Object searchCompany(Request r) {
        String name = r.param("name");
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (Company company : state.companies.values()) {
            if (name != null && company.name.contains(name) && !found.containsKey(company.taxCode)) {
                JsonObject title = new JsonObject();
                title.addProperty("id", company.id);
                title.addProperty("companyName", company.name);
                title.addProperty("taxCode", company.taxCode);
                found.put(company.taxCode, title);
            }
        }
        JsonArray list = new JsonArray();
        found.values().forEach(list::add);
        return list;
    }

    private Object updatePassword(Request r) throws ApiException {
        if (!r.user.password.equals(r.require("oldPassword"))) {
            throw new ApiException("原密码错误");
        }
        r.user.password = r.require("password");
        return userJson(r.user, r.token);
    }

    /** Checks the code sent to the current phone and hands out the key that changePhone needs. */
    private Object verifyPhone(Request r) throws ApiException {
        String phone = r.require("phone");
        if (!phone.equals(r.user.phone)) {
            throw new ApiException("手机号与当前账号不一致");
        }
        checkSms(phone, "VALIDATE_PHONE", r.require("code"));
        r.user.keyCode = UUID.randomUUID().toString();
        JsonObject user = userJson(r.user, r.token);
        user.addProperty("keyCode", r.user.keyCode);
        return user;
    }

    private Object changePhone(Request r) throws ApiException {
        String phone = r.require("phone");
        if (r.user.keyCode == null || !r.user.keyCode.equals(r.param("keyCode"))) {
            throw new ApiException("请先验证原手机号");
        }
        if (state.userByPhone(phone) != null) {
            throw new ApiException("该手机号已注册");
        }
        checkSms(phone, "REBIND_PHONE", r.require("code"));
        r.user.phone = phone;
        r.user.password = r.require("password");
        r.user.keyCode = null;
        return userJson(r.user, r.token);
    }

    private Object bindWechat(Request r) throws ApiException {
        String unionid = wechatUnionid(r.require("code"));
        User other = state.userByUnionid(unionid);
        if (other != null && other != r.user) {
            throw new ApiException("该微信已绑定其他账号");
        }
        r.user.unionid = unionid;
        r.user.openid = wechatOpenid(r.require("code"));
        r.user.nickname = wechatNickname(unionid);
        return userJson(r.user, r.token);
    }

    /** files is the JSON array of uploaded image URLs; the answer is the new feedback's id. */
    private Object addFeedback(Request r) throws ApiException {
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", state.nextId());
        feedback.addProperty("userId", r.user.id);
        feedback.addProperty("content", r.require("content"));
        feedback.addProperty("contact", r.param("contact"));
        feedback.add("files", r.param("files") == null ? new JsonArray() : JsonParser.parseString(r.param("files")));
        feedback.addProperty("createAt", System.currentTimeMillis());
        state.feedback.add(feedback);
        return feedback.get("id").getAsString();
    }

    /** Card-package signature: SHA-1 over the sorted ticket, app id, nonce, timestamp and card type. */
    private Object wechatSign(Request r) {
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String[] fields = {state.wechatTicket, state.wechatAppId, nonce, timestamp, "INVOICE"};
        Arrays.sort(fields);
        JsonObject sign = new JsonObject();
        sign.addProperty("appId", state.wechatAppId);
        sign.addProperty("signature", sha1(String.join("", fields)));
        sign.addProperty("nonceStr", nonce);
        sign.addProperty("timestamp", timestamp);
        return sign;
    }

    /** The UserInfo JSON; roleType ADMIN in a company the user created; companies in groups. */
    JsonObject userJson(User user, String token) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("userId", user.id);
        json.addProperty("phone", user.phone);
        json.addProperty("realname", user.realname);
        json.addProperty("email", user.email);
        json.addProperty("avatar", user.avatar);
        json.addProperty("nickname", user.nickname);
        json.addProperty("openid", user.openid);
        json.addProperty("unionid", user.unionid);
        json.addProperty("token", token);
        json.addProperty("activated", 1);
        json.addProperty("createAt", user.createAt);
        JsonArray list = new JsonArray();
        // A company with a groupId goes only into its group's childCompany, not at the top level.
        for (Company c : state.companiesOf(user.id)) {
            // a company of a group is listed under its group
            JsonArray children = new JsonArray();
            state.companiesOf(user.id).stream().filter(k -> c.id.equals(k.groupId)).forEach(k -> children.add(companyJson(k)));
            JsonObject company = companyJson(c);
            if (children.size() > 0) {
                company.add("childCompany", children);
            }
            if (c.groupId == null) {
                list.add(company);
            }
        }
        json.add("companyList", list);
        Company company = user.companyId == null ? null : state.companies.get(user.companyId);
        if (company != null) {
            JsonObject current = companyJson(company);
            current.addProperty("discernCountBalance", state.balance(company.id, "discernCount", "DISCERN"));
            current.addProperty("checkCountBalance", state.balance(company.id, "checkCount", "CHECK"));
            json.add("company", current);
            boolean admin = company.userId.equals(user.id);
            json.addProperty("roleType", admin ? "ADMIN" : "USER");
            json.addProperty("roleName", admin ? "管理员" : "员工");
        }
        MeHandlers.addUserFields(state, user, json);
        return json;
    }

    static JsonObject companyJson(Company company) {
        JsonObject json = new JsonObject();
        json.addProperty("id", company.id);
        json.addProperty("name", company.name);
        json.addProperty("taxCode", company.taxCode);
        json.addProperty("owner", company.owner);
        json.addProperty("userId", company.userId);
        json.addProperty("createBy", company.userId);
        json.addProperty("createAt", String.valueOf(company.createAt));
        // entry 1: the user may enter it
        json.addProperty("entry", 1);
        return json;
    }

    /** The stand-in cannot ask WeChat who a code belongs to: one code stands for one WeChat user. */
    private static String wechatUnionid(String code) {
        return "u" + sha1("unionid:" + code).substring(0, 27);
    }

    private static String wechatOpenid(String code) {
        return "o" + sha1("openid:" + code).substring(0, 27);
    }

    private static String wechatNickname(String unionid) {
        return "微信用户" + unionid.substring(1, 5);
    }

    private static String sha1(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
