/* Backend replacement (see Backend): the user's courses (my library), live classes and suggested videos. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.Backend.Request;

public class LibraryRoutes {
    /** Classes in one page of course/get_live_videos. */
    static final int PAGE_SIZE = 10;
    private final Backend backend;

    LibraryRoutes(Backend backend) {
        this.backend = backend;
        backend.route("course/get_my_courses", this::getMyCourses);
        backend.route("payment/remove_course", this::removeCourse);
        backend.route("course/get_live_videos", this::getLiveVideos);
        backend.route("course/get_suggested_videos", this::getSuggestedVideos);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject withTime(JsonObject reply) {
        reply.addProperty("time", now());
        return reply;
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The signed-in user's courses whose validity has not ended. */
    private JsonObject getMyCourses(Request r) {
        if (r.user == null) return Backend.signedOut();
        String userId = text(r.user, "id");
        JsonArray courses = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonArray("my_courses")) {
            JsonObject course = e.getAsJsonObject();
            if (userId.equals(text(course, "user_id")) && Long.parseLong(text(course, "expiry_date")) > now()) {
                JsonObject row = course.deepCopy();
                row.remove("user_id");
                courses.add(row);
            }
        }
        JsonObject reply = withTime(Backend.success("My courses", courses));
        reply.addProperty("interval", backend.data.get("my_courses_interval").getAsString());
        return reply;
    }

    /** Takes a free course that is not part of a batch out of the user's library. */
    private JsonObject removeCourse(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonArray courses = backend.data.getAsJsonArray("my_courses");
        for (int i = 0; i < courses.size(); i++) {
            JsonObject course = courses.get(i).getAsJsonObject();
            if (text(r.user, "id").equals(text(course, "user_id")) && r.get("course_id").equals(text(course, "id"))) {
                String batch = text(course, "batch_id");
                if (course.get("mrp").getAsInt() != 0 || !(batch.isEmpty() || batch.equals("0")))
                    return Backend.failure("Only a free course can be removed");
                courses.remove(i);
                return Backend.success("Course removed from your library", null);
            }
        }
        return Backend.failure("This course is not in your library");
    }

    /** A class with its state at this time: live_status "0" to come, "1" live, "2" over, "3" cancelled. */
    private static JsonObject withState(JsonObject c, long now) {
        JsonObject row = c.deepCopy();
        long start = Long.parseLong(text(c, "start_date")), end = Long.parseLong(text(c, "end_date"));
        boolean cancelled = c.has("cancelled") && c.get("cancelled").getAsBoolean();
        row.remove("cancelled");
        row.remove("revert_api");
        row.addProperty("live_status", cancelled ? "3" : now < start ? "0" : now < end ? "1" : "2");
        row.addProperty("is_live", !cancelled && start <= now && now < end ? "1" : "0");
        return row;
    }

    /** One page of the classes that are live (type "0"), to come ("1") or over ("2") now. */
    private JsonObject getLiveVideos(Request r) {
        if (r.user == null) return Backend.signedOut();
        String type = r.get("type");
        int page = r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
        long now = now();
        List<JsonObject> classes = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("live_classes")) {
            JsonObject c = withState(e.getAsJsonObject(), now);
            String status = text(c, "live_status");
            boolean over = Long.parseLong(text(c, "end_date")) <= now;
            if (type.equals("0") && status.equals("1") || type.equals("1") && status.equals("0")
                    || type.equals("2") && (over || status.equals("3")))
                classes.add(backend.timeLeft(c, r.user));
        }
        Comparator<JsonObject> byStart = Comparator.comparingLong(c -> Long.parseLong(text(c, "start_date")));
        classes.sort(type.equals("2") ? byStart.reversed() : byStart);
        int from = (page - 1) * PAGE_SIZE;
        if (page < 1 || from >= classes.size()) return withTime(Backend.failure("No class found"));
        JsonArray data = new JsonArray();
        classes.subList(from, Math.min(from + PAGE_SIZE, classes.size())).forEach(data::add);
        return withTime(Backend.success("Classes", data));
    }

    /** The videos the home tab with that revert_api suggests. */
    private JsonObject getSuggestedVideos(Request r) {
        if (r.user == null) return Backend.signedOut();
        long now = now();
        JsonArray data = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonArray("live_classes")) {
            JsonObject c = e.getAsJsonObject();
            if (!r.get("revert_api").isEmpty() && r.get("revert_api").equals(text(c, "revert_api")))
                data.add(backend.timeLeft(withState(c, now), r.user));
        }
        if (data.size() == 0) return withTime(Backend.failure("No suggested video"));
        return withTime(Backend.success("Suggested videos", data));
    }
}
