/*
 * Backend replacement (see Backend): presigned uploads (s3/generate_s3_url, then a PUT of the file
 * to the upload_url it gives and a GET of the accessible_url) and the change detector
 * (change_detector/get_api_versions). users/update_profile is CourseRoutes'.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import backend.Backend.Request;

public class ProfileRoutes {
    private final Backend backend;
    /** Each file the app may upload (a name generate_s3_url gave) and what was put there. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    /** The data (all but change_detector) as the last get_api_versions saw it. */
    private String seenData;

    ProfileRoutes(Backend backend) {
        this.backend = backend;
        backend.route("s3/generate_s3_url", this::generateS3Url);
        backend.route("change_detector/get_api_versions", this::getApiVersions);
        backend.contexts.put("/uploads/", this::serveFile);
    }

    /** A place for one file in the folder the key names; the app puts the file there, then shows it from there. */
    private JsonObject generateS3Url(Request r) {
        if (r.user == null) return Backend.signedOut();
        if (r.get("key").isEmpty() || r.get("ext").isEmpty()) return Backend.failure("A folder and an extension are needed");
        String name = r.get("key") + "/" + UUID.randomUUID() + r.get("ext");
        // This upload place never expires, unlike an S3 presigned URL. A place given an empty PUT
        // still answers GET with 404 here, where S3 serves the empty object.
        files.put(name, new byte[0]);
        JsonObject data = new JsonObject();
        data.addProperty("upload_url", backend.url() + "uploads/" + name);
        data.addProperty("accessible_url", backend.url() + "uploads/" + name);
        return Backend.success("Upload URL", data);
    }

    /** PUT stores the file at a place generate_s3_url gave; GET serves what was stored there. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/uploads/".length());
        byte[] out = new byte[0];
        int code = 200;
        if (!files.containsKey(name)) {
            code = 404;
        } else if ("PUT".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                files.put(name, in.readAllBytes());
            }
            types.put(name, String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        } else if ("GET".equals(exchange.getRequestMethod()) && files.get(name).length > 0) {
            out = files.get(name);
            exchange.getResponseHeaders().set("Content-Type", types.get(name));
        } else {
            code = 404;
        }
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /**
     * When the server's data last changed (cd_time, seconds) and the APIs whose replies the app keeps:
     * the data's cd_time until the data differs from what the last call saw, then the time of the call.
     */
    private JsonObject getApiVersions(Request r) {
        JsonObject rest = backend.data.deepCopy();
        rest.remove("change_detector");
        String data = rest.toString();
        JsonObject detector = backend.data.getAsJsonObject("change_detector");
        if (seenData != null && !seenData.equals(data))
            detector.addProperty("cd_time", Math.max(System.currentTimeMillis() / 1000, detector.get("cd_time").getAsLong() + 1));
        seenData = data;
        return Backend.success("API versions", backend.data.getAsJsonObject("change_detector").deepCopy());
    }
}
