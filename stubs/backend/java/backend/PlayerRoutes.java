/*
 * Backend replacement (see Backend): what the video player asks for — a video's playable link with
 * its controls, index, the user's bookmarks and PDFs (meta_distributer/on_request_meta_source),
 * adding and deleting bookmarks (poll/add_video_index, poll/delete_video_index) and the watched
 * time reports (course/update_time_matrix); YouTube's player endpoint and a live video's stream.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import backend.Backend.Request;

public class PlayerRoutes {
    /** Sample rate of the generated media (G.711 mu-law, mono). */
    private static final int RATE = 4000;
    /** The media host's folder of live streams, answered here rather than from its files. */
    private static final String LIVE = "/files/live/";
    /** A silent MPEG-1 Layer III frame (48 kHz mono 32 kbps: 1152 samples, 24 ms, in 96 bytes), side info and data all zero. */
    private static final byte[] SILENT_FRAME = java.util.Arrays.copyOf(new byte[]{(byte) 0xFF, (byte) 0xFB, 0x14, (byte) 0xC0}, 96);
    /** Seconds a live segment lasts (125 frames), and how many segments the live playlist lists. */
    private static final int SEGMENT = 3, WINDOW = 5;
    private final Backend backend;
    private int nextBookmark = 1;

    /** The meta-source route registered before this one (content pages, asked for by "id"). */
    private final Backend.Route pages;

    PlayerRoutes(Backend backend) {
        this.backend = backend;
        pages = backend.routes.get("meta_distributer/on_request_meta_source");
        backend.route("meta_distributer/on_request_meta_source", this::metaSource);
        backend.route("poll/add_video_index", this::addBookmark);
        backend.route("poll/delete_video_index", this::deleteBookmark);
        backend.route("course/update_time_matrix", this::updateTimeMatrix);
        backend.contexts.put("/youtubei/v1/player", this::youtubePlayer);
        backend.contexts.put(LIVE, this::liveStream);
    }

    /**
     * YouTube's player endpoint, for the videos of player_videos with a youtube_id: the player
     * response's streamingData.formats, each a quality label and a stream on the media host, and
     * for a live one its hlsManifestUrl, the media host's live playlist.
     */
    private void youtubePlayer(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        String id = com.google.gson.JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().get("videoId").getAsString();
        JsonObject reply = null;
        for (JsonElement e : backend.data.getAsJsonArray("player_videos")) {
            JsonObject v = e.getAsJsonObject();
            boolean live = text(v, "live").equals("true");
            if (!id.equals(text(v, "youtube_id")) || !v.has("formats") && !live) continue;
            JsonArray formats = new JsonArray();
            for (JsonElement f : v.has("formats") ? v.getAsJsonArray("formats") : new JsonArray()) {
                JsonObject format = new JsonObject();
                format.add("qualityLabel", f.getAsJsonObject().get("qualityLabel"));
                format.addProperty("url", backend.url() + "files/" + text(f.getAsJsonObject(), "path"));
                formats.add(format);
            }
            JsonObject streaming = new JsonObject();
            streaming.add("formats", formats);
            if (live) streaming.addProperty("hlsManifestUrl", backend.url() + LIVE.substring(1) + id + ".m3u8");
            // The reply holds only streamingData, and each format only a qualityLabel and a url.
            // YouTube's player response also carries playabilityStatus and videoDetails, and its
            // formats carry itag and mimeType.
            reply = new JsonObject();
            reply.add("streamingData", streaming);
        }
        byte[] out = (reply == null ? "{}" : reply.toString()).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /**
     * The live stream: live/<id>.m3u8 is a live HLS playlist (no end) of the last WINDOW whole
     * segments, numbered by the clock so that it slides on; live/<n>.mp3 is segment n, silent MP3.
     */
    private void liveStream(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        String name = exchange.getRequestURI().getPath().substring(LIVE.length());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        if (name.endsWith(".m3u8")) {
            long first = System.currentTimeMillis() / 1000 / SEGMENT - WINDOW;
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:" + SEGMENT + "\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n");
            for (long n = first; n < first + WINDOW; n++) playlist.append("#EXTINF:").append(SEGMENT).append(",\n").append(n).append(".mp3\n");
            out.write(playlist.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.apple.mpegurl");
        } else if (name.matches("\\d+\\.mp3")) {
            for (int i = 0; i < SEGMENT * 1000 / 24; i++) out.write(SILENT_FRAME);
            exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
        }
        exchange.sendResponseHeaders(out.size() == 0 ? 404 : 200, out.size() == 0 ? -1 : out.size());
        out.writeTo(exchange.getResponseBody());
        exchange.close();
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private JsonObject video(String id) {
        for (JsonElement e : backend.data.getAsJsonArray("player_videos"))
            if (id.equals(text(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    /** The video named by "name" (its id, then "_"-separated parts): link, cookies, controls, meta. */
    private JsonObject metaSource(Request r) {
        if (r.user == null) return Backend.signedOut();
        if (r.get("name").isEmpty() && pages != null) return pages.handle(r);
        JsonObject video = video(r.get("name").split("_")[0]);
        if (video == null) return Backend.failure("This video is not available");
        JsonObject data = new JsonObject();
        // a YouTube video's link is its YouTube id
        data.addProperty("link", video.has("youtube_id") ? text(video, "youtube_id") : mediaLink(video.get("media_seconds").getAsInt()));
        JsonObject cookie = new JsonObject();
        cookie.addProperty("CloudFront-Key-Pair-Id", "");
        cookie.addProperty("CloudFront-Signature", "");
        cookie.addProperty("CloudFront-Policy", "");
        data.add("cookie", cookie);
        JsonObject controls = new JsonObject();
        controls.add("lock", video.get("lock"));
        controls.add("zoom", video.get("zoom"));
        data.add("player_controls", controls);
        JsonObject meta = new JsonObject();
        meta.add("index", video.get("index"));
        meta.add("bookmark", bookmarks(text(r.user, "id"), text(video, "id")));
        meta.add("pdf", video.get("pdf"));
        data.add("content_meta", meta);
        return Backend.success("Video", data);
    }

    private JsonArray bookmarks(String userId, String videoId) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonArray("video_bookmarks")) {
            JsonObject b = e.getAsJsonObject();
            if (userId.equals(text(b, "user_id")) && videoId.equals(text(b, "video_id"))) mine.add(shown(b));
        }
        return mine;
    }

    private static JsonObject shown(JsonObject bookmark) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "time", "info"}) row.add(field, bookmark.get(field));
        return row;
    }

    private JsonObject addBookmark(Request r) {
        if (r.user == null) return Backend.signedOut();
        if (video(r.get("video_id")) == null) return Backend.failure("This video is not available");
        if (r.get("time").isEmpty() || r.get("info").isEmpty()) return Backend.failure("Give the bookmark a time and a title");
        JsonObject bookmark = new JsonObject();
        bookmark.addProperty("id", "b" + nextBookmark++);
        bookmark.addProperty("user_id", text(r.user, "id"));
        bookmark.addProperty("video_id", r.get("video_id"));
        bookmark.addProperty("time", r.get("time"));
        bookmark.addProperty("info", r.get("info"));
        backend.data.getAsJsonArray("video_bookmarks").add(bookmark);
        return Backend.success("Bookmark added", shown(bookmark));
    }

    private JsonObject deleteBookmark(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonArray all = backend.data.getAsJsonArray("video_bookmarks");
        for (int i = 0; i < all.size(); i++) {
            JsonObject b = all.get(i).getAsJsonObject();
            if (text(b, "id").equals(r.get("index_id")) && text(b, "user_id").equals(text(r.user, "id"))) {
                all.remove(i);
                return Backend.success("Bookmark deleted", null);
            }
        }
        return Backend.failure("No such bookmark");
    }

    /** Adds the seconds watched since the last report to the user's total for the video. */
    private JsonObject updateTimeMatrix(Request r) {
        if (r.user == null) return Backend.signedOut();
        long seconds;
        try {
            seconds = Long.parseLong(r.get("watched_time"));
        } catch (NumberFormatException e) {
            return Backend.failure("Watched time is not a number");
        }
        String userId = text(r.user, "id");
        JsonArray totals = backend.data.getAsJsonArray("watch_times");
        JsonObject total = null;
        for (JsonElement e : totals) {
            JsonObject t = e.getAsJsonObject();
            if (userId.equals(text(t, "user_id")) && r.get("file_id").equals(text(t, "file_id"))) total = t;
        }
        if (total == null) {
            total = new JsonObject();
            total.addProperty("user_id", userId);
            total.addProperty("file_id", r.get("file_id"));
            total.addProperty("course_id", r.get("course_id"));
            total.addProperty("watched_time", 0L);
            totals.add(total);
        }
        total.addProperty("watched_time", total.get("watched_time").getAsLong() + seconds);
        total.addProperty("video_length", r.get("video_length"));
        return Backend.success("Watch time saved", null);
    }

    /** A playable link: the media host's WAV of a tone lasting that many seconds (DownloadRoutes). */
    private String mediaLink(int seconds) {
        return backend.url() + "files/" + DownloadRoutes.TONES + seconds + ".wav";
    }

    /** A WAV of a tone lasting that many seconds (also what the media host serves for a video file). */
    static byte[] tone(int seconds) {
        int samples = seconds * RATE;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 7).putShort((short) 1)
                .putInt(RATE).putInt(RATE).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) wav.put(muLaw((int) (3000 * Math.sin(2 * Math.PI * 220 * i / RATE))));
        return wav.array();
    }

    /** One 16-bit sample in G.711 mu-law. */
    private static byte muLaw(int sample) {
        int sign = sample < 0 ? 0x80 : 0;
        int magnitude = Math.min(Math.abs(sample), 32635) + 0x84;
        int exponent = 7;
        for (int mask = 0x4000; (magnitude & mask) == 0 && exponent > 0; mask >>= 1) exponent--;
        int mantissa = (magnitude >> (exponent + 3)) & 0x0F;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }
}
