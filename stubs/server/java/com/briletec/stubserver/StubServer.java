package com.briletec.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/*
 * Part of the server stand-in that replaces the app's own server, which can't be had here.
 * A small HTTP server on 127.0.0.1: POST/GET with query, form or multipart parameters in, the
 * app's envelope {"code":200,"msg":"success","data":...} out. Each area registers its paths.
 */
public final class StubServer {

    /** Answers one path; the result is the envelope's data (a JsonElement, bean, String or null). */
    public interface Handler {
        Object handle(Request request) throws ApiException;
    }

    /** A refused call: the envelope carries this code and message, and data when given. */
    public static final class ApiException extends Exception {
        public static final int FAILED = 500;
        public static final int TOKEN_EXPIRED = 401;
        public final int code;
        public final Object data;

        public ApiException(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }

        public ApiException(String msg) {
            this(FAILED, msg, null);
        }
    }

    public record Upload(String fileName, String contentType, byte[] data) {
    }

    /** A handler's answer sent as it is (a page or a file), not in the envelope. */
    public record Raw(String contentType, byte[] body) {
    }

    /** One call: query, form and multipart text fields merged (repeated keys joined by ","). */
    public static final class Request {
        public final String method;
        public final String path;
        public final String baseUrl;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, Upload> files = new HashMap<>();
        /** Set for paths registered as needing login. */
        public ServerState.User user;
        public String token;

        Request(String method, String path, String baseUrl) {
            this.method = method;
            this.path = path;
            this.baseUrl = baseUrl;
        }

        /** The value, or null when absent or empty. */
        public String param(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        public String require(String name) throws ApiException {
            String v = param(name);
            if (v == null) {
                throw new ApiException("参数" + name + "不能为空");
            }
            return v;
        }

        void put(String key, String value) {
            params.merge(key, value, (a, b) -> a + "," + b);
        }
    }

    private record Route(boolean login, Handler handler) {
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ServerState state = new ServerState();
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        state.baseUrl = baseUrl();
        new AccountHandlers(state).register(this);
        new TitleHandlers(state).register(this);
        new HomeHandlers(state).register(this);
        new MailHandlers(state).register(this);
        new MeHandlers(state).register(this);
        new BuyHandlers(state).register(this);
        new CaptureHandlers(state).register(this);
        new DetailHandlers(state).register(this);
        new InvoiceHandlers(state).register(this);
    }

    public static StubServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8090);
        StubServer server = start(port);
        System.out.println("Stub server listening on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public ServerState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Registers a path (no leading slash); login paths answer 401 without a known access_token.
     * A path ending in "/" answers the names in that folder that have no route of their own.
     */
    public void route(String path, boolean login, Handler handler) {
        routes.put(path, new Route(login, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String host = ex.getRequestHeaders().getFirst("Host");
        Request req = new Request(ex.getRequestMethod(), path, host != null ? "http://" + host + "/" : baseUrl());
        int code = 200;
        String msg = "success";
        Object data = null;
        try {
            parse(ex, req);
            Route route = routes.getOrDefault(path, routes.get(path.substring(0, path.lastIndexOf('/') + 1)));
            if (route == null) {
                throw new ApiException(404, "接口不存在: " + path, null);
            }
            synchronized (state) {
                if (route.login) {
                    req.token = req.param("access_token");
                    req.user = state.userByToken(req.token);
                    if (req.user == null) {
                        throw new ApiException(ApiException.TOKEN_EXPIRED, "登录已过期", null);
                    }
                }
                data = route.handler.handle(req);
            }
        } catch (ApiException e) {
            code = e.code;
            msg = e.getMessage();
            data = e.data;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = ApiException.FAILED;
            msg = "服务器错误: " + e;
        }
        if (data instanceof Raw raw) {
            ex.getResponseHeaders().set("Content-Type", raw.contentType());
            ex.sendResponseHeaders(200, raw.body().length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.body());
            }
            return;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", GSON.toJsonTree(data));
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(HttpExchange ex, Request req) throws IOException {
        decodeForm(ex.getRequestURI().getRawQuery(), req);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), req);
        } else if (type.startsWith("multipart/form-data")) {
            decodeMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), req);
        }
    }

    private static void decodeForm(String raw, Request req) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            req.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Bytes are read as ISO-8859-1 so that each char stands for one byte of the part. */
    private static void decodeMultipart(byte[] body, String boundary, Request req) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = headers.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=\"")) {
                String fileName = headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                String contentType = headers.replaceFirst("(?si).*Content-Type:\\s*([^\\r\\n]+).*", "$1");
                req.files.put(name, new Upload(fileName, contentType.equals(headers) ? null : contentType, bytes));
            } else {
                req.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
