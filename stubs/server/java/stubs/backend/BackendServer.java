package stubs.backend;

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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend service (test tree only, never shipped in the app).
 *
 * One process serves, on 127.0.0.1:
 * - the REST API under /app/ that data/Api.java names (every reply {code, msg, data}, success "200"),
 *   doing the work on its own in-memory store ({@link Store}), catalogues read from stubs/server/seed.json;
 * - the web pages HTML_DOMAIN names (server.html, privacy.html, …), as plain pages under /h5/;
 * - the IM relay under /im/ that the com.tencent.imsdk.v2 stand-in (stubs/java) talks to;
 * - POST /iot/online {mac, ssid}: a device reports that it has joined that network (the BLE
 *   stand-in's device does once it is given a network around it);
 * - a WebSocket on its own port answering CreatorActivity's writing protocol ({@link AiSocket});
 * - GET /debug/smsCode?mobile=…[&code=purpose] for tests: the SMS code it would have texted
 *   (also printed to its log); GET /debug/talk?devId=… what a speaker was last given to say.
 *
 * Start: {@code BackendServer.start(0)} (any free port) or {@code main(new String[]{"8080"})}.
 */
public final class BackendServer {
    /** One API handler; it returns the reply's data (or an {@link Out}) and throws {@link ApiError} for other codes. */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    final Store store;
    final ImHub im;
    final Player player;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private AiSocket ws;
    private ExecutorService pool;

    private BackendServer(Store store) {
        this.store = store;
        this.im = new ImHub(store);
        this.player = new Player(this);
        AccountApi.register(this);
        SocialApi.register(this);
        ScriptApi.register(this);
        StageApi.register(this);
        TalkApi.register(this);
        DeviceApi.register(this);
        VoiceApi.register(this);
    }

    void get(String path, Route route) {
        routes.put("GET " + path, route);
    }

    void post(String path, Route route) {
        routes.put("POST " + path, route);
    }

    /** Starts the server on 127.0.0.1 and the given port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        // The seed's addresses are made absolute at load, so the port is known first.
        BackendServer s = new BackendServer(Store.fromFile(findSeed(), "http://127.0.0.1:" + http.getAddress().getPort() + "/"));
        s.listen(http);
        return s;
    }

    private void listen(HttpServer http) throws IOException {
        this.http = http;
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        ws = new AiSocket(this, new InetSocketAddress("127.0.0.1", 0));
        ws.startAndWait();
        log("backend up at " + baseUrl() + " (pages " + htmlUrl() + ", socket " + wsUrl() + ")");
    }

    public String baseUrl() {
        return store.baseUrl;
    }

    /**
     * The pages' base. It has a path part ("h5/") because the app also asks for
     * HTML_DOMAIN + "/cloneService.html": with a bare host that request line would start "//",
     * which the HTTP server reads as a host name and cannot route.
     */
    public String htmlUrl() {
        return store.baseUrl + "h5/";
    }

    /** The WebSocket base matching DOMAIN_WS: the app appends the user id. */
    public String wsUrl() {
        return "ws://127.0.0.1:" + ws.getPort() + "/app/WSAiLaoshi/";
    }

    public void stop() {
        player.shutdown();
        im.shutdown();
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** Runs the server on 127.0.0.1 and the port given (default 8080) until the process ends. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        BackendServer s = start(port);
        System.out.println("wowsay.domain=" + s.baseUrl());
        System.out.println("wowsay.html.domain=" + s.htmlUrl());
        System.out.println("wowsay.domain.ws=" + s.wsUrl());
        System.out.flush();
        CountDownLatch forever = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        forever.await();
    }

    static Path findSeed() throws IOException {
        String prop = System.getProperty("wowsay.seed");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop);
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path p = dir.resolve("stubs/server/seed.json");
            if (Files.isRegularFile(p)) {
                return p;
            }
            dir = dir.getParent();
        }
        throw new IOException("stubs/server/seed.json not found (set -Dwowsay.seed=path)");
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
        System.out.flush();
    }

    // ------------------------------------------------------------------------------------------
    // dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceAll("/{2,}", "/");
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            if (path.startsWith("app/") || path.startsWith("iot/")) {
                api(ex, path, query);
            } else if (path.startsWith("im/")) {
                byte[] body = readAll(ex.getRequestBody());
                JsonObject reply = im.handle(ex.getRequestMethod(), path, query, body);
                send(ex, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("debug/smsCode")) {
                send(ex, 200, "application/json;charset=UTF-8", debugSms(query).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("debug/talk")) {
                JsonObject talk;
                synchronized (store) {
                    talk = TalkApi.debug(store, query);
                }
                send(ex, 200, "application/json;charset=UTF-8", talk.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("files/")) {
                Store.Blob blob;
                synchronized (store) {
                    blob = Media.get(store, path, query);
                }
                if (blob == null) {
                    send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, blob.type, blob.bytes);
                }
            } else {
                String html;
                synchronized (store) {
                    html = Pages.page(store, path.startsWith("h5/") ? path.substring(3) : path, query);
                }
                if (html == null) {
                    send(ex, 404, "text/html;charset=UTF-8", Pages.wrap("404", "页面不存在").getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", new Out("500", "服务异常：" + e, null).toJson().toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        byte[] raw = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = null;
        byte[] file = null;
        String fileName = null;
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            Multipart.Part part = Multipart.find(raw, contentType, "file");
            if (part != null) {
                file = part.bytes;
                fileName = part.fileName;
            }
        } else if (raw.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    body = e.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                body = null;
            }
        }
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (token != null && token.startsWith("Bearer ")) {
            token = token.substring(7);
        }
        Out out;
        Route route = routes.get(method + " " + path);
        if (route == null) {
            out = new Out("404", "接口不存在：" + method + " " + path, null);
        } else {
            synchronized (store) {
                Store.User user = store.userByToken(token);
                Req req = new Req(method, path, query, body, user, file, fileName);
                try {
                    Object result = route.handle(req);
                    out = result instanceof Out ? (Out) result : Out.ok(result);
                } catch (ApiError e) {
                    out = new Out(e.code, e.getMessage(), e.data);
                } catch (Exception e) {
                    e.printStackTrace();
                    out = new Out("500", "服务异常：" + e, null);
                }
            }
        }
        log(method + " /" + path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()) + " -> " + out.code + (out.code.equals("200") ? "" : " " + out.msg));
        send(ex, 200, "application/json;charset=UTF-8", Json.GSON.toJson(out.toJson()).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject debugSms(Map<String, String> query) {
        synchronized (store) {
            String mobile = query.getOrDefault("mobile", "");
            String purpose = query.get("code");
            Store.Sms best = null;
            for (Map.Entry<String, Store.Sms> e : store.sms.entrySet()) {
                String[] k = e.getKey().split("\\|");
                if (k[0].equals(mobile) && (purpose == null || k[1].equals(purpose)) && (best == null || e.getValue().time >= best.time)) {
                    best = e.getValue();
                }
            }
            if (best == null) {
                return new Out("500", "没有发给该号码的验证码", null).toJson();
            }
            return Out.ok(best.code).toJson();
        }
    }

    static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }
}
