/*
 * Sends requests on OkHttp's threads and hands each result to the main thread. Requester builds
 * GET, bodiless POST, form and multipart requests, and all of them go through enqueue. deliver
 * unwraps the {"code","msg","data"} envelope and parses "data" into the type found by dataType
 * from the callback's class. A 401 while a user is stored also clears that user and opens the
 * login screen. Network errors and unparseable bodies both arrive as NETWORK_ERROR.
 */
package app.core.base.common.http;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.utils.Utils;
import com.briletec.invoice.ui.login.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import shared.common.data.account.user.UserManager;

/**
 * Sends the app's requests and parses the server's envelope {"code", "msg", "data"}: code 200 is
 * success and "data" is parsed into the callback's type argument. Results arrive on the main
 * thread.
 */
public class HttpClient {
    public static final int SUCCESS = 200;
    /** The login token is unknown or has expired. */
    public static final int TOKEN_EXPIRED = 401;
    /** No answer from the server. */
    public static final int NETWORK_ERROR = 1000;

    /**
     * One shared instance, so every request reuses the same OkHttp connection pool and timeouts.
     */
    private static final HttpClient INSTANCE = new HttpClient();
    private final Requester requester = new Requester();
    /**
     * Connecting may take 15 seconds; waiting for each read may take 30.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public Requester getRequester() {
        return requester;
    }

    public class Requester {
        public void get(String url, ApiCallback callback) {
            enqueue(new Request.Builder().url(url).get().build(), callback);
        }

        /** The parameters are already in the URL's query. */
        public void post(String url, ApiCallback callback) {
            // An empty body is sent because OkHttp requires a body for POST.
            enqueue(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build(), callback);
        }

        public void postForm(String url, Map<String, String> params, ApiCallback callback) {
            FormBody.Builder body = new FormBody.Builder();
            if (params != null) {
                // callers put lists and beans into the map as well: those go as JSON
                for (Map.Entry<String, ?> e : ((Map<String, ?>) params).entrySet()) {
                    // Values are read as Object because callers may store non-String values
                    // despite the declared type.
                    Object value = e.getValue();
                    // A String goes as is; anything else, including null, is serialized by Gson. A
                    // list of two ids, for example, becomes the field text ["a","b"].
                    body.add(e.getKey(), value instanceof String ? (String) value : gson.toJson(value));
                }
            }
            enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
        }

        public void upload(String url, File file, Map<String, String> params, final FileCallback callback) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Each value is turned into text with String.valueOf.
                    body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            // The anonymous ApiCallback<String> makes dataType find String, so a primitive "data"
            // arrives as its plain text, which is taken to be the file's URL.
            enqueue(new Request.Builder().url(url).post(body.build()).build(), new ApiCallback<String>() {
                @Override
                public void onSuccess(String data, String response, String msg) {
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(int code, String response, String msg) {
                    callback.onFailure(code, msg);
                }
            });
        }
    }

    /** A null callback (a call whose answer nobody reads) hears nothing. */
    private void enqueue(Request request, final ApiCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // nobody waits for a cancelled call
                if (call.isCanceled()) return;
                // The failure is posted to the main thread, with a fixed Chinese message meaning
                // the network connection failed.
                mainHandler.post(() -> {
                    if (callback != null) callback.onFailure(NETWORK_ERROR, null, "网络连接失败，请稍后重试");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's thread because string() blocks on I/O. Any
                // HTTP status is read the same way and judged only by the envelope's code.
                final String body = response.body() != null ? response.body().string() : "";
                mainHandler.post(() -> {
                    // A null callback still has the body read but hears nothing.
                    if (callback != null) deliver(body, callback);
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(String body, ApiCallback callback) {
        int code;
        String msg;
        JsonElement data;
        try {
            // A body that is not a JSON object, or that has no "code", throws here and is reported
            // as NETWORK_ERROR with a parse-failure message.
            JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
            code = envelope.get("code").getAsInt();
            // A missing or JSON-null "msg" becomes "", so callbacks never get a null msg on this
            // path.
            msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
            data = envelope.get("data");
        } catch (RuntimeException e) {
            callback.onFailure(NETWORK_ERROR, body, "数据解析失败");
            return;
        }
        if (code != SUCCESS) {
            // Only a stored user triggers the logout, so repeated 401s after logging out do not
            // open the login screen again.
            if (code == TOKEN_EXPIRED && UserManager.getInstance().getUserInfo() != null) {
                UserManager.getInstance().saveUserInfo(null);
                Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                intent.putExtra(LoginActivity.typeExtraKey, LoginActivity.expiredLoginType);
                // NEW_TASK is required to start an activity from the application context;
                // CLEAR_TASK removes the screens that were open.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Utils.getContext().startActivity(intent);
            }
            // The callback still hears the failure after the logout, with the raw body and the
            // server's message.
            callback.onFailure(code, body, msg);
            return;
        }
        Object result = null;
        // A missing or null "data" gives onSuccess a null result.
        if (data != null && !data.isJsonNull()) {
            Type type = dataType(callback);
            // For String or Object a JSON object or array is passed on as its JSON text, and a
            // primitive as its text. For example {"id":3} arrives as the string {"id":3}.
            if (type == String.class || type == Object.class) {
                result = data.isJsonPrimitive() ? data.getAsString() : data.toString();
            } else {
                result = gson.fromJson(data, type);
            }
        }
        callback.onSuccess(result, body, msg);
    }

    /** The type argument T of the callback's class, or of its nearest generic superclass. */
    private static Type dataType(Object callback) {
        Class<?> c = callback.getClass();
        // The search walks up from the callback's class. For a raw subclass, or a type variable
        // that is never bound, it finds no argument and returns Object.class.
        while (c != null && c != ApiCallback.class) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType && ((ParameterizedType) s).getRawType() == ApiCallback.class) {
                return ((ParameterizedType) s).getActualTypeArguments()[0];
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }
}
