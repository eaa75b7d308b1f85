// A stand-in for the REST server (HAL+JSON) that the client module talks to, which can't be
// had: it keeps everything it is sent in memory and answers on the loopback address only.
package de.welmevan.stubs.coreserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * HTTP side of the stand-in: authentication (HTTP basic with the users it was started with, or a
 * bearer token from /login), the root document, /login, /check-permissions and /find-by-id; all
 * other paths go to the {@link Store}. Users are given as "user:password" or
 * "user:password:ACCESS,ACCESS", the access types listed last being denied to that user by
 * /check-permissions. Without users, "admin:admin" is the only one.
 */
public final class CoreServer {

    private static final Logger log = Logger.getLogger(CoreServer.class.getName());
    static final ObjectMapper JSON = new ObjectMapper();
    static final String PREFIX = "/api";

    private final HttpServer server;
    private final Store store;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Set<String>> denied = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    /**
     * Arguments: port [user:password[:DENIED,...] ...].
     */
    public static void main(String[] args) throws Exception {
        CoreServer coreServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
        log.info("Core server stand-in at " + coreServer.getBaseUri() + ", users " + coreServer.passwords.keySet());
        new CountDownLatch(1).await();
    }

    /**
     * Binds the port (0 takes a free one) on the loopback address and starts serving.
     */
    public static CoreServer start(int port, String... users) throws IOException {
        return new CoreServer(port, users);
    }

    private CoreServer(int port, String... users) throws IOException {
        for (String user : users.length == 0 ? new String[] {"admin:admin"} : users) {
            String[] parts = user.split(":", 3);
            passwords.put(parts[0], parts.length > 1 ? parts[1] : "");
            denied.put(parts[0], parts.length > 2 ? new HashSet<>(Arrays.asList(parts[2].split(","))) : Set.of());
        }
        // small answers go out at once rather than after the TCP delay; read when the first server starts
        System.setProperty("sun.net.httpserver.nodelay", "true");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://localhost:" + server.getAddress().getPort());
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The URI to give the client, e.g. http://localhost:8080/api.
     */
    public String getBaseUri() {
        return "http://localhost:" + getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange);
            synchronized (store) {
                response = route(request, exchange.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Exception e) {
            log.log(Level.WARNING, exchange.getRequestMethod() + " " + exchange.getRequestURI(), e);
            response = Response.error(500, String.valueOf(e));
        }
        response.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        if (response.body == null) {
            exchange.sendResponseHeaders(response.status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", response.type);
            exchange.sendResponseHeaders(response.status, response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        }
        exchange.close();
    }

    private Response route(Request request, String authorization) {
        String path = request.path;
        if (!path.equals(PREFIX) && !path.startsWith(PREFIX + "/")) {
            return Response.error(404, "Not found: " + path);
        }
        if (path.equals(PREFIX + "/login") && request.method.equals("POST")) {
            return login(request.json());
        }
        request.user = authenticate(authorization);
        if (request.user == null) {
            Response response = Response.error(401, "Unauthorized");
            response.headers.put("WWW-Authenticate", "Basic realm=\"core\"");
            return response;
        }
        if (path.equals(PREFIX)) {
            return Response.json(200, store.root());
        }
        if (path.equals(PREFIX + "/check-permissions")) {
            return Response.json(200, checkPermissions(request));
        }
        if (path.equals(PREFIX + "/find-by-id")) {
            return store.findById(Long.parseLong(request.query.get("id")), request.query.get("className"));
        }
        return store.handle(request);
    }

    /**
     * Answers a known user with a new token in the Authorization header (bare, without "Bearer ").
     */
    private Response login(JsonNode credentials) {
        String user = credentials.path("username").asText();
        if (!passwords.containsKey(user) || !passwords.get(user).equals(credentials.path("password").asText())) {
            return Response.error(401, "Bad credentials");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        Response response = Response.json(200, JSON.createObjectNode().put("token", token));
        response.headers.put("Authorization", token);
        return response;
    }

    private String authenticate(String authorization) {
        if (authorization == null) {
            return null;
        }
        if (authorization.startsWith("Bearer ")) {
            return tokens.get(authorization.substring(7));
        }
        if (authorization.startsWith("Basic ")) {
            String[] userPassword = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            if (userPassword.length == 2 && userPassword[1].equals(passwords.get(userPassword[0]))) {
                return userPassword[0];
            }
        }
        return null;
    }

    /**
     * VALID, unless the object is unknown (NOT_FOUND) or the user was started with one of the
     * asked access types denied (INSUFFICIENT_PRIVILEGE, property = the access type).
     */
    private ObjectNode checkPermissions(Request request) {
        JsonNode body = request.json();
        String objectUrl = body.path("objectUrl").asText();
        ObjectNode result = JSON.createObjectNode().put("relatedObjectUrl", objectUrl);
        if (!store.exists(objectUrl)) {
            return result.put("reason", "NOT_FOUND").put("message", "No object at " + objectUrl);
        }
        for (JsonNode accessType : body.path("accessTypes")) {
            if (denied.get(request.user).contains(accessType.asText())) {
                return result.put("reason", "INSUFFICIENT_PRIVILEGE").put("property", accessType.asText())
                    .put("message", "User " + request.user + " may not " + accessType.asText() + " " + objectUrl);
            }
        }
        return result.put("reason", "VALID");
    }

    /**
     * One request: method, path without trailing slash, decoded query parameters and body.
     */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final String contentType;
        final byte[] body;
        String user;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String p = exchange.getRequestURI().getPath();
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    if (!pair.isEmpty()) {
                        query.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                            i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            body = exchange.getRequestBody().readAllBytes();
        }

        /**
         * The body read as JSON whatever its content type; an empty body is an empty object.
         */
        JsonNode json() {
            try {
                return body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
            } catch (IOException e) {
                throw new IllegalArgumentException("Body is not JSON: " + e.getMessage(), e);
            }
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    static final class Response {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Response json(int status, JsonNode node) {
            try {
                return new Response(status, "application/hal+json", JSON.writeValueAsBytes(node));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        static Response text(String type, String text) {
            return new Response(200, type, text.getBytes(StandardCharsets.UTF_8));
        }

        static Response empty() {
            return new Response(204, null, null);
        }

        static Response error(int status, String message) {
            return json(status, JSON.createObjectNode().put("status", status).put("message", message));
        }
    }
}
