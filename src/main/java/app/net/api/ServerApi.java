/*
 * Builds a string-to-string parameter map for each account, company, config and WeChat call and
 * hands it, with a relative path and the callback, to the inherited request helpers. Nothing is
 * returned here; results arrive through the callback. Optional values are left out of the map when
 * TextUtils.isEmpty reports them null or empty, while required values are put as given, null
 * included. Two methods only forward to others with renamed arguments, and feedback alone goes
 * through postFormRequest rather than postRequest.
 */
package app.net.api;

import android.text.TextUtils;

import com.briletec.model.AppConfigInfo;
import com.briletec.model.CodeVerifiInfo;
import com.briletec.model.UserInfo;
import com.briletec.model.wechat.SignWechatInfo;

import app.core.base.common.http.ApiCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户、企业、配置相关API
 */
public class ServerApi extends ApiClient {

    //获取APP配置（服务器时间、广告、域名等）
    public void getAppConfig(ApiCallback<AppConfigInfo> apiCallback) {
        // An empty map is passed, so this call sends no parameters of its own.
        Map<String, String> mParams = new HashMap<>();
        postRequest("app/config", mParams, apiCallback);
    }

    //获取图形验证码
    public void getCodeVerifiInfo(String cid, String mobile, ApiCallback<CodeVerifiInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("cid", cid);
        mParams.put("mobile", mobile);
        postRequest("captcha/get", mParams, apiCallback);
    }

    //发送短信验证码，需带上图形验证码
    public void sendSmsCode(String phone, String codeType, String uuid, String captchaNo, ApiCallback<String> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("phone", phone);
        mParams.put("type", codeType);
        mParams.put("uuid", uuid);
        mParams.put("captcha", captchaNo);
        postRequest("sms/send", mParams, apiCallback);
    }

    //发送短信验证码（修改密码、更换手机号）
    public void sendVerifyCode(String phone, String bizType, String uuid, String value, ApiCallback<String> apiCallback) {
        // Forwards unchanged: bizType is sent as "type" and value as "captcha" on the same
        // "sms/send" path, so both methods produce the same request for the same arguments.
        sendSmsCode(phone, bizType, uuid, value, apiCallback);
    }

    //注册、忘记密码、微信绑定手机号
    public void register(String registerType, String phone, String pwd, String code, String unionid, String openid,
                         String accessToken, ApiCallback<UserInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("type", registerType);
        mParams.put("phone", phone);
        mParams.put("password", pwd);
        mParams.put("code", code);
        // The three WeChat values go together. When unionid is non-empty, openid and accessToken
        // are put even if they are null or empty. When unionid is empty none of the three is sent,
        // as in a plain phone registration.
        if (!TextUtils.isEmpty(unionid)) {
            mParams.put("unionid", unionid);
            mParams.put("openid", openid);
            mParams.put("accessToken", accessToken);
        }
        postRequest("user/register", mParams, apiCallback);
    }

    //重置密码，与注册同一接口
    public void resetPassword(String type, String phone, String password, String captchaCode, String unionid,
                              String openid, String accessToken, ApiCallback<UserInfo> apiCallback) {
        // Sends to "user/register" exactly like register, so the type value the caller passes is
        // what can tell a reset apart from a registration.
        register(type, phone, password, captchaCode, unionid, openid, accessToken, apiCallback);
    }

    //登录：密码登录传手机号和密码，微信登录传授权码
    public void login(String phone, String pwd, String wxcode, String logintype, ApiCallback<UserInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        // Each credential is sent only when non-empty. A password login (phone and pwd set, wxcode
        // empty) sends phone, password and loginType, while a WeChat login sends only code and
        // loginType.
        if (!TextUtils.isEmpty(phone)) {
            mParams.put("phone", phone);
        }
        if (!TextUtils.isEmpty(pwd)) {
            mParams.put("password", pwd);
        }
        if (!TextUtils.isEmpty(wxcode)) {
            mParams.put("code", wxcode);
        }
        // loginType is put unconditionally, even when it is null.
        mParams.put("loginType", logintype);
        postRequest("user/login", mParams, apiCallback);
    }

    //获取当前用户信息
    public void fetchUserInfo(ApiCallback<UserInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        // fetchUserInfo, unbindWechat, getAppConfig and getSignWechatInfo all send an empty map,
        // so nothing that identifies the user in those calls is added by this class.
        postRequest("user/info", mParams, apiCallback);
    }

    //创建企业
    public void createCompany(String companyName, String taxCode, String realname, ApiCallback<UserInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("name", companyName);
        mParams.put("taxCode", taxCode);
        // realname is optional, while name and taxCode are always put.
        if (!TextUtils.isEmpty(realname)) {
            mParams.put("realname", realname);
        }
        postRequest("company/create", mParams, apiCallback);
    }

    //选择（切换）企业
    public void selectCompany(String companyId, ApiCallback<UserInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("id", companyId);
        postRequest("company/select", mParams, apiCallback);
    }

    //修改姓名，renewAll为1时所有凭证生效
    public void updateRealname(String realname, String renewAll, ApiCallback<UserInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("realname", realname);
        // renewAll is sent only when non-empty; realname is sent regardless.
        if (!TextUtils.isEmpty(renewAll)) {
            mParams.put("renewAll", renewAll);
        }
        postRequest("user/updateRealname", mParams, apiCallback);
    }

    //修改邮箱
    public void updateEmail(String email, ApiCallback<UserInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("email", email);
        postRequest("user/updateEmail", mParams, apiCallback);
    }

    //修改头像
    public void updateAvatar(String avatar, ApiCallback<UserInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("avatar", avatar);
        postRequest("user/updateAvatar", mParams, apiCallback);
    }

    //修改密码
    public void updatePassword(String oldPwd, String password, ApiCallback<UserInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("oldPassword", oldPwd);
        // Both the old and the new password are sent as given; nothing here compares or checks
        // them.
        mParams.put("password", password);
        postRequest("user/updatePassword", mParams, apiCallback);
    }

    //验证原手机号，返回keyCode用于更换手机号
    public void verifyPhone(String phone, String captchaCode, ApiCallback<UserInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("phone", phone);
        mParams.put("code", captchaCode);
        postRequest("user/verifyPhone", mParams, apiCallback);
    }

    //更换手机号
    public void changePhone(String phone, String password, String captchaCode, String keyCode,
                            ApiCallback<UserInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("phone", phone);
        mParams.put("password", password);
        mParams.put("code", captchaCode);
        // keyCode is left out when empty, so the request then carries only phone, password and
        // code.
        if (!TextUtils.isEmpty(keyCode)) {
            mParams.put("keyCode", keyCode);
        }
        postRequest("user/changePhone", mParams, apiCallback);
    }

    //绑定微信
    public void bindWechat(String code, ApiCallback<UserInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("code", code);
        postRequest("user/bindWechat", mParams, apiCallback);
    }

    //解绑微信
    public void unbindWechat(ApiCallback<UserInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        postRequest("user/unbindWechat", mParams, apiCallback);
    }

    //意见反馈，files为图片地址的JSON数组
    public void addFeedback(String content, String contact, String fileJson, ApiCallback<String> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        // content is always put; contact and files are each added only when non-empty.
        mParams.put("content", content);
        if (!TextUtils.isEmpty(contact)) {
            mParams.put("contact", contact);
        }
        if (!TextUtils.isEmpty(fileJson)) {
            mParams.put("files", fileJson);
        }
        // The only call in this class that uses postFormRequest instead of postRequest.
        postFormRequest("feedback/add", mParams, apiCallback);
    }

    //微信卡包选择发票的签名
    public void getSignWechatInfo(ApiCallback<SignWechatInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        postRequest("wechat/sign", mParams, apiCallback);
    }
}
