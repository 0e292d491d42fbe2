/*
 * Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 that answers
 * the app's POST form requests under /api/ with the envelope the app parses
 * ({"code":200,"result":"1","message":...,"data":...}). Its state lives in memory, loaded at
 * start from stubs/data/server.json; Store does the work of each endpoint. The app is pointed at
 * it by the setting "master.api.url" (see ApiClient).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    public static final String URL_SETTING = "master.api.url";
    private static final String API = "/api/";
    private static final String PAGES = "/article/";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final File dataFile;
    private HttpServer http;
    private ServerSocket objects;
    private volatile Store store;

    public StubServer(File dataFile) {
        this.dataFile = dataFile;
    }

    /** The data file beside this server's sources, from the project's folder. */
    public static StubServer withDefaultData() {
        return new StubServer(new File(System.getProperty("user.dir"), "stubs/data/server.json"));
    }

    /**
     * Starts on a free port of 127.0.0.1, or again on the port of a stopped start, and points the
     * app at it; returns the base URL.
     */
    public String start() throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", http == null ? 0 : http.getAddress().getPort()), 0);
        http.createContext(API, this::handle);
        http.createContext(PAGES, this::page);
        http.createContext("/", exchange -> ProfileEndpoints.object(store, exchange));
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store.setPageBase(base);
        String url = base + API.substring(1);
        System.setProperty(URL_SETTING, url);
        objects = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> relay(objects, http.getAddress().getPort())).start();
        System.setProperty("master.oss.url", "http://127.0.0.1:" + objects.getLocalPort());
        return url;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            try {
                objects.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The object store's port, in front of the HTTP server. The OSS SDK 2.9.5 asks an IP endpoint
     * for "//<key>", a target HttpServer refuses before any handler: each connection's request goes
     * on with that first slash dropped, and asks the server to close the connection after its answer.
     */
    private static void relay(ServerSocket front, int port) {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                Socket server = new Socket("127.0.0.1", port);
                new Thread(() -> pass(client, server, true)).start();
                new Thread(() -> pass(server, client, false)).start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private static void pass(Socket from, Socket to, boolean request) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            if (request) {
                StringBuilder line = new StringBuilder();
                for (int c; (c = in.read()) >= 0 && c != '\n'; ) {
                    line.append((char) c);
                }
                out.write((line.toString().replaceFirst(" //", " /") + "\nConnection: close\r\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
            }
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException closed) {
            // the other side ended the connection
        }
    }

    /** Forgets every change and loads the data file again. */
    public void reset() throws IOException {
        String base = store == null ? "" : store.pageBase();
        store = Store.load(dataFile);
        store.setPageBase(base);
    }

    public Store store() {
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(API.length());
        Request request = new Request(path, exchange.getRequestHeaders().getFirst("token"),
                parseForm(readAll(exchange.getRequestBody())));
        Map<String, Object> envelope = new LinkedHashMap<>();
        int status = 200;
        try {
            Object data = store.call(request);
            envelope.put("code", 200);
            envelope.put("result", "1");
            envelope.put("message", "success");
            envelope.put("data", data);
        } catch (Store.Failure failure) {
            envelope.put("code", failure.code);
            envelope.put("result", failure.result);
            envelope.put("message", failure.getMessage());
            envelope.put("data", null);
        } catch (Store.NotFound notFound) {
            status = 404;
        }
        byte[] body = status == 200 ? gson.toJson(envelope).getBytes(StandardCharsets.UTF_8) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An article's page at /article/{id}. */
    private void page(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = 200;
        try {
            body = store.articlePage(exchange.getRequestURI().getPath().substring(PAGES.length()))
                    .getBytes(StandardCharsets.UTF_8);
        } catch (Store.Failure notFound) {
            status = 404;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A form body; a field sent several times (an array) keeps every value in order. */
    static Map<String, List<String>> parseForm(byte[] body) throws IOException {
        Map<String, List<String>> form = new HashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return form;
    }

    /** One call of the app: its endpoint path, the token header and the form fields. */
    public static class Request {
        public final String path;
        public final String token;
        private final Map<String, List<String>> form;

        Request(String path, String token, Map<String, List<String>> form) {
            this.path = path;
            this.token = token;
            this.form = form;
        }

        public String field(String name) {
            List<String> values = form.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public List<String> fields(String name) {
            List<String> values = form.get(name);
            return values == null ? new ArrayList<>() : values;
        }
    }
}
