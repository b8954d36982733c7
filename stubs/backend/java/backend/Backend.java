/*
 * Replacement of the app's backend (the real server can't be had here): a small HTTP server on a
 * free loopback port that speaks the app's protocol (POST, body and reply are JSON encrypted with
 * app.util.EncryptionUtils), routes on the path after /index.php/api/, computes each reply from
 * the request and its own data (stubs/backend/data/*.json), and keeps what the app sends.
 * start() points the app at it through the myapp.backend setting (see MyApp.backendUrl).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.EncryptionUtils;

public class Backend {

    /** One API route: computes the reply from the request. */
    public interface Route {
        JsonObject handle(Request request);
    }

    /** A decrypted request: its JSON body and the signed-in user its Jwt header names (or null). */
    public static class Request {
        public final JsonObject body;
        public final JsonObject user;

        Request(JsonObject body, JsonObject user) {
            this.body = body;
            this.user = user;
        }

        public String get(String field) {
            JsonElement value = body.get(field);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }
    }

    public final JsonObject data;
    final Map<String, Route> routes = new ConcurrentHashMap<>();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Paths served outside the API (a route file's own HTTP handlers), by path prefix. */
    final Map<String, HttpHandler> contexts = new ConcurrentHashMap<>();
    public UserRoutes users;
    public DownloadRoutes downloads;
    public SubjectiveRoutes subjective;
    private HttpServer server;

    public Backend() throws IOException {
        // Each file of stubs/backend/data holds the top-level entries of one area of the app.
        data = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/backend/data"), "*.json")) {
            for (Path file : files)
                JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8))
                        .getAsJsonObject().entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        }
        new UserRoutes(this);
        new ThemeRoutes(this);
        new HelpDeskRoutes(this);
        new TestSeriesRoutes(this);
        new LibraryRoutes(this);
        new CourseRoutes(this);
        new ProfileRoutes(this);
        new DownloadRoutes(this);
        new WebRoutes(this);
        // after WebRoutes: it hands the meta-source requests for pages (by id) to WebRoutes
        new PlayerRoutes(this);
        new PlanAddressRoutes(this);
        new SubjectiveRoutes(this);
        // after CourseRoutes: it hands the payment types it doesn't keep to CourseRoutes' f_payment
        new PurchaseRoutes(this);
    }

    /** Starts a backend on a free loopback port and points the app's requests at it. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.server.createContext("/", backend::serve);
        backend.contexts.forEach(backend.server::createContext);
        backend.server.start();
        System.setProperty("myapp.backend", backend.url());
        return backend;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        System.clearProperty("myapp.backend");
        server.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String prefix = "/index.php/api/";
        Route route = path.startsWith(prefix) ? routes.get(path.substring(prefix.length())) : null;
        JsonObject reply;
        int code = 200;
        if (route == null) {
            code = 404;
            reply = failure("No such API: " + path);
        } else {
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.isEmpty() ? new JsonObject()
                        : JsonParser.parseString(EncryptionUtils.decrypt(text, EncryptionUtils.getKey(), EncryptionUtils.getIv())).getAsJsonObject();
                String userId = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("Jwt")));
                synchronized (this) {
                    reply = route.handle(new Request(body, userId == null ? null : user("id", userId)));
                }
            } catch (RuntimeException e) {
                reply = failure("Bad request: " + e.getMessage());
            }
        }
        byte[] out = EncryptionUtils.encrypt(new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** The user's notifications that are not read yet (none while no notification data is loaded). */
    public int unreadNotifications(JsonObject user) {
        int count = 0;
        if (data.has("notifications"))
            for (JsonElement n : data.getAsJsonArray("notifications")) {
                JsonObject notification = n.getAsJsonObject();
                if (user.get("id").getAsString().equals(notification.get("user_id").getAsString())
                        && !"1".equals(notification.get("view_state").getAsString()))
                    count++;
            }
        return count;
    }

    /** The stored user whose field has that value, or null. */
    public JsonObject user(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonElement v = user.getAsJsonObject().get(field);
            if (v != null && value.equals(v.getAsString())) return user.getAsJsonObject();
        }
        return null;
    }

    /** A video row's watch time left for the user: its remaining_time less what the user has reported watching of it. */
    public JsonObject timeLeft(JsonObject row, JsonObject user) {
        if (!row.has("remaining_time")) return row;
        long left = row.get("remaining_time").getAsLong();
        for (JsonElement e : data.getAsJsonArray("watch_times")) {
            JsonObject t = e.getAsJsonObject();
            if (user.get("id").getAsString().equals(t.get("user_id").getAsString()) && row.get("id").getAsString().equals(t.get("file_id").getAsString()))
                left -= t.get("watched_time").getAsLong();
        }
        row.addProperty("remaining_time", String.valueOf(Math.max(0, left)));
        return row;
    }

    public static JsonObject success(String message, JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("message", message);
        if (payload != null) reply.add("data", payload);
        return reply;
    }

    public static JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("message", message);
        return reply;
    }

    /** A failed reply for a request without a valid session: the app signs the user out. */
    public static JsonObject signedOut() {
        JsonObject reply = failure("Your session has expired, please sign in again");
        reply.addProperty("auth_code", "401");
        return reply;
    }
}
