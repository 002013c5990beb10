// Stand-in for the app's own server (api/RestService.java and the OkHttpClientManager calls), which can't be had.
// Start: java -cp <classes>:gson-2.8.6.jar server.ChainServer [port]  (settings: chainera.port=8990, chainera.catalogue, chainera.files)
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public class ChainServer {
    interface Route {
        Object run(Req r) throws Exception;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final Db db;
    final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    ChainServer(int port) throws IOException {
        db = new Db(Db.loadCatalogue());
        UserApi.register(this);
        ContentApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static ChainServer start(int port) throws IOException {
        return new ChainServer(port);
    }

    public static void main(String[] a) throws IOException {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : Integer.getInteger("chainera.port", 8990);
        System.out.println("ChainServer on http://127.0.0.1:" + start(port).getPort() + "/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static String lastCode(String phone) {
        return CODES.get(phone);
    }

    public String review(String kind, String idOrPhone, boolean pass, String reason) {
        synchronized (db) {
            return db.review(kind, idOrPhone, pass, reason);
        }
    }

    /** The reports taken so far, each as "type:objectId". */
    public List<String> reports() {
        synchronized (db) {
            return db.all("report").map(r -> r.s("type") + ":" + r.s("objectId")).collect(java.util.stream.Collectors.toList());
        }
    }

    /** The back office releasing an app version: versionCode, versionName, content, forceUpdate, url. */
    public void release(Object... kv) {
        synchronized (db) {
            db.cat.j("version").p(kv);
        }
    }

    public void putFile(String key, String type, byte[] bytes) {
        db.files.put(key, new Object[]{type, bytes});
    }

    /** The stored records of one kind (e.g. "feedback") as a JSON array, as an operator would look them up. */
    public String records(String kind) {
        synchronized (db) {
            return GSON.toJson(db.all(kind).collect(Collectors.toList()));
        }
    }

    void on(String key, Route r) {
        routes.put(key, r);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex, db);
            if (r.path.startsWith("/files/")) {
                String key = r.path.substring(7);
                if (r.method.equals("PUT")) {
                    if (!db.sign(key).equals(r.p("sig"))) {
                        send(ex, 403, "text/plain", "bad signature".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    String ct = ex.getRequestHeaders().getFirst("Content-Type");
                    db.files.put(key, new Object[]{ct == null ? "application/octet-stream" : ct, r.body});
                    send(ex, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Object[] f = db.files.get(key);
                String dir = System.getProperty("chainera.files");
                if (f == null && dir != null && !key.contains("..") && Files.isRegularFile(Paths.get(dir, key))) {
                    String ct = Files.probeContentType(Paths.get(dir, key));
                    f = new Object[]{ct == null ? "application/octet-stream" : ct, Files.readAllBytes(Paths.get(dir, key))};
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, (String) f[0], (byte[]) f[1]);
                return;
            }
            if (r.path.startsWith("/h5/")) {
                String html;
                synchronized (db) {
                    html = H5.page(db, r.path.substring(4), r);
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "404" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route rt = routes.get(r.method + " " + r.path);
            J out = J.of("code", 200, "message", "success");
            if (rt == null) out.p("code", 404, "message", "Not Found: " + r.method + " " + r.path);
            else try {
                Object data;
                synchronized (db) {
                    String uid = db.tokens.get(r.token);
                    r.user = uid == null ? null : db.user(uid);
                    data = rt.run(r);
                }
                out.put("data", data == null ? J.of("success", true) : data);
            } catch (Fail f) {
                out.p("code", f.code, "message", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                out.p("code", 500, "message", "服务器错误：" + e);
            }
            String json = GSON.toJson(out).replace("\"/files/", "\"" + r.base + "files/").replace("\"/h5/", "\"" + r.base + "h5/");
            send(ex, rt == null ? 404 : 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    static class Req {
        final String method, path, base, token;
        final Map<String, List<String>> q = new HashMap<>();
        final byte[] body;
        final Db db;
        J user;

        Req(HttpExchange ex, Db db) throws IOException {
            this.db = db;
            method = ex.getRequestMethod();
            String raw = ex.getRequestURI().toString().replaceFirst("^\\w+://[^/]*", ""), host = ex.getRequestHeaders().getFirst("Host");
            int qi = raw.indexOf('?');
            path = (qi < 0 ? raw : raw.substring(0, qi)).replaceAll("/+", "/");
            base = "http://" + (host == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host) + "/";
            form(qi < 0 ? null : raw.substring(qi + 1));
            body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!method.equals("PUT") && body.length > 0) {
                String s = new String(body, StandardCharsets.UTF_8);
                if (ct.contains("json") || s.trim().startsWith("{")) json("", JsonParser.parseString(s));
                else form(s);
            }
            String t = ex.getRequestHeaders().getFirst("Authorization");
            token = t == null ? "" : t.replaceFirst("^Bearer\\s+", "").trim();
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                q.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void json(String prefix, JsonElement e) {
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) json(prefix + en.getKey(), en.getValue(), prefix);
            }
        }

        private void json(String k, JsonElement v, String prefix) {
            List<String> l = q.computeIfAbsent(k, x -> new ArrayList<>());
            if (v.isJsonArray()) v.getAsJsonArray().forEach(x -> l.add(x.isJsonPrimitive() ? x.getAsString() : x.toString()));
            else if (v.isJsonObject()) json(k + ".", v);
            else if (!v.isJsonNull()) l.add(v.getAsString());
        }

        String p(String k) {
            List<String> l = q.get(k);
            return l == null || l.isEmpty() ? "" : l.get(0).trim();
        }

        boolean has(String k) {
            return q.containsKey(k);
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (Exception e) {
                return def;
            }
        }

        List<String> ps(String k) {
            List<String> out = new ArrayList<>();
            for (String v : q.getOrDefault(k, List.of()))
                for (String x : v.replaceAll("[\\[\\]\"]", "").split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
            return out;
        }

        J me() {
            if (user == null) throw new Fail(10100, "登录已失效，请重新登录");
            return user;
        }

        String need(String k, String msg) {
            if (p(k).isEmpty()) throw Db.fail(msg);
            return p(k);
        }
    }
}
