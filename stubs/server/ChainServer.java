// Stand-in for the app's own server (api/RestService.java and the OkHttpClientManager calls), which can't be had.
// Start: java -cp <classes>:gson-2.8.6.jar server.ChainServer [port]  (settings: chainera.port=8990, chainera.catalogue, chainera.files=stubs/server/files)
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
    static final Map<Integer, String> REASONS = Map.of(200, "OK", 206, "Partial Content", 403, "Forbidden", 404, "Not Found", 416, "Range Not Satisfiable");
    final Db db;
    final Map<String, Route> routes = new HashMap<>();
    private final ServerSocket socket;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    ChainServer(int port) throws IOException {
        db = new Db(Db.loadCatalogue());
        UserApi.register(this);
        ContentApi.register(this);
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(() -> {
            try {
                while (true) {
                    Socket c = socket.accept();
                    open.add(c);
                    pool.execute(() -> serve(c));
                }
            } catch (IOException closed) {
                // stopped
            }
        });
    }

    public static ChainServer start(int port) throws IOException {
        return new ChainServer(port);
    }

    public static void main(String[] a) throws IOException {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : Integer.getInteger("chainera.port", 8990);
        System.out.println("ChainServer on http://127.0.0.1:" + start(port).getPort() + "/");
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
            for (Socket c : open) c.close();
        } catch (IOException ignored) {
            // already closed
        }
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

    /**
     * HTTP/1.1 on one connection: requests one after another, each answered with its Content-Length. Header names go out
     * as written ("Content-Length", "Content-Range"), as web servers send them; the JVM's HttpURLConnection, which the
     * download library reads through, looks names up case by case.
     */
    private void serve(Socket c) {
        try (c; InputStream in = new BufferedInputStream(c.getInputStream()); OutputStream out = new BufferedOutputStream(c.getOutputStream())) {
            for (String line; (line = line(in)) != null && !line.isEmpty(); ) {
                String[] rl = line.split(" ");
                Ex ex = new Ex(rl[0], rl[1], c.getLocalPort());
                for (String h; (h = line(in)) != null && !h.isEmpty(); )
                    ex.in.merge(h.substring(0, h.indexOf(':')).trim(), h.substring(h.indexOf(':') + 1).trim(), (a, b) -> a + ", " + b);
                if ("100-continue".equalsIgnoreCase(ex.in.get("Expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                ex.body = "chunked".equalsIgnoreCase(ex.in.get("Transfer-Encoding")) ? chunked(in) : in.readNBytes(Integer.parseInt(ex.in.getOrDefault("Content-Length", "0")));
                handle(ex);
                StringBuilder head = new StringBuilder("HTTP/1.1 " + ex.status + " " + REASONS.getOrDefault(ex.status, "Error") + "\r\n");
                ex.out.put("Content-Length", String.valueOf(ex.answer.length));
                ex.out.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
                if (!ex.method.equals("HEAD")) out.write(ex.answer);
                out.flush();
                if ("close".equalsIgnoreCase(ex.in.get("Connection"))) return;
            }
        } catch (IOException | RuntimeException dropped) {
            // the client went away or sent no HTTP
        } finally {
            open.remove(c);
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int ch; (ch = in.read()) != '\n'; ) {
            if (ch < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
            if (ch != '\r') b.write(ch);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static byte[] chunked(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) b.write(in.readNBytes(n));
        while (!line(in).isEmpty()) {
            // trailers
        }
        return b.toByteArray();
    }

    private void handle(Ex ex) {
        try {
            Req r = new Req(ex, db);
            if (r.path.startsWith("/files/")) {
                String key = r.path.substring(7);
                if (r.method.equals("PUT")) {
                    if (!db.sign(key).equals(r.p("sig"))) {
                        send(ex, 403, "text/plain", "bad signature".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    String ct = ex.in.get("Content-Type");
                    db.files.put(key, new Object[]{ct == null ? "application/octet-stream" : ct, r.body});
                    send(ex, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Object[] f = db.files.get(key);
                String dir = System.getProperty("chainera.files", "stubs/server/files");
                if (f == null && !key.contains("..")) {
                    try (InputStream in = ChainServer.class.getResourceAsStream("files/" + key)) {
                        byte[] b = in != null ? in.readAllBytes() : Files.isRegularFile(Paths.get(dir, key)) ? Files.readAllBytes(Paths.get(dir, key)) : null;
                        String ct = URLConnection.guessContentTypeFromName(key);
                        if (b != null) f = new Object[]{ct == null ? "application/octet-stream" : ct, b};
                    }
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else file(ex, (String) f[0], (byte[]) f[1]);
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

    /** A stored file as a file server answers it: HEAD with the length and no body (see serve), a Range with 206 and Content-Range. */
    private static void file(Ex ex, String type, byte[] b) {
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(ex.in.get("Range")).trim());
        int from = 0, to = b.length - 1, status = 200;
        ex.out.put("Accept-Ranges", "bytes");
        if (m.matches() && !(m.group(1) + m.group(2)).isEmpty()) {
            from = m.group(1).isEmpty() ? Math.max(0, b.length - Integer.parseInt(m.group(2))) : Integer.parseInt(m.group(1));
            if (!m.group(1).isEmpty() && !m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            if (from > to) {
                ex.out.put("Content-Range", "bytes */" + b.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            ex.out.put("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        send(ex, status, type, Arrays.copyOfRange(b, from, to + 1));
    }

    private static void send(Ex ex, int status, String type, byte[] b) {
        ex.status = status;
        ex.out.put("Content-Type", type);
        ex.answer = b;
    }

    /** One request and the answer that serve writes for it. */
    static class Ex {
        final String method, target;
        final int port;
        final Map<String, String> in = new TreeMap<>(String.CASE_INSENSITIVE_ORDER), out = new LinkedHashMap<>();
        byte[] body, answer = new byte[0];
        int status = 200;

        Ex(String method, String target, int port) {
            this.method = method;
            this.target = target;
            this.port = port;
        }
    }

    static class Req {
        final String method, path, base, token;
        final Map<String, List<String>> q = new HashMap<>();
        final byte[] body;
        final Db db;
        J user;

        Req(Ex ex, Db db) {
            this.db = db;
            method = ex.method;
            String raw = ex.target.replaceFirst("^\\w+://[^/]*", ""), host = ex.in.get("Host");
            int qi = raw.indexOf('?');
            path = (qi < 0 ? raw : raw.substring(0, qi)).replaceAll("/+", "/");
            base = "http://" + (host == null ? "127.0.0.1:" + ex.port : host) + "/";
            form(qi < 0 ? null : raw.substring(qi + 1));
            body = ex.body;
            String ct = String.valueOf(ex.in.get("Content-Type"));
            if (!method.equals("PUT") && body.length > 0) {
                String s = new String(body, StandardCharsets.UTF_8);
                if (ct.contains("json") || s.trim().startsWith("{")) json("", JsonParser.parseString(s));
                else form(s);
            }
            String t = ex.in.get("Authorization");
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
