/*
 * Backend replacement (see Backend): the meta source of a concept page, that is where the
 * page's HTML is read from (data meta_sources, by content id); and the media host's page of the
 * YouTube player (/embed/<youtube id> of player_videos), whose script gives the page its `player`:
 * a plain stand-in of the IFrame API's player (YouTube is not rebuilt) that keeps the time and seeks.
 */
package backend;

import com.google.gson.JsonObject;

import backend.Backend.Request;

public class WebRoutes {
    private final Backend backend;

    WebRoutes(Backend backend) {
        this.backend = backend;
        backend.route("meta_distributer/on_request_meta_source", this::metaSource);
        backend.contexts.put("/embed/", this::playerPage);
    }

    private void playerPage(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        String id = exchange.getRequestURI().getPath().substring("/embed/".length());
        boolean known = false;
        for (com.google.gson.JsonElement e : backend.data.getAsJsonArray("player_videos"))
            known |= e.getAsJsonObject().has("youtube_id") && id.equals(e.getAsJsonObject().get("youtube_id").getAsString());
        // Time here runs from page load and never pauses, unlike the IFrame API player, whose time
        // advances only while a video plays.
        byte[] page = ("<!DOCTYPE html><html><body style=\"margin:0;background:#000;color:#fff\"><p>YouTube " + id + " <span id=\"t\">0</span> s</p>"
                + "<script>var start = Date.now(), at = 0;"
                + "var player = {getCurrentTime: function () { return at + (Date.now() - start) / 1000; },"
                + " seekTo: function (s) { at = Math.max(0, s); start = Date.now(); }};"
                + "setInterval(function () { document.getElementById('t').textContent = Math.floor(player.getCurrentTime()); }, 500);"
                + "</script></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(known ? 200 : 404, known ? page.length : -1);
        if (known) exchange.getResponseBody().write(page);
        exchange.close();
    }

    private JsonObject metaSource(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject sources = backend.data.getAsJsonObject("meta_sources");
        if (!sources.has(r.get("id"))) return Backend.failure("No such content");
        return Backend.success("Content", sources.get(r.get("id")));
    }
}
