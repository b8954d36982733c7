/*
 * Backend replacement (see Backend): subjective tests. test/save_subjective_test keeps the copy the
 * user uploaded (my_copy, an accessible_url of s3/generate_s3_url) for the test; the teachers'
 * checks of the copies are data (subjective_checks). test/get_subjective_report answers with the
 * user's marks and the board of all checked copies, once the user's copy is in and checked. A
 * course content row of kind "st" with a test's id gets its dates and files (see item).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.Backend.Request;

public class SubjectiveRoutes {
    private final Backend backend;
    /** The uploaded copy of each user and test ("user|test"). */
    public final Map<String, String> copies = new ConcurrentHashMap<>();

    SubjectiveRoutes(Backend backend) {
        this.backend = backend;
        backend.subjective = this;
        backend.route("test/save_subjective_test", this::save);
        backend.route("test/get_subjective_report", this::report);
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private JsonObject find(String key, String testId, String userId) {
        for (JsonElement e : backend.data.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (text(o, key.equals("subjective_tests") ? "id" : "test_id").equals(testId)
                    && (userId == null || text(o, "user_id").equals(userId))) return o;
        }
        return null;
    }

    /** The test as a course's content list hands it on for the user: dates, files, the user's copy and its check (null: no such test). */
    public JsonObject item(String userId, String testId) {
        JsonObject test = find("subjective_tests", testId, null);
        if (test == null) return null;
        JsonObject check = find("subjective_checks", testId, userId);
        String copy = copies.getOrDefault(userId + "|" + testId, "");
        JsonObject row = new JsonObject();
        for (String f : new String[]{"id", "title", "file_type", "thumbnail_url", "start_date", "end_date"})
            row.add(f, test.get(f));
        JsonObject assets = new JsonObject();
        assets.add("question_paper", test.get("question_paper"));
        assets.add("answer_key", test.get("answer_key"));
        assets.addProperty("my_copy", copy);
        assets.addProperty("checked_copy", copy.isEmpty() || check == null ? "" : text(check, "checked_copy"));
        row.add("test_assets", assets);
        JsonObject payload = new JsonObject();
        payload.add("course_id", test.get("course_id"));
        row.add("payloadData", payload);
        return row;
    }

    private JsonObject save(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject test = find("subjective_tests", r.get("test_id"), null);
        if (test == null || !text(test, "course_id").equals(r.get("course_id"))) return Backend.failure("No such test");
        if (System.currentTimeMillis() / 1000 > Long.parseLong(text(test, "end_date")))
            return Backend.failure("The upload has closed");
        if (r.get("my_copy").isEmpty()) return Backend.success("Your answer sheet is not uploaded yet", null);
        copies.put(text(r.user, "id") + "|" + r.get("test_id"), r.get("my_copy"));
        return Backend.success("Your answer sheet is submitted", null);
    }

    private JsonObject report(Request r) {
        if (r.user == null) return Backend.signedOut();
        String userId = text(r.user, "id");
        JsonObject test = find("subjective_tests", r.get("test_id"), null);
        if (test == null || !text(test, "course_id").equals(r.get("course_id"))) return Backend.failure("No such test");
        JsonObject mine = find("subjective_checks", r.get("test_id"), userId);
        if (!copies.containsKey(userId + "|" + r.get("test_id")) || mine == null)
            return Backend.failure("Your result is not declared yet");
        List<JsonObject> checks = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("subjective_checks"))
            if (text(e.getAsJsonObject(), "test_id").equals(r.get("test_id"))) checks.add(e.getAsJsonObject());
        checks.sort((a, b) -> Double.compare(Double.parseDouble(text(b, "marks")), Double.parseDouble(text(a, "marks"))));
        JsonArray board = new JsonArray();
        for (JsonObject c : checks) {
            JsonObject row = new JsonObject();
            boolean me = text(c, "user_id").equals(userId);
            row.addProperty("userId", text(c, "user_id"));
            row.addProperty("name", me ? text(r.user, "name") : text(c, "name"));
            row.addProperty("profilePicture", me ? text(r.user, "profile_picture") : text(c, "profile_picture"));
            row.addProperty("marks", text(c, "marks"));
            row.addProperty("rank", String.valueOf(board.size() + 1));
            board.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("total_marks", test.get("total_marks"));
        data.add("total_questions", test.get("total_questions"));
        for (String f : new String[]{"marks", "correct_count", "incorrect_count", "non_attempt"}) data.add(f, mine.get(f));
        data.add("top_ten_list", board);
        JsonObject assets = new JsonObject();
        assets.add("checked_copy", mine.get("checked_copy"));
        data.add("test_assets", assets);
        JsonObject solution = new JsonObject(), details = new JsonObject();
        solution.add("english", test.get("solution_video"));
        details.add("solution_url", solution);
        data.add("test_details", details);
        return Backend.success("Report", data);
    }
}
