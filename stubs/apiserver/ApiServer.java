/*
 * Working replacement for the app's API server, the other end of co.renmenex.taco.data.TacoService:
 * a small HTTP server (the JDK's com.sun.net.httpserver) that keeps accounts, posts, comments,
 * follows, hearts, notifications and images in memory and computes every reply from them, in the
 * JSON shape of the app's model classes. Phone verification codes and password resets are written
 * to stdout in place of text messages and e-mails; nothing is shared to outside networks.
 *
 * Run: java apiserver.ApiServer [port] (or -Dapiserver.port=N; default 8080), then start the app
 * with -Dtaco.api.uri=http://localhost:PORT/ . Tests call start(0) and stop().
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    private static HttpServer server;
    private static ExecutorService executor;
    private static Api current;

    private ApiServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("apiserver.port", 8080);
        System.out.println("[apiserver] listening on http://localhost:" + start(port) + "/");
    }

    /** Starts a server with empty data on the port (0 picks a free one) and returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        System.setProperty("java.awt.headless", "true");
        final Api api = new Api();
        current = api;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> serve(api, exchange));
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    /** The verification code last sent to the phone number (E.164), as the text message would show it; null if none. */
    public static synchronized String verificationCode(String phone) {
        return current.verificationCode(phone);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Whether the app acknowledged the push with this hash (the server's delivery record). */
    public static synchronized boolean pushConfirmed(String hash) {
        return current.pushConfirmed(hash);
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request: method, path segments, query and form or multipart fields, and the base URL it came to. */
    static final class Req {
        final String method, base;
        final String[] seg;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Req(String method, String path, String base) {
            this.method = method;
            this.base = base;
            String trimmed = path.replaceAll("^/+|/+$", "");
            this.seg = trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
        }

        boolean is(String m, String... pattern) {
            if (!method.equals(m) || seg.length != pattern.length) {
                return false;
            }
            for (int i = 0; i < pattern.length; i++) {
                if (!"*".equals(pattern[i]) && !pattern[i].equals(seg[i])) {
                    return false;
                }
            }
            return true;
        }

        String p(String name) {
            return params.get(name);
        }

        String p(String name, String fallback) {
            return params.containsKey(name) ? params.get(name) : fallback;
        }

        String need(String name) {
            if (p(name) == null) {
                throw new Api.ApiError(400, "Missing parameter: " + name, null);
            }
            return p(name);
        }

        int i(String name, int fallback) {
            return p(name) == null ? fallback : Integer.parseInt(p(name));
        }

        double d(String name) {
            return Double.parseDouble(need(name));
        }

        boolean b(String name) {
            return "true".equals(p(name)) || "1".equals(p(name));
        }
    }

    private static void serve(Api api, HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            Req r = new Req(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    "http://" + (host != null ? host : "localhost:" + server.getAddress().getPort()));
            parseForm(exchange.getRequestURI().getRawQuery(), r.params);
            byte[] in = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(in, contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(in, StandardCharsets.UTF_8), r.params);
            }
            Object reply = api.handle(r);
            if (reply instanceof Api.Binary) {
                type = ((Api.Binary) reply).type;
                body = ((Api.Binary) reply).bytes;
            } else {
                body = api.mapper.writeValueAsBytes(reply);
            }
        } catch (Api.ApiError e) {
            status = e.status;
            body = api.mapper.writeValueAsBytes(e.reply());
        } catch (RuntimeException | IOException e) {
            status = e instanceof IOException ? 502 : 400;
            body = api.mapper.writeValueAsBytes(new Api.ApiError(status, "Bad request: " + e, null).reply());
        }
        System.out.println("[apiserver] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become parameters; parts with a filename become files. */
    private static void parseMultipart(byte[] in, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(in, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(in, delimiter, start);
            if (next < 0 || start >= in.length) {
                break;
            }
            int headerEnd = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(in, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(in, headerEnd + 4, next - 2);
            String name = headers.replaceFirst("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.toLowerCase().contains("filename=")) {
                r.files.put(name, content);
            } else {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
