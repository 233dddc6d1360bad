// Stand-in for the app's backend (APP-MANAGE-SV-4J-PLUS, CITY-INFO-RELEASE-4J, the custom-form and
// vote services and the OSS upload host), for tests and local runs: a plain JDK HTTP server on
// 127.0.0.1 that keeps its data in memory, seeded from seed.json on the class path.
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server. start() binds 127.0.0.1 on a free port; every path of the app's backend is
 * answered by Api (a map from path to handler) under both bases APP-MANAGE-SV-4J-PLUS/app/ and
 * CITY-INFO-RELEASE-4J/app/, plus CUSTOM-FORM/... and VoteController/... at the root. Besides the
 * API it serves uploaded files (files/..., oss/...), placeholder images (img/...) and simple H5
 * pages (pages/...), and takes OSS puts on the bucket's own domain (PUT /<key>). Replies use the envelope {status, code, errormsg, result}.
 */
public class AppServer {

    public static final String BASE_M = "APP-MANAGE-SV-4J-PLUS/app/";
    public static final String BASE_T = "CITY-INFO-RELEASE-4J/app/";

    /** A failed call: becomes {status:false, code, errormsg, result:null}. */
    public static class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One uploaded multipart file. */
    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request as the handlers see it: query, JSON/form fields and multipart text parts in p. */
    public static class Req {
        public final String method;
        public final String path;
        public final List<String> args = new ArrayList<>();
        public final JsonObject p = new JsonObject();
        public final Map<String, Upload> files = new HashMap<>();
        public final Headers headers;
        public final Store store;

        Req(String method, String path, Headers headers, Store store) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.store = store;
        }

        public String s(String name) {
            String v = Store.str(p, name);
            return v == null ? "" : v.trim();
        }

        /** A required text parameter. */
        public String need(String name, String label) {
            String v = s(name);
            if (v.isEmpty()) {
                throw new ApiError("400", label + "不能为空");
            }
            return v;
        }

        public int i(String name, int def) {
            try {
                return s(name).isEmpty() ? def : (int) Double.parseDouble(s(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String token() {
            String t = headers.getFirst("token");
            if (t == null || t.trim().isEmpty()) {
                t = s("token");
            }
            return t == null ? "" : t.trim();
        }

        /** The logged-in user, or null. */
        public JsonObject userOrNull() {
            return store.tokens.get(token());
        }

        /** The logged-in user; an error envelope when the token is missing or unknown. */
        public JsonObject user() {
            String t = token();
            if (t.isEmpty()) {
                throw new ApiError("401", "请先登录");
            }
            JsonObject u = store.tokens.get(t);
            if (u == null) {
                throw new ApiError("401", "登录已失效，请重新登录");
            }
            return u;
        }
    }

    public interface Handler {
        Object handle(Req r);
    }

    /** 1x1 transparent PNG served for every img/... path (seed pictures). */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Store store;
    private final Api api;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private AppServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.store = new Store(baseUrl);
        this.api = new Api(store, baseUrl);
    }

    /** Starts a fresh server (fresh data) on 127.0.0.1 and a free port. */
    public static AppServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ExecutorService executor = Executors.newCachedThreadPool();
            AppServer server = new AppServer(http, executor);
            http.createContext("/", server::serve);
            http.setExecutor(executor);
            http.start();
            System.out.println("appserver listening on " + server.baseUrl);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start appserver", e);
        }
    }

    /** "http://127.0.0.1:PORT/"; the app's Constant.URL is baseUrl() + "APP-MANAGE-SV-4J-PLUS/". */
    public String baseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        AppServer server = start();
        System.out.println("M base: " + server.baseUrl() + BASE_M);
        System.out.println("T base: " + server.baseUrl() + BASE_T);
        Thread.currentThread().join();
    }

    // ---- request handling ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = normalize(ex.getRequestURI().getRawPath());
            String method = ex.getRequestMethod().toUpperCase();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("files/") || path.startsWith("oss/") || path.startsWith("img/") || path.startsWith("download/")
                    || path.startsWith("pages/") || path.startsWith("media/") || method.equals("PUT")) {
                serveStatic(ex, method, path, body);
                return;
            }
            if (path.startsWith("whapi/json/alicityweather/")) {
                // the weather service answers its own {code, msg, data}, not the envelope
                Req req = new Req(method, path, ex.getRequestHeaders(), store);
                parseParams(req, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
                JsonObject reply;
                synchronized (store) {
                    reply = api.weather(req);
                }
                System.out.println("appserver " + method + " /" + path + " -> " + reply.get("code"));
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String apiPath = null;
            if (path.startsWith(BASE_M)) {
                apiPath = path.substring(BASE_M.length());
            } else if (path.startsWith(BASE_T)) {
                apiPath = path.substring(BASE_T.length());
            } else if (path.startsWith("CUSTOM-FORM/") || path.startsWith("VoteController/")) {
                apiPath = path;
            }
            Req req = new Req(method, apiPath, ex.getRequestHeaders(), store);
            JsonObject reply;
            int httpCode = 200;
            try {
                if (apiPath == null) {
                    throw new ApiError("404", "接口不存在: /" + path);
                }
                parseParams(req, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
                Object result;
                synchronized (store) {
                    result = api.dispatch(req);
                }
                reply = envelope(true, "200", "", result);
            } catch (ApiError e) {
                if (e.code.equals("404") || e.code.equals("405")) {
                    httpCode = Integer.parseInt(e.code);
                }
                reply = envelope(false, e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                httpCode = 500;
                reply = envelope(false, "500", "服务器内部错误", null);
            }
            System.out.println("appserver " + method + " /" + path + " -> " + reply.get("status") + " " + reply.get("errormsg"));
            send(ex, httpCode, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject envelope(boolean status, String code, String errormsg, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", code);
        o.addProperty("errormsg", errormsg);
        o.add("result", result == null ? JsonNull.INSTANCE
                : result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        return o;
    }

    /** Decodes the path, drops empty segments (so a double slash is accepted) and the outer slashes. */
    static String normalize(String rawPath) {
        StringBuilder sb = new StringBuilder();
        for (String seg : rawPath.split("/")) {
            if (seg.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(decode(seg));
        }
        return sb.toString();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseForm(JsonObject into, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.addProperty(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.addProperty(k, v);
            }
        }
    }

    private static void parseParams(Req req, String rawQuery, String contentType, byte[] body) {
        parseForm(req.p, rawQuery);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (body.length == 0) {
            return;
        }
        if (ct.startsWith("multipart/")) {
            parseMultipart(req, contentType, body);
        } else if (ct.contains("x-www-form-urlencoded")) {
            parseForm(req.p, new String(body, StandardCharsets.UTF_8));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                JsonElement json;
                try {
                    json = new JsonParser().parse(text);
                } catch (RuntimeException e) {
                    throw new ApiError("400", "请求体不是合法的JSON");
                }
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        req.p.add(e.getKey(), e.getValue());
                    }
                } else {
                    req.p.add("_body", json);
                }
            }
        }
    }

    private static void parseMultipart(Req req, String contentType, byte[] body) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            throw new ApiError("400", "缺少multipart边界");
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            String partType = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    req.files.put(name, new Upload(fileName, partType, content));
                } else {
                    req.p.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String param) {
        for (String piece : head.replace("\r\n", ";").split(";")) {
            String t = piece.trim();
            if (t.startsWith(param + "=")) {
                return t.substring(param.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---- files, images, pages ----

    private void serveStatic(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        if (path.startsWith("img/")) {
            send(ex, 200, "image/png", PIXEL);
            return;
        }
        if (path.startsWith("pages/")) {
            String html;
            synchronized (store) {
                html = api.page(path.substring(6));
            }
            if (html == null) {
                send(ex, 404, "text/plain;charset=UTF-8", "页面不存在".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        if (path.startsWith("download/")) {
            // the update package that the seed's appVersion.download names, held beside seed.json
            InputStream apk = AppServer.class.getResourceAsStream("/" + path);
            send(ex, apk == null ? 404 : 200, "application/vnd.android.package-archive", apk == null ? new byte[0] : readAll(apk));
            return;
        }
        synchronized (store) {
            if (method.equals("PUT")) {
                // OSS PutObject on the bucket's own domain: /<object key>; only keys handed out by
                // getResourceSTSAuthInfo are accepted, once each, and served under oss/<key>.
                System.out.println("appserver PUT /" + path + " -> " + store.ossKeys.contains(path));
                // In this stub the object key is the only thing checked: no request signature or
                // STS token is verified, and a second put to the same key is refused. Alibaba
                // Cloud OSS verifies the signed request instead, and by default a later put to an
                // existing key overwrites the object.
                if (!store.ossKeys.remove(path)) {
                    send(ex, 403, "application/xml", "<Error><Code>AccessDenied</Code></Error>".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                store.files.put("oss/" + path, new Store.StoredFile(type == null ? "application/octet-stream" : type, body));
                ex.getResponseHeaders().set("ETag", "\"" + Store.md5(new String(body, StandardCharsets.ISO_8859_1)).toUpperCase() + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", store.newToken());
                send(ex, 200, "application/xml", new byte[0]);
                return;
            }
            Store.StoredFile f = store.files.get(path);
            if (f == null || !(method.equals("GET") || method.equals("HEAD"))) {
                send(ex, 404, "text/plain;charset=UTF-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, f.contentType, method.equals("HEAD") ? new byte[0] : f.bytes);
        }
    }
}
