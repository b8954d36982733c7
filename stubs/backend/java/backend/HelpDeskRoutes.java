/*
 * Backend replacement (see Backend): the help desk (each user's queries and their
 * conversation), each user's notifications and the app's info pages (terms, privacy policy, about).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.Backend.Request;

public class HelpDeskRoutes {
    /**
     * Items a page of queries or notifications holds: more than a phone's screen shows (20
     * notification rows of about 81 dp), so the list scrolls, which is what asks for the next page.
     */
    static final int PAGE_SIZE = 20;

    private final Backend backend;

    HelpDeskRoutes(Backend backend) {
        this.backend = backend;
        backend.route("help_desk/get_my_queries", this::getMyQueries);
        backend.route("help_desk/submit_query", this::submitQuery);
        backend.route("help_desk/get_query_replies", this::getQueryReplies);
        backend.route("help_desk/submit_query_reply", this::submitQueryReply);
        backend.route("notification/get_notifications", this::getNotifications);
        backend.route("notification/mark_as_read", this::markAsRead);
        for (String page : new String[]{"terms", "policies", "about"})
            backend.route("master_hit/" + page, r -> appPage(page));
    }

    private JsonArray list(String key) {
        if (!backend.data.has(key)) backend.data.add(key, new JsonArray());
        return backend.data.getAsJsonArray(key);
    }

    /** The entries of a list whose field has that value, newest (by the time field) first. */
    private List<JsonObject> owned(String key, String field, String value, String timeField) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(key))
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) found.add(0, e.getAsJsonObject());
        found.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(o.get(timeField).getAsString())).reversed());
        return found;
    }

    /** Page n (1-based; 1 when none is sent) of the entries. */
    private static JsonArray page(List<JsonObject> entries, String page) {
        int n = page.isEmpty() ? 1 : Integer.parseInt(page);
        JsonArray out = new JsonArray();
        for (int i = (n - 1) * PAGE_SIZE; i >= 0 && i < entries.size() && i < n * PAGE_SIZE; i++) out.add(entries.get(i));
        return out;
    }

    private String nextId(String key) {
        long max = 0;
        for (JsonElement e : list(key)) max = Math.max(max, Long.parseLong(e.getAsJsonObject().get("id").getAsString()));
        return String.valueOf(max + 1);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String userId(Request r) {
        return r.user.get("id").getAsString();
    }

    private JsonObject getMyQueries(Request r) {
        if (r.user == null) return Backend.signedOut();
        return Backend.success("Queries", page(owned("help_desk_queries", "user_id", userId(r), "time"), r.get("page")));
    }

    private JsonObject submitQuery(Request r) {
        if (r.user == null) return Backend.signedOut();
        for (String field : new String[]{"title", "category", "description"})
            if (r.get(field).trim().isEmpty()) return Backend.failure("Enter the " + field);
        JsonObject query = new JsonObject();
        query.addProperty("id", nextId("help_desk_queries"));
        query.addProperty("user_id", userId(r));
        query.addProperty("title", r.get("title").trim());
        query.addProperty("category", r.get("category"));
        query.addProperty("description", r.get("description").trim());
        query.addProperty("time", now());
        query.addProperty("close_date", "0");
        list("help_desk_queries").add(query);
        return Backend.success("Your query has been submitted", query);
    }

    /** The signed-in user's query that the request names, or null. */
    private JsonObject ownQuery(Request r) {
        for (JsonObject query : owned("help_desk_queries", "user_id", userId(r), "time"))
            if (query.get("id").getAsString().equals(r.get("query_id"))) return query;
        return null;
    }

    private JsonObject getQueryReplies(Request r) {
        if (r.user == null) return Backend.signedOut();
        if (ownQuery(r) == null) return Backend.failure("No such query");
        // The conversation reads oldest first.
        List<JsonObject> replies = owned("help_desk_replies", "query_id", r.get("query_id"), "create_date");
        JsonArray out = new JsonArray();
        for (int i = replies.size() - 1; i >= 0; i--) out.add(replies.get(i));
        return Backend.success("Replies", out);
    }

    private JsonObject submitQueryReply(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject query = ownQuery(r);
        if (query == null) return Backend.failure("No such query");
        String closed = query.get("close_date").getAsString();
        if (!closed.isEmpty() && !closed.equals("0")) return Backend.failure("This query has been resolved");
        if (r.get("text").trim().isEmpty()) return Backend.failure("Enter a message");
        JsonObject reply = new JsonObject();
        reply.addProperty("id", nextId("help_desk_replies"));
        reply.addProperty("query_id", r.get("query_id"));
        reply.addProperty("text", r.get("text").trim());
        reply.addProperty("type", "0");
        reply.addProperty("create_date", now());
        list("help_desk_replies").add(reply);
        return Backend.success("Reply sent", reply);
    }

    private JsonObject getNotifications(Request r) {
        if (r.user == null) return Backend.signedOut();
        return Backend.success("Notifications", page(owned("notifications", "user_id", userId(r), "created"), r.get("page")));
    }

    private JsonObject markAsRead(Request r) {
        if (r.user == null) return Backend.signedOut();
        for (JsonObject notification : owned("notifications", "user_id", userId(r), "created"))
            if (notification.get("id").getAsString().equals(r.get("id"))) {
                notification.addProperty("view_state", "1");
                return Backend.success("Marked as read", null);
            }
        return Backend.failure("No such notification");
    }

    private JsonObject appPage(String page) {
        JsonObject content = new JsonObject();
        content.addProperty("content", backend.data.getAsJsonObject("app_pages").get(page).getAsString());
        return Backend.success(page, content);
    }
}
