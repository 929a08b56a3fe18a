/*
 * Stand-in for the app's server (R.string.host, R.string.update, R.string.wx_host): the app's own
 * backend cannot be had, so this small server answers the same calls on 127.0.0.1:18090 from state
 * kept in memory and seeded from stubs/backend/seed.json. Started in-process by the tests and the
 * start command: BackendServer.start().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server and its route table. Each group of endpoints is a class with a static
 * {@code routes(BackendServer)} that calls {@link #on}; a new group adds one line to
 * {@link #installRoutes()}. Handlers run one at a time (under the server's lock), so they may
 * read and change {@link Store} freely.
 */
public final class BackendServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18090;
    /** Base the app's settings point at; picture and file URLs are built on it. */
    public static final String BASE_URL = "http://" + HOST + ":" + PORT;

    /** Route needs no login. */
    public static final boolean OPEN = false;
    /** Route needs the "token" header of a logged-in account. */
    public static final boolean USER = true;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static BackendServer running;

    /** Answers one request; returns the object to send as JSON, or a {@link Raw} reply. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean needsUser;
        final Handler handler;

        Route(String method, String path, boolean needsUser, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.needsUser = needsUser;
            this.handler = handler;
        }

        /** Path parameters when the path matches, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), Req.decode(path[i]));
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;
    Store store;

    private BackendServer(Store store) {
        this.store = store;
        installRoutes();
    }

    private void installRoutes() {
        Accounts.routes(this);
        Catalogue.routes(this);
        Media.routes(this);
        Places.routes(this);
        Wx.routes(this);
        Orders.routes(this);
        Wallet.routes(this);
        Mine.routes(this);
        Shop.routes(this);
        Sales.routes(this);
        Release.routes(this);
        Shows.routes(this);
    }

    /**
     * Adds a route. {@code methodAndPath} is e.g. "POST user/login" or "GET user/mat/get/{id}"
     * (path relative to the host root, as MarketApi names it; "{x}" segments become path
     * parameters). A second route for the same method and path is refused.
     */
    public void on(String methodAndPath, boolean needsUser, Handler handler) {
        String[] parts = methodAndPath.split(" ", 2);
        String path = trimSlashes(parts[1]);
        for (Route r : routes) {
            if (r.method.equals(parts[0]) && String.join("/", r.segments).equals(path)) {
                throw new IllegalStateException("route defined twice: " + methodAndPath);
            }
        }
        routes.add(new Route(parts[0], path, needsUser, handler));
    }

    // ---- life cycle and test hooks -------------------------------------------------------------

    /**
     * Starts the server on 127.0.0.1:18090 unless it already runs in this class loader; returns
     * the running server.
     */
    public static synchronized BackendServer start() {
        if (running != null) return running;
        BackendServer server = new BackendServer(Store.load());
        try {
            server.http = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        } catch (BindException e) {
            throw new IllegalStateException("port " + PORT + " is taken (another backend stand-in,"
                    + " e.g. one loaded by another class loader, or another program)", e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
        System.out.println("[backend] stand-in for the app's server listening on " + BASE_URL + "/");
        running = server;
        return server;
    }

    /** Stops the server (if it runs); the next {@link #start()} begins again from the seed. */
    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        running.executor.shutdownNow();
        running = null;
    }

    /** Drops all state (accounts, codes, uploads, changes) and reloads the seed. */
    public static synchronized void reset() {
        BackendServer server = start();
        synchronized (server) {
            server.store = Store.load();
        }
    }

    /** The state of the running server (started if needed), for tests that check what it holds. */
    public static Store store() {
        BackendServer server = start();
        synchronized (server) {
            return server.store;
        }
    }

    /**
     * The last SMS code sent to {@code phone} for {@code type} (as sent by the app: 1 reset
     * password, 3 SMS login, 4 register, 5 bind Alipay) and not yet used, or null; what a person
     * would read on the phone.
     */
    public static String lastSmsCode(String phone, String type) {
        BackendServer server = start();
        synchronized (server) {
            Store.SmsCode code = server.store.smsCodes.get(Store.smsKey(phone, type));
            return code == null ? null : code.code;
        }
    }

    /** Runs the stand-in on its own (e.g. to try it with curl); stops with the JVM. */
    public static void main(String[] args) {
        start();
    }

    // ---- dispatch ------------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = trimSlashes(exchange.getRequestURI().getRawPath());
        Object reply;
        try {
            Req req = new Req(exchange, path);
            reply = dispatch(method, path, req);
        } catch (Api.Fail f) {
            // a body that cannot be read (e.g. multipart without boundary)
            reply = Api.fail(f);
        } catch (Exception e) {
            System.out.println("[backend] " + method + " /" + path + " failed: " + e);
            e.printStackTrace(System.out);
            reply = errorBody(500, "Internal Server Error", String.valueOf(e), path);
        }
        send(exchange, reply);
    }

    private synchronized Object dispatch(String method, String path, Req req) throws Exception {
        String[] segments = path.split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(segments);
            if (params == null) continue;
            pathKnown = true;
            // HEAD is answered as GET is, without the body
            if (!route.method.equals(method) && !(method.equals("HEAD") && route.method.equals("GET"))) continue;
            req.pathParams.putAll(params);
            req.store = store;
            req.user = store.accountByToken(req.token());
            if (route.needsUser && req.user == null) {
                return path.startsWith("wx/")
                        ? Wx.result(401, "登录令牌无效，请重新登录", null)
                        : errorBody(401, "Unauthorized", "登录令牌无效或已过期，请重新登录", path);
            }
            try {
                return route.handler.handle(req);
            } catch (Api.Fail f) {
                return path.startsWith("wx/") ? Wx.result(f.code, f.getMessage(), null) : Api.fail(f);
            }
        }
        System.out.println("[backend] no route for " + method + " /" + path);
        return pathKnown
                ? errorBody(405, "Method Not Allowed", "不支持的请求方法 " + method, path)
                : errorBody(404, "Not Found", "没有这个接口", path);
    }

    /** The Spring-style error body the app's ApiErrorResult reads (status, message). */
    private static Raw errorBody(int status, String error, String message, String path) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("timestamp", OffsetDateTime.now().toString());
        body.put("status", status);
        body.put("error", error);
        body.put("message", message);
        body.put("path", "/" + path);
        return Raw.json(status, body);
    }

    private static void send(HttpExchange exchange, Object reply) throws IOException {
        Raw raw = reply instanceof Raw ? (Raw) reply : Raw.json(200, reply);
        exchange.getResponseHeaders().set("Content-Type", raw.contentType);
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(raw.body.length));
            exchange.sendResponseHeaders(raw.status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.body);
        }
    }

    static String trimSlashes(String path) {
        int a = 0, b = path.length();
        while (a < b && path.charAt(a) == '/') a++;
        while (b > a && path.charAt(b - 1) == '/') b--;
        return path.substring(a, b);
    }

    /** A reply sent as it is: status, content type and bytes. */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Raw json(int status, Object body) {
            return new Raw(status, "application/json; charset=UTF-8",
                    GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }
}
