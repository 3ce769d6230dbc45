/*
 * Three calls for deleting an account, used in order: sendVerifyCode hands off to ServerApi's SMS
 * sender, checkVerifyCode posts the phone, type and code to sms/check, and the string it returns
 * is the code that logOff posts to user/logOff. Each result arrives through the ApiCallback passed
 * in.
 */
package common.base.data.remote.api;

import java.util.HashMap;
import java.util.Map;

import app.core.base.common.http.ApiCallback;
import app.net.api.ApiClient;
import app.net.api.ServerApi;

/**
 * 账号注销相关API: SMS code to the bound phone, its check, then the deletion itself.
 */
public class AccountApi extends ApiClient {

    //发送短信验证码，需带上图形验证码（与注册同一接口）
    public void sendVerifyCode(String phone, String type, String verifiKey, String verifiCode, ApiCallback<String> apiCallback) {
        new ServerApi().sendSmsCode(phone, type, verifiKey, verifiCode, apiCallback);
    }

    //校验短信验证码，成功返回注销凭证
    public void checkVerifyCode(String phone, String type, String code, ApiCallback<String> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("phone", phone);
        mParams.put("type", type);
        mParams.put("code", code);
        postRequest("sms/check", mParams, apiCallback);
    }

    //注销账号，code为校验短信验证码返回的凭证
    public void logOff(String code, ApiCallback<String> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("code", code);
        postRequest("user/logOff", mParams, apiCallback);
    }
}
