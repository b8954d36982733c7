/*
 * Backend replacement (see Backend), part w: the meta source of a concept page, that is where the
 * page's HTML is read from (data meta_sources, by content id).
 */
package backend;

import com.google.gson.JsonObject;

import backend.Backend.Request;

public class WebRoutes {
    private final Backend backend;

    WebRoutes(Backend backend) {
        this.backend = backend;
        backend.route("meta_distributer/on_request_meta_source", this::metaSource);
    }

    private JsonObject metaSource(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject sources = backend.data.getAsJsonObject("meta_sources");
        if (!sources.has(r.get("id"))) return Backend.failure("No such content");
        return Backend.success("Content", sources.get(r.get("id")));
    }
}
