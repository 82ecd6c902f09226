/*
 * Stand-in for the app's back-end server, which can't be had here. A small HTTP server on this machine's loopback
 * that answers the endpoints the app calls (SysNetCfg paths) from real in-memory state seeded from
 * stubs/server/data/*.json. Tests and the start run launch it in-process; AppEnvironment reads its address from
 * the "app.server" system property.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final Gson GSON = new Gson();
    private static StubServer running;

    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private StubServer(File dataDir) throws IOException {
        store = new Store(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
    }

    public static synchronized StubServer start() {
        if (running == null) {
            try {
                StubServer s = new StubServer(new File("stubs/server/data"));
                BookApi.register(s);
                DealApi.register(s);
                ShopOrderApi.register(s);
                ExchangeApi.register(s);
                MeApi.register(s);
                s.http.start();
                running = s;
                System.setProperty("app.server", s.baseUrl());
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        return running;
    }

    public static StubServer get() {
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** A path such as "api-cgi-index/index"; one ending with "/" serves every path below it. Returns the one it replaces. */
    public Handler route(String path, Handler handler) {
        return handler == null ? routes.remove(path) : routes.put(path, handler);
    }

    public static JsonObject ok(Object data) {
        return ok("成功", data);
    }

    public static JsonObject ok(String msg, Object data) {
        JsonObject o = fail(0, msg);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        if (h != null) {
            return h;
        }
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Handler h = find(path);
            if (h == null) {
                status = 404;
                body = ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                Req req = new Req(ex, readAll(ex.getRequestBody()), baseUrl());
                Object reply;
                synchronized (this) {
                    reply = h.handle(req);
                }
                if (reply instanceof byte[]) {
                    body = (byte[]) reply;
                    type = "application/octet-stream";
                } else if (reply instanceof String) {
                    body = ((String) reply).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
