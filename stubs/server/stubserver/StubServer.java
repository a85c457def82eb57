/*
 * Stand-in for the app's HTTP backend (the PHP API behind every placeholder host: index.php/Api/...,
 * Member/..., and the shop's index.php?m=Api&c=...&a=...). A small working replacement on the JDK's
 * own HTTP server: it answers by path alone, keeps its data in memory seeded from data.json beside
 * it, does the real work of each endpoint, and answers a GET of an uploaded file's path with the file.
 * Run alone: java stubserver.StubServer [port].
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** One endpoint: answers a request with a Reply (or throws one). */
    public interface Endpoint {
        Reply answer(Req r) throws Exception;
    }

    public final Store store = new Store();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final HttpServer http;
    private boolean verbose;

    private StubServer(int port) throws IOException {
        HomeApi.register(this);
        BottleApi.register(this);
        CityApi.register(this);
        AccountApi.register(this);
        MineApi.register(this);
        MoneyApi.register(this);
        ShopApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newSingleThreadExecutor(task -> {
            Thread t = new Thread(task, "stubserver");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts a server on the port (0: a free one); its threads are daemons. */
    public static StubServer start(int port) throws Exception {
        StubServer s = new StubServer(port);
        Thread starter = new Thread(s.http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        return s;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.verbose = true;
        System.out.println("stubserver listening on " + s.url());
        Thread.currentThread().join();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Back to the seeded data (tests call it before each test). */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /** Logs a seeded user in with the user's own password, as login_new does; returns login_new's data. */
    public JsonObject login(String account) {
        synchronized (store) {
            JsonObject u = store.userByLogin(account);
            if (u == null) throw new IllegalArgumentException("no seeded user " + account);
            return AccountApi.login(store, account, Json.str(u, "password"));
        }
    }

    /** Adds an endpoint; the route is written as the app writes the path (any case, index.php/ or not). */
    public void on(String route, Endpoint endpoint) {
        int q = route.indexOf('?');
        String key = routeKey(q < 0 ? route : route.substring(0, q), q < 0 ? new HashMap<>() : query(route.substring(q + 1)));
        if (routes.put(key, endpoint) != null) throw new IllegalStateException("route added twice: " + route);
    }

    /** index.php/Api/User/x, /api/user/x, //Api/User/x and index.php?m=Api&c=User&a=x all give "api/user/x". */
    static String routeKey(String path, Map<String, String> query) {
        String p = path.replaceAll("/+", "/").replaceAll("^/|/$", "").toLowerCase(Locale.ROOT);
        if (p.equals("index.php") || p.startsWith("index.php/")) p = p.substring(Math.min(p.length(), 10));
        if (p.isEmpty() && query.containsKey("c") && query.containsKey("a")) {
            String m = query.containsKey("m") ? query.get("m") : "Api";
            p = (m + "/" + query.get("c") + "/" + query.get("a")).toLowerCase(Locale.ROOT);
        }
        return p;
    }

    private void exchange(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        // a request line "POST //Api/x" parses as authority "Api" and path "/x"
        String path = uri.getScheme() == null && uri.getRawAuthority() != null
                ? "//" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath();
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Req.Upload> files = new HashMap<>();
        if (uri.getRawQuery() != null) params.putAll(query(uri.getRawQuery()));
        String key = routeKey(path, params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            multipart(body, type, params, files);
        } else if (body.length > 0) {
            params.putAll(query(new String(body, StandardCharsets.UTF_8)));
        }
        Endpoint endpoint = routes.get(key);
        Req.Upload kept;
        synchronized (store) {
            kept = store.upload(path.replaceAll("/+", "/").replaceFirst("^/", ""));
        }
        Reply reply;
        int code = 200;
        if (kept != null && ex.getRequestMethod().equals("GET")) {
            reply = Reply.raw(kept.type, kept.bytes);
        } else if (endpoint == null) {
            System.err.println("stubserver: no endpoint for " + ex.getRequestMethod() + " " + uri);
            reply = Reply.fail("no such endpoint: " + key);
            code = 404;
        } else {
            if (verbose) System.out.println("stubserver: " + key + " " + params.keySet());
            try {
                synchronized (store) {
                    reply = endpoint.answer(new Req(store, key, params, files));
                }
            } catch (Reply thrown) {
                reply = thrown;
            } catch (Exception | Error e) {
                System.err.println("stubserver: " + key + " failed");
                e.printStackTrace();
                reply = Reply.fail(String.valueOf(e));
                code = 500;
            }
        }
        byte[] out = reply.body();
        ex.getResponseHeaders().set("Content-Type", reply.contentType());
        // no kept-alive connections: a client's pooled connection could go stale between tests
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            m.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)");

    /** multipart/form-data: text parts become params, file parts uploads (bytes kept as sent). */
    private static void multipart(byte[] body, String type, Map<String, String> params, Map<String, Req.Upload> files) {
        Matcher b = BOUNDARY.matcher(type);
        if (!b.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            Matcher file = FILENAME.matcher(head);
            if (file.find()) {
                Matcher partType = PART_TYPE.matcher(head);
                files.put(name.group(1), new Req.Upload(file.group(1),
                        partType.find() ? partType.group(1).trim() : "application/octet-stream", bytes));
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
