/*
 * Backend replacement (see Backend): the media host the app downloads videos and PDFs from.
 * GET /files/<path> answers with the file of that path in the data ("media_files": its text, its
 * fill repeated up to its size, or for a video of media_seconds the player's tone of that length;
 * tones/<seconds>.wav is the tone of that many seconds, the file of the player's video links),
 * whatever host the app's URL named (MyApp routes every host here, path kept), from the offset a "Range: bytes=N-" request names (206), so a
 * paused download goes on where it stopped; an unknown path is 404. holdAfter/release/cut let a
 * test stop a reply part way, as a slow or a lost connection does.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

public class DownloadRoutes {
    private static final String PREFIX = "/files/";
    static final String TONES = "tones/";
    private final Backend backend;
    private long holdAfter = -1;
    private CompletableFuture<Boolean> gate;

    DownloadRoutes(Backend backend) {
        this.backend = backend;
        backend.downloads = this;
        backend.contexts.put(PREFIX, this::serve);
    }

    /** The next file reply stops after that many bytes until release() or cut(). */
    public synchronized void holdAfter(long bytes) {
        holdAfter = bytes;
        gate = new CompletableFuture<>();
    }

    /** The held reply goes on. */
    public void release() {
        gate.complete(true);
    }

    /** The held reply's connection is dropped where it stopped. */
    public void cut() {
        gate.complete(false);
    }

    /** The whole file of that path, as the host sends it. */
    public byte[] bytes(String path) throws IOException {
        JsonObject file = file(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, file, 0, size(file));
        return out.toByteArray();
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject file = file(exchange.getRequestURI().getPath().substring(PREFIX.length()));
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Only the open form "bytes=N-" is read. Any other Range (bytes=N-M, bytes=-N, several
        // ranges) gets the whole file with 200, where an HTTP host that serves ranges answers 206.
        long from = range != null && range.matches("bytes=\\d+-") ? Long.parseLong(range.substring(6, range.length() - 1)) : 0;
        // A file of size 0 gets 416 even with no Range header, where an HTTP host sends 200 with
        // an empty body.
        if (file == null || from >= size(file)) {
            exchange.sendResponseHeaders(file == null ? 404 : 416, -1);
            exchange.close();
            return;
        }
        long size = size(file);
        exchange.getResponseHeaders().set("Content-Type", file.get("type").getAsString());
        if (from > 0) exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, size - from);
        long hold;
        CompletableFuture<Boolean> held;
        synchronized (this) {
            hold = holdAfter;
            held = gate;
            holdAfter = -1;
        }
        OutputStream out = exchange.getResponseBody();
        try {
            if (hold >= 0 && from + hold < size) {
                write(out, file, from, from + hold);
                out.flush();
                // Thrown out of the handler, the server drops the connection.
                if (!held.join()) throw new IllegalStateException("connection cut");
                from += hold;
            }
            write(out, file, from, size);
            exchange.close();
        } catch (IOException e) {
            // The app closed the connection (a paused or cancelled download).
            exchange.close();
        }
    }

    private JsonObject file(String path) {
        if (path.matches(TONES + "\\d+\\.wav")) {
            JsonObject tone = new JsonObject();
            tone.addProperty("type", "audio/wav");
            tone.addProperty("media_seconds", Integer.parseInt(path.substring(TONES.length(), path.length() - 4)));
            return tone;
        }
        for (JsonElement f : backend.data.getAsJsonArray("media_files"))
            if (path.equals(f.getAsJsonObject().get("path").getAsString())) return f.getAsJsonObject();
        return null;
    }

    private static long size(JsonObject file) {
        return file.has("size") ? file.get("size").getAsLong() : pattern(file).length;
    }

    private static byte[] pattern(JsonObject file) {
        if (file.has("media_seconds")) return PlayerRoutes.tone(file.get("media_seconds").getAsInt());
        return (file.has("text") ? file.get("text") : file.get("fill")).getAsString().getBytes(StandardCharsets.UTF_8);
    }

    /** Bytes from..to (exclusive) of the file, made as they are sent, so a large file costs no memory. */
    private static void write(OutputStream out, JsonObject file, long from, long to) throws IOException {
        byte[] pattern = pattern(file);
        byte[] chunk = new byte[8192];
        for (long at = from; at < to; ) {
            int n = (int) Math.min(chunk.length, to - at);
            for (int i = 0; i < n; i++) chunk[i] = pattern[(int) ((at + i) % pattern.length)];
            out.write(chunk, 0, n);
            at += n;
        }
    }
}
