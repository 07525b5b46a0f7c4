/*
 * Stand-in for Tumblr's two endpoints the compose flow calls: the xAuth token exchange
 * (POST /oauth/access_token) and GET /v2/user/info. A small HTTP server on this machine with
 * accounts kept in memory; each has an e-mail, a password and its blogs' names. The app is pointed
 * at it with the system property tumblr.api.uri (e.g. http://localhost:8081/).
 *
 * Run: java apiserver.TumblrServer [port] [email password blog...] (default 8081). Tests call
 * start(0), addAccount(...) and stop().
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TumblrServer {
    private static HttpServer server;
    private static final Map<String, String[]> accounts = new HashMap<>();
    private static final Map<String, String[]> tokens = new HashMap<>();

    private TumblrServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        if (args.length > 3) {
            addAccount(args[1], args[2], Arrays.copyOfRange(args, 3, args.length));
        }
        System.out.println("[tumblr] listening on http://localhost:" + port + "/");
    }

    /** Starts the server with no accounts on the port (0 picks a free one) and returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", TumblrServer::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        accounts.clear();
        tokens.clear();
    }

    /** An account whose first entry is its password, then its blogs. */
    public static synchronized void addAccount(String email, String password, String... blogs) {
        String[] account = new String[blogs.length + 1];
        account[0] = password;
        System.arraycopy(blogs, 0, account, 1, blogs.length);
        accounts.put(email.toLowerCase(), account);
    }

    private static synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        int status = 200;
        String body;
        // Only the presence of an oauth_signature in the header is checked, and its value is never
        // verified against any consumer or token secret, unlike Tumblr's OAuth 1.0a endpoints,
        // which reject a request whose signature does not match.
        if (auth == null || !auth.startsWith("OAuth ") || oauth(auth, "oauth_signature") == null) {
            status = 401;
            body = "Missing or bad OAuth signature.";
        } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/oauth/access_token")) {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String[] account = form.get("x_auth_username") == null ? null : accounts.get(form.get("x_auth_username").toLowerCase());
            if (!"client_auth".equals(form.get("x_auth_mode")) || account == null || !account[0].equals(form.get("x_auth_password"))) {
                status = 401;
                body = "Invalid xAuth credentials.";
            } else {
                String token = UUID.randomUUID().toString().replace("-", "");
                // The secret is returned but never stored, so no later request is checked against
                // it.
                String secret = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, account);
                body = "oauth_token=" + token + "&oauth_token_secret=" + secret;
            }
        } else if ("GET".equals(exchange.getRequestMethod()) && path.equals("/v2/user/info")) {
            String[] account = tokens.get(oauth(auth, "oauth_token"));
            if (account == null) {
                status = 401;
                body = "{\"meta\":{\"status\":401,\"msg\":\"Not Authorized\"},\"response\":[]}";
            } else {
                StringBuilder blogs = new StringBuilder();
                for (String blog : Arrays.copyOfRange(account, 1, account.length)) {
                    blogs.append(blogs.length() == 0 ? "" : ",").append("{\"name\":\"").append(blog).append("\"}");
                }
                // The user object carries only each blog's name, whereas Tumblr's user info also
                // gives the user's own name and other fields, plus more fields for each blog.
                body = "{\"meta\":{\"status\":200,\"msg\":\"OK\"},\"response\":{\"user\":{\"blogs\":[" + blogs + "]}}}";
            }
        } else {
            status = 404;
            body = "Not found.";
        }
        System.out.println("[tumblr] " + exchange.getRequestMethod() + " " + path + " -> " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String oauth(String header, String name) {
        Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? URLDecoder.decode(m.group(1), StandardCharsets.UTF_8) : null;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            List<String> kv = Arrays.asList(pair.split("=", 2));
            if (kv.size() == 2) {
                form.put(URLDecoder.decode(kv.get(0), StandardCharsets.UTF_8), URLDecoder.decode(kv.get(1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
