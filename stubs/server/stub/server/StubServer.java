/*
 * Stand-in for the app's backend server (which can't be had here): a small HTTP server on this machine,
 * written from the calls the app makes (shared/gaps/server-api.md). It dispatches on the path and the
 * "code" field, keeps its state in memory (Store), starts from the seed files in stubs/server/seed, and
 * computes each reply from that state and the request. Each part of the app adds its calls as a Module.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubServer {

    /** One server call: computes its reply (a Map, List, JsonElement, or byte[] for an image) from the request. */
    public interface Api {
        Object handle(Req req) throws Exception;
    }

    /** A part of the app's backend: registers its calls. */
    public interface Module {
        void register(StubServer server);
    }

    /** The parts of the backend; each issue adds its module here. */
    static Module[] modules() {
        return new Module[]{new MsgApi(), new AccountApi(), new HomeApi(), new OrderApi(), new ProfileApi(), new MineApi(), new RegisterApi(), new LearningApi(), new TeacherApi(), new LiveApi(), new GeoApi(), new NearbyApi()};
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final Map<String, Api> apis = new LinkedHashMap<>();
    private final Map<String, Boolean> open = new LinkedHashMap<>();
    private final HttpServer http;
    public final Store store;

    private StubServer(int port, Map<String, String> settings) throws IOException {
        store = Store.load(settings);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        for (Module m : modules()) m.register(this);
        http.start();
    }

    /** Starts a server on the given loopback port (0: a free one) with settings that override the seed's. */
    public static StubServer start(int port, Map<String, String> settings) throws IOException {
        return new StubServer(port, settings);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** A call that needs a known token (else "0003"). */
    public void on(String path, String code, Api api) {
        apis.put(path + "#" + code, api);
    }

    /** A call that works without a token (before login). */
    public void open(String path, String code, Api api) {
        on(path, code, api);
        open.put(path + "#" + code, true);
    }

    public static Map<String, Object> reply(String msgCode, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("msg_code", msgCode);
        r.put("msg", msg);
        return r;
    }

    public static Map<String, Object> ok(String msg) {
        return reply("0000", msg);
    }

    /** A "0000" reply with a data list and its row_num. */
    public static Map<String, Object> okData(String msg, java.util.List<?> data) {
        Map<String, Object> r = ok(msg);
        r.put("data", data);
        r.put("row_num", String.valueOf(data.size()));
        return r;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", store.image(path.substring(5)));
                return;
            }
            if (path.startsWith("/page/") || path.startsWith("/file/")) {
                byte[] file = store.file(path);
                if (file != null && path.startsWith("/page/")) file = new String(file, StandardCharsets.UTF_8).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
                send(ex, file == null ? 404 : 200, path.startsWith("/page/") ? "text/html; charset=utf-8" : "application/octet-stream",
                        file == null ? new byte[0] : file);
                return;
            }
            Req req = Req.parse(this, path, ex.getRequestHeaders().getFirst("Content-Type"), body);
            // A GET's fields come in its query (e.g. the map service's /geocoder?location=...)
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) req.params.putIfAbsent(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
            String key = path + "#" + req.code;
            Api api = apis.get(key);
            Object result;
            if (api == null) {
                result = reply("0001", "未知请求 " + key);
            } else if (!open.containsKey(key) && req.user() == null) {
                result = reply("0003", "登录已失效");
            } else {
                synchronized (store) {
                    result = api.handle(req);
                }
            }
            if (result instanceof byte[]) {
                log(key + " " + req.params + " -> image");
                send(ex, 200, "image/png", (byte[]) result);
                return;
            }
            String json = GSON.toJson(result).replace("{base}", url());
            log(key + " " + req.params + " -> " + (json.length() > 400 ? json.substring(0, 400) + "..." : json));
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void log(String line) {
        System.out.println("[server] " + line);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A parsed request: its fields (JSON body, form, or multipart) and files. */
    public static final class Req {
        public final StubServer server;
        public final String path;
        public String code = "";
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        private Req(StubServer server, String path) {
            this.server = server;
            this.path = path;
        }

        /** A field's value; null, "" and absent alike give "". */
        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The session of the request's token ({user_id, jy_type}), or null. */
        public JsonObject session() {
            return server.store.session(param("token"));
        }

        /** The user row of the request's token, or null. */
        public JsonObject user() {
            JsonObject s = session();
            return s == null ? null : server.store.row("users", "user_id", s.get("user_id").getAsString());
        }

        public Store store() {
            return server.store;
        }

        static Req parse(StubServer server, String path, String type, byte[] body) throws IOException {
            Req r = new Req(server, path);
            String text = new String(body, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("multipart/form-data")) {
                r.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (text.trim().startsWith("{")) {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    r.params.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else if (!text.isEmpty()) {
                for (String pair : text.split("&")) {
                    int i = pair.indexOf('=');
                    if (i < 0) continue;
                    r.params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
            r.code = r.param("code");
            return r;
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.put(name.group(1), bytes);
                else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** Runs the server by itself: StubServer [port] [setting=value ...]. */
    public static void main(String[] args) throws IOException {
        int port = 0;
        Map<String, String> settings = new LinkedHashMap<>();
        for (String a : args) {
            if (a.contains("=")) settings.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
            else port = Integer.parseInt(a);
        }
        StubServer s = start(port, settings);
        log("listening on " + s.url());
    }
}
