/*
 * Builds and sends the app's HTTP calls through the shared HttpClient requester. getRequest and
 * postRequest resolve the URL and put every parameter into the query string through buildUrl.
 * postFormRequest and uploadFile hand the parameter map to the requester instead. Every path first
 * runs addCommonParams, which adds device, version, language, token and timestamp fields to the
 * caller's map and signs the result. The gson field and the static toJson2/fromJson2 helpers
 * convert between JSON and objects.
 */
package app.net.api;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.DeviceUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.briletec.model.AppConfigInfo;

import app.core.base.common.config.AppConstants;
import app.core.base.common.http.ApiCallback;
import app.core.base.common.http.FileCallback;
import app.core.base.common.http.HttpClient;
import app.core.base.common.util.SignUtils;
import core.config.AppConfigManager;
import core.config.BaseUrlProvider;
import shared.common.data.account.user.UserManager;
import storage.CacheUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 接口调用
 */

public class ApiClient {
    /**
     * Gson instance with a custom adapter for TreeMap<String, Object>. Primitive values become
     * their string form, and objects, arrays and nulls stay as JsonElement values. The TreeMap
     * keeps keys sorted alphabetically.
     */
    public Gson gson = new GsonBuilder().registerTypeAdapter(
            new TypeToken<TreeMap<String, Object>>() {
            }.getType(), new JsonDeserializer<TreeMap<String, Object>>() {
                @Override
                public TreeMap<String, Object> deserialize(JsonElement json,
                                                           Type type, JsonDeserializationContext context)
                        throws JsonParseException {
                    TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
                    // Throws if the JSON is not an object, for example a top-level array.
                    JsonObject jsonObject = json.getAsJsonObject();
                    Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                    for (Iterator<Map.Entry<String, JsonElement>> iterator = entrySet
                            .iterator(); iterator.hasNext(); ) {
                        Map.Entry<String, JsonElement> entry = iterator.next();
                        Object object = entry.getValue();
                        // Example: {"b":1,"a":{"x":2}} yields a TreeMap ordered a then b, where a
                        // maps to the JsonObject {"x":2} and b maps to the string "1".
                        if (object instanceof JsonPrimitive) {
                            treeMap.put(entry.getKey(),
                                    ((JsonPrimitive) object).getAsString());
                        } else {
                            treeMap.put(entry.getKey(), object);
                        }
                    }
                    return treeMap;
                }
            }).create();

    /**
     * Uses a plain Gson, so the TreeMap adapter above does not apply here.
     */
    public static String toJson2(Object obj) {
        Gson gson2 = new Gson();
        return gson2.toJson(obj);
    }

    /**
     * The second argument is an instance, not a Class, and only its runtime class is used. The
     * text "[]" and null both return null before parsing.
     */
    public static <T> T fromJson2(String json, T clazz) {
        if (json != null && !json.equals("[]")) {
            Gson gson2 = new Gson();

            // A generic instance loses its type arguments here. A List argument is parsed by its
            // runtime class, for example ArrayList, with untyped elements.
            return (T) gson2.fromJson(json, clazz.getClass());
        } else {
            return null;
        }

    }

    /**
     * Same type token as the adapter above, so gson.fromJson(json, mapType) goes through the
     * custom deserializer.
     */
    public Type mapType = new TypeToken<TreeMap<String, Object>>() {
    }.getType();

    //包含 access_token 等被签名后的数据
    public void getRequest(String url, Map<String, String> paramsMap, ApiCallback callback) {

        // The scheme check is case-sensitive. Any other string is treated as a path relative to
        // getBaseUrl.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpClient.getInstance().getRequester().get(buildUrl(url, paramsMap), callback);
        } else {
            HttpClient.getInstance().getRequester().get(buildUrl(getBaseUrl() + url, paramsMap), callback);
        }
    }

    //包含 access_token 等被签名后的数据
    public void postRequest(String url, Map<String, String> paramsMap, ApiCallback callback) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Even for POST, the parameters travel in the URL query string built by buildUrl, not
            // in a request body.
            HttpClient.getInstance().getRequester().post(buildUrl(url, paramsMap), callback);
        } else {
            HttpClient.getInstance().getRequester().post(buildUrl(getBaseUrl() + url, paramsMap), callback);
        }

    }


    /**
     * The URL is used exactly as given, with no base-URL prefix. The parameters are still extended
     * and signed.
     */
    public void uploadFile(String url, File file, Map<String, String> paramsMap, FileCallback callback) {
        HttpClient.getInstance().getRequester().upload(url, file, addCommonParams(paramsMap), callback);
    }

    //包含 access_token 等被签名后的数据
    public void postFormRequest(String url, Map<String, String> paramsMap, ApiCallback callback) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // The signed map goes to postForm as a whole rather than into the URL.
            HttpClient.getInstance().getRequester().postForm(url, addCommonParams(paramsMap), callback);
        } else {
            HttpClient.getInstance().getRequester().postForm(getBaseUrl() + url, addCommonParams(paramsMap), callback);

        }
    }

    public String getBaseUrl() {
        // A non-empty custom base URL overrides the provider for every relative request.
        if (!TextUtils.isEmpty(AppConstants.customBaseUrl)) {
            return AppConstants.customBaseUrl;
        }
        return BaseUrlProvider.getBaseUrl();
    }


    public String buildUrl(String url, Map<String, String> paramsMap) {
        StringBuilder newUrl = new StringBuilder(url);
        // Example: a URL of length 0 or 1 gets "?" appended directly. A longer URL that already
        // has a query gets "&" instead.
        if (url == null || url.length() <= 1) {
            newUrl.append("?");
        } else {
            if (url.contains("?")) {
                newUrl.append("&");
            } else {
                newUrl.append("?");
            }
        }
        // A null map makes addCommonParams return null and encodeParams return "", so the result
        // ends in a bare "?" or "&".
        newUrl.append(encodeParams(addCommonParams(paramsMap)));

        return newUrl.toString();
    }


    //把参数中的字符串进行编码
    public String encodeParams(Map<String, String> paramsMap) {
        if (paramsMap == null) {
            return "";
        }
        StringBuilder encodedParams = new StringBuilder();
        // Pairs follow the map's own iteration order, which for a HashMap is not insertion order.
        for (String key : paramsMap.keySet()) {
            encodedParams.append(key).append("=");
            try {
                // Only values are UTF-8 encoded; keys go in as written. A null value is sent as
                // the text "null"; callers put numbers into the map as well.
                encodedParams.append(URLEncoder.encode("" + ((Map<String, ?>) paramsMap).get(key), "utf-8"));
            } catch (UnsupportedEncodingException uee) {
                uee.printStackTrace();
            }
            encodedParams.append("&");
        }
        // Drops the trailing "&". For {a=1} the builder holds "a=1&", and the method returns
        // "a=1".
        return encodedParams.substring(0, encodedParams.length() - 1);
    }

    //把参数拼接成字符串，不编码
    public String joinParams(Map<String, String> paramsMap) {

        StringBuilder encodedParams = new StringBuilder();

        // Keys and values are appended raw. A value with "&" or "=" is not escaped and would split
        // into extra pairs.
        for (String key : paramsMap.keySet()) {
            encodedParams.append(key).append("=");
            encodedParams.append(paramsMap.get(key));
            encodedParams.append("&");
        }

        return encodedParams.substring(0, encodedParams.length() - 1);
    }

    /**
     * Mutates and returns the caller's map, so the caller's map also ends up holding the common
     * fields and the signature. A null map is returned untouched, with no common fields and no
     * signature.
     */
    public Map<String, String> addCommonParams(Map<String, String> request) {
        if (request == null) return null;
        request.put("_os", "android");
        request.put("_manufacturer", Build.MANUFACTURER);
        // Strips all whitespace from the model name, so "Pixel 7" is sent as "Pixel7".
        request.put("_model", Build.MODEL != null ? Build.MODEL.trim().replaceAll("\\s*", "") : "");
        request.put("_version", "" + AppUtils.getAppVersionName(Utils.getContext()));
        request.put("_version_os", "" + DeviceUtils.getSDKVersion());
        request.put("_language", "" + Locale.getDefault().getLanguage());
        request.put("clientType", "APP");
        // The token is added only for a logged-in user with a token. Because this runs before
        // signing, the token is covered by the signature.
        if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().getToken() != null) {
            request.put("access_token", UserManager.getInstance().getUserInfo().getToken());
        }
        long loacal_ts = System.currentTimeMillis();
        // The ts field is added only when an app config is loaded. It sends the local time
        // corrected by an offset: the cached "ts_time" value if non-zero, otherwise local time
        // minus the config's TS.
        AppConfigInfo info = AppConfigManager.getInstance().getConfig();
        if (info != null) {
            long cha_ts = CacheUtils.getLong("ts_time", 0L);
            if (cha_ts == 0) {
                long cha = loacal_ts;
                // Example with no cached offset: local 1000 and config TS 400 give an offset of
                // 600, so ts = 1000 - 600 = 400. This is the config's own TS value at this moment.
                cha_ts = (cha - (Long.parseLong(info.getTS())));
            }
            request.put("ts", String.valueOf(loacal_ts - cha_ts));
        }
        // Signing runs last, after every other field is added, so the signature covers them all.
        // Adding a parameter after this line would leave it unsigned.
        request.putAll(SignUtils.sign(request));
        // 日志中不输出 access_token
        Map<String, String> logParams = new HashMap<>(request);
        logParams.remove("access_token");
        LogUtils.e("tag", "xxx--" + logParams.toString());
        return request;
    }
}
