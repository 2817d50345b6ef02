/*
 * Stand-in for the app's backend on HTTP: a com.sun.net.httpserver server on 127.0.0.1 and a free
 * port, started in-process by the tests and the start command, with the app's settings
 * (fanya.api.url, fanya.static.url) pointed at it. Routes follow ApiService; Backend holds the
 * rules and state.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {
    public final Backend backend = new Backend();
    private final Gson gson = new Gson();
    private HttpServer server;

    /** Starts a server and points the app at it. */
    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        s.backend.setBaseUrl(s.url());
        System.setProperty("fanya.api.url", s.url());
        System.setProperty("fanya.static.url", s.url() + "static/");
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static int intOf(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            Map<String, String> p = parseForm(uri.getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) p.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String path = uri.getPath();
            if (path.equals("/h5/bundle.zip")) {
                send(ex, 200, "application/zip", bundle());
                return;
            }
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", BackendServer.class.getResourceAsStream("/backend/goods.png").readAllBytes());
                return;
            }
            if (path.equals("/grant")) {
                boolean done = backend.grant(p.get("token"));
                send(ex, done ? 200 : 404, "text/plain; charset=utf-8", (done ? "授权成功" : "未找到用户").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/static/api/banner")) {
                json(ex, backend.banner(p.get("version")));
                return;
            }
            JsonObject user = backend.userByToken(ex.getRequestHeaders().getFirst("token"));
            Backend.Reply reply = route(path, p, user);
            if (reply == null) {
                send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", reply.code);
            body.addProperty("msg", reply.msg);
            body.add("data", gson.toJsonTree(reply.data));
            json(ex, body);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Backend.Reply route(String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "/api/sms/tokens": return backend.smsTokens(p.get("package"), p.get("sign"), p.get("expire"));
            case "/sms/send": return backend.sendSmsCode(p.get("phone"), p.get("biz_token"), p.get("sts_token"));
            case "/api/login/check": return backend.login(p.get("mobile"), p.get("verify_token"), p.get("code"));
            case "/api/search": return backend.search(p.get("keywords"), intOf(p, "type"), intOf(p, "sort"), Math.max(1, intOf(p, "page")), user);
            case "/api/query": return backend.query(p.get("content"), user);
            case "/api/goods": return backend.goodsById(p.get("goods_id"), intOf(p, "type"), user);
            case "/api/share": return backend.shareUrl(p.get("content"), user);
            case "/api/upgrade": return backend.upgrade();
            case "/api/html/version": return backend.htmlVersion();
            default:
        }
        if (!path.startsWith("/api/")) return null;
        if (path.equals("/api/login/token")) {
            JsonObject u = backend.userByToken(p.get("access_token"));
            return u == null ? Backend.fail(401, "登录已失效") : Backend.ok(backend.userJson(u));
        }
        if (user == null) return Backend.fail(401, "请先登录");
        int page = Math.max(1, intOf(p, "page"));
        switch (path) {
            case "/api/user": return Backend.ok(backend.userJson(user));
            case "/api/user/invite": return backend.bindInvite(user, p.get("code"));
            case "/api/like": return p.containsKey("action") ? backend.like(user, p.get("action"), p) : backend.likes(user, page);
            case "/api/history": return backend.history(user, page);
            case "/api/order": return backend.orders(user, intOf(p, "scene"), page);
            case "/api/fund": return backend.funds(user, intOf(p, "type"), page);
            case "/api/withdraw/bind": return backend.bindAlipay(user, p.get("alipay_account"), p.get("alipay_name"));
            case "/api/withdraw": return p.containsKey("money") ? backend.withdraw(user, p.get("money")) : backend.withdraws(user, page);
            default: return null;
        }
    }

    /** The deals page's H5 bundle of the current version. */
    private byte[] bundle() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>羊毛</title></head><body><h1>羊毛精选</h1>"
                    + "<p>版本 " + backend.h5Version() + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(backend.h5Version().getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private void json(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
