/*
 * Backend replacement (see Backend): live tests, suggested tests and taking a test (instructions,
 * paper, submission, result with leaderboard, solutions). Tests, their papers and other learners'
 * attempts come from data/tests_live.json; the lists are computed from the tests' dates against
 * the clock, and the answers the app submits are scored and kept.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.Backend.Request;

public class TestSeriesRoutes {
    /**
     * Live tests in a page: more than a phone's screen holds (10 cards of about 139 dp), so the
     * list scrolls, which is what asks for the next page.
     */
    static final int PAGE_SIZE = 10;
    private final Backend backend;

    TestSeriesRoutes(Backend backend) {
        this.backend = backend;
        backend.route("course/get_live_tests", this::liveTests);
        backend.route("course/get_suggested_tests", this::suggestedTests);
        backend.route("test/get_instructions", this::instructions);
        backend.route("test/get_test_data", this::testData);
        backend.route("test/save_test", this::saveTest);
        backend.route("test/get_test_result", this::testResult);
        backend.route("test/get_test_learn", this::testLearn);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** type "0" running now, "1" not started, "2" ended; page by page. */
    private JsonObject liveTests(Request r) {
        if (r.user == null) return Backend.signedOut();
        long now = now();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject test : tests(r.get("revert_api"))) {
            long start = test.get("start_date").getAsLong(), end = test.get("end_date").getAsLong();
            if (!test.get("suggested").getAsString().isEmpty()) continue;
            String type = now < start ? "1" : now < end ? "0" : "2";
            if (type.equals(r.get("type"))) found.add(test);
        }
        Comparator<JsonObject> byStart = Comparator.comparingLong(t -> t.get("start_date").getAsLong());
        found.sort("2".equals(r.get("type")) ? byStart.reversed() : byStart);
        return page(found, r);
    }

    /** The tests the home tab suggests: its revert_api is the tag the data gives them in "suggested". */
    private JsonObject suggestedTests(Request r) {
        if (r.user == null) return Backend.signedOut();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject test : tests(""))
            if (!r.get("revert_api").isEmpty() && test.get("suggested").getAsString().equals(r.get("revert_api"))) found.add(test);
        return page(found, r);
    }

    private JsonObject page(List<JsonObject> found, Request r) {
        int page = r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++)
            rows.add(row(found.get(i), r.user.get("id").getAsString()));
        return rows.size() == 0 ? Backend.failure("No test found") : Backend.success("Tests", rows);
    }

    /** The tests of the course that revert_api names before its "#" (all when it names none). */
    private List<JsonObject> tests(String revertApi) {
        String course = revertApi.split("#")[0];
        List<JsonObject> tests = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("live_tests"))
            if (course.isEmpty() || course.equals(e.getAsJsonObject().get("course_id").getAsString()))
                tests.add(e.getAsJsonObject());
        return tests;
    }

    private JsonObject row(JsonObject test, String userId) {
        JsonObject row = new JsonObject();
        for (String[] f : new String[][]{{"id", "id"}, {"title", "title"}, {"image", "image"}, {"course_name", "course_name"},
                {"courseId", "course_id"}, {"startDate", "start_date"}, {"endDate", "end_date"}, {"resultDate", "result_date"}})
            row.addProperty(f[0], test.get(f[1]).getAsString());
        row.addProperty("state", attempt(test.get("id").getAsString(), userId, true) != null ? "1" : "0");
        row.addProperty("is_reattempt", test.get("reattempt_until").getAsString());
        row.addProperty("totalQuestions", String.valueOf(questions(paper(test)).size()));
        row.addProperty("submission_type", "1");
        JsonObject payload = new JsonObject();
        payload.addProperty("course_id", test.get("course_id").getAsString());
        payload.addProperty("topic_id", test.get("topic_id").getAsString());
        payload.addProperty("tile_type", "test");
        payload.addProperty("tile_id", test.get("tile_id").getAsString());
        payload.addProperty("revert_api", test.get("course_id").getAsString() + "#0");
        row.add("payload", payload);
        return row;
    }

    private JsonObject test(String id) {
        for (JsonElement e : backend.data.getAsJsonArray("live_tests"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject paper(JsonObject test) {
        return backend.data.getAsJsonObject("test_papers").getAsJsonObject(test.get("paper").getAsString());
    }

    /** The paper's questions in order, each with its section. */
    private static List<JsonObject[]> questions(JsonObject paper) {
        List<JsonObject[]> all = new ArrayList<>();
        for (JsonElement s : paper.getAsJsonArray("sections"))
            for (JsonElement q : s.getAsJsonObject().getAsJsonArray("questions"))
                all.add(new JsonObject[]{s.getAsJsonObject(), q.getAsJsonObject()});
        return all;
    }

    /** A test that may be opened now: it exists and has started. */
    private JsonObject openTest(Request r) {
        JsonObject test = test(r.get("test_id"));
        if (test == null || now() < test.get("start_date").getAsLong()) return null;
        return test;
    }

    private JsonObject instructions(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject test = openTest(r);
        if (test == null) return Backend.failure("This test is not open yet");
        JsonObject paper = paper(test);
        JsonObject basic = new JsonObject();
        basic.addProperty("id", test.get("id").getAsString());
        basic.addProperty("totalQuestions", String.valueOf(questions(paper).size()));
        basic.addProperty("lang_id", paper.get("lang_id").getAsString());
        basic.addProperty("testSeriesName", test.get("title").getAsString());
        basic.addProperty("timeInMins", paper.get("time_in_mins").getAsString());
        JsonArray sections = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("sections")) {
            JsonObject s = e.getAsJsonObject(), section = new JsonObject();
            section.addProperty("id", s.get("id").getAsString());
            section.addProperty("name", s.get("name").getAsString());
            section.addProperty("totalQuestions", String.valueOf(s.getAsJsonArray("questions").size()));
            section.addProperty("optional_que", s.get("optional").getAsString());
            section.addProperty("marksPerQuestion", s.get("marks_per_question").getAsString());
            section.addProperty("negativeMarks", s.get("negative_marks").getAsString());
            section.addProperty("sectionTiming", s.get("section_time").getAsString());
            sections.add(section);
        }
        JsonObject data = new JsonObject();
        data.add("testBasic", basic);
        data.add("testSections", sections);
        return Backend.success("Instructions", data);
    }

    private JsonObject testData(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject test = openTest(r);
        if (test == null) return Backend.failure("This test is not open yet");
        JsonObject paper = paper(test);
        JsonObject basic = new JsonObject();
        basic.addProperty("testSeriesName", test.get("title").getAsString());
        JsonArray langs = new JsonArray();
        for (String lang : paper.get("lang_id").getAsString().split(",")) langs.add(lang);
        basic.add("langId", langs);
        basic.addProperty("timeInMins", paper.get("time_in_mins").getAsString());
        JsonObject font = new JsonObject();
        font.addProperty("font_size", paper.get("font_size").getAsString());
        basic.add("font_setting", font);
        JsonArray sections = new JsonArray(), english = new JsonArray(), hindi = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("sections")) {
            JsonObject section = new JsonObject();
            section.addProperty("id", e.getAsJsonObject().get("id").getAsString());
            section.addProperty("name", e.getAsJsonObject().get("name").getAsString());
            sections.add(section);
        }
        for (JsonObject[] sq : questions(paper)) {
            english.add(question(sq[0], sq[1], "question", "options"));
            if (sq[1].has("question_hindi")) hindi.add(question(sq[0], sq[1], "question_hindi", "options_hindi"));
        }
        JsonObject data = new JsonObject();
        data.add("testBasic", basic);
        data.add("testSections", sections);
        data.add("questions", english);
        data.add("questionsHindi", hindi);
        return Backend.success("Test", data);
    }

    private static JsonObject question(JsonObject section, JsonObject q, String text, String options) {
        JsonObject out = new JsonObject();
        out.addProperty("id", q.get("id").getAsString());
        out.addProperty("sectionId", section.get("id").getAsString());
        out.addProperty("configId", q.get("id").getAsString());
        out.addProperty("questionType", q.get("type").getAsString());
        out.addProperty("question", q.get(text).getAsString());
        JsonArray list = q.getAsJsonArray(options);
        for (int i = 0; i < list.size(); i++) out.addProperty("option" + (i + 1), list.get(i).getAsString());
        return out;
    }

    /** Scores the answers and keeps them: a first attempt once per learner, later ones as practice. */
    private JsonObject saveTest(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject test = test(r.get("test_id"));
        if (test == null) return Backend.failure("No such test");
        String userId = r.user.get("id").getAsString();
        boolean first = "1".equals(r.get("first_attempt"));
        if (first && attempt(test.get("id").getAsString(), userId, true) != null)
            return Backend.failure("You have already submitted this test");
        JsonArray dump = JsonParser.parseString(r.get("question_dump")).getAsJsonArray();
        JsonArray answers = new JsonArray();
        for (int i = 0; i < questions(paper(test)).size(); i++) answers.add(new JsonArray());
        for (JsonElement e : dump) {
            int index = Integer.parseInt(e.getAsJsonObject().get("index").getAsString());
            if (index >= 0 && index < answers.size()) answers.set(index, e.getAsJsonObject().getAsJsonArray("answers"));
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("test_id", test.get("id").getAsString());
        attempt.addProperty("user_id", userId);
        attempt.addProperty("name", r.user.get("name").getAsString());
        attempt.addProperty("profile_picture", r.user.has("profile_picture") ? r.user.get("profile_picture").getAsString() : "");
        attempt.addProperty("first_attempt", first);
        attempt.add("answers", answers);
        backend.data.getAsJsonArray("test_attempts").add(attempt);
        JsonObject data = new JsonObject();
        data.addProperty("result_page", first && !declared(test) ? "0" : "1");
        data.addProperty("marks", score(test, attempt)[0]);
        return Backend.success("Your test has been submitted", data);
    }

    /** The learner's first attempt (seeded attempts count as first), or the latest practice one. */
    private JsonObject attempt(String testId, String userId, boolean first) {
        JsonObject found = null;
        for (JsonElement e : backend.data.getAsJsonArray("test_attempts")) {
            JsonObject a = e.getAsJsonObject();
            boolean isFirst = !a.has("first_attempt") || a.get("first_attempt").getAsBoolean();
            if (a.get("test_id").getAsString().equals(testId) && a.get("user_id").getAsString().equals(userId) && isFirst == first) {
                if (first) return a;
                found = a;
            }
        }
        return found;
    }

    private static boolean declared(JsonObject test) {
        String date = test.get("result_date").getAsString();
        return date.isEmpty() || Long.parseLong(date) <= now();
    }

    /** marks, total marks, correct, incorrect, not attempted. */
    private String[] score(JsonObject test, JsonObject attempt) {
        double marks = 0, total = 0;
        int correct = 0, incorrect = 0, left = 0, i = 0;
        for (JsonObject[] sq : questions(paper(test))) {
            double per = Double.parseDouble(sq[0].get("marks_per_question").getAsString());
            total += per;
            Set<String> picked = picked(attempt == null ? new JsonArray() : attempt.getAsJsonArray("answers").get(i++).getAsJsonArray());
            if (picked.isEmpty()) left++;
            else if (picked.equals(new HashSet<>(Arrays.asList(sq[1].get("answer").getAsString().split(","))))) {
                correct++;
                marks += per;
            } else {
                incorrect++;
                marks -= Double.parseDouble(sq[0].get("negative_marks").getAsString());
            }
        }
        return new String[]{number(marks), number(total), String.valueOf(correct), String.valueOf(incorrect), String.valueOf(left)};
    }

    /** The 1-based numbers of the options flagged "1". */
    private static Set<String> picked(JsonArray flags) {
        Set<String> picked = new HashSet<>();
        for (int k = 0; k < flags.size(); k++) if ("1".equals(flags.get(k).getAsString())) picked.add(String.valueOf(k + 1));
        return picked;
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** The attempt a result or solution request asks for: "1" the first, "0" practice, "1090" none (missed). */
    private JsonObject requestedAttempt(Request r, JsonObject test) {
        String userId = r.user.get("id").getAsString(), testId = test.get("id").getAsString();
        if ("1090".equals(r.get("first_attempt"))) return null;
        JsonObject practice = "0".equals(r.get("first_attempt")) ? attempt(testId, userId, false) : null;
        return practice != null ? practice : attempt(testId, userId, true);
    }

    private JsonObject testResult(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject test = test(r.get("test_id"));
        if (test == null) return Backend.failure("No such test");
        if (!declared(test)) return Backend.failure("The result has not been declared yet");
        String[] s = score(test, requestedAttempt(r, test));
        JsonObject data = new JsonObject();
        data.addProperty("marks", s[0]);
        data.addProperty("total_marks", s[1]);
        data.addProperty("correct_count", s[2]);
        data.addProperty("incorrect_count", s[3]);
        data.addProperty("non_attempt", s[4]);
        data.addProperty("total_questions", String.valueOf(questions(paper(test)).size()));
        List<JsonObject> board = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("test_attempts")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("test_id").getAsString().equals(test.get("id").getAsString())
                    || (a.has("first_attempt") && !a.get("first_attempt").getAsBoolean())) continue;
            JsonObject row = new JsonObject();
            row.addProperty("userId", a.get("user_id").getAsString());
            row.addProperty("name", a.get("name").getAsString());
            row.addProperty("profilePicture", a.get("profile_picture").getAsString());
            row.addProperty("marks", score(test, a)[0]);
            board.add(row);
        }
        board.sort(Comparator.comparingDouble((JsonObject row) -> Double.parseDouble(row.get("marks").getAsString())).reversed());
        JsonArray topTen = new JsonArray();
        for (int i = 0; i < Math.min(10, board.size()); i++) {
            board.get(i).addProperty("rank", String.valueOf(i + 1));
            topTen.add(board.get(i));
        }
        data.add("top_ten_list", topTen);
        JsonObject url = new JsonObject(), details = new JsonObject();
        url.addProperty("english", "");
        details.add("solution_url", url);
        data.add("test_details", details);
        return Backend.success("Result", data);
    }

    /** The questions with their correct options and solutions, and the learner's picks. */
    private JsonObject testLearn(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject test = test(r.get("test_id"));
        if (test == null) return Backend.failure("No such test");
        if (!declared(test)) return Backend.failure("The solutions are shown once the result is declared");
        JsonObject attempt = requestedAttempt(r, test);
        JsonArray english = new JsonArray(), hindi = new JsonArray();
        int i = 0;
        for (JsonObject[] sq : questions(paper(test))) {
            JsonArray flags = attempt == null ? new JsonArray() : attempt.getAsJsonArray("answers").get(i++).getAsJsonArray();
            english.add(solution(sq[0], sq[1], flags, "question", "options"));
            if (sq[1].has("question_hindi")) hindi.add(solution(sq[0], sq[1], flags, "question_hindi", "options_hindi"));
        }
        JsonObject font = new JsonObject();
        font.addProperty("font_size", paper(test).get("font_size").getAsString());
        JsonObject data = new JsonObject();
        data.add("font_setting", font);
        data.add("questions", english);
        data.add("questionsHindi", hindi);
        JsonObject reply = Backend.success("Solutions", data);
        reply.addProperty("time", String.valueOf(now()));
        return reply;
    }

    private static JsonObject solution(JsonObject section, JsonObject q, JsonArray flags, String text, String options) {
        JsonObject out = question(section, q, text, options);
        out.remove("sectionId");
        out.remove("configId");
        out.addProperty("answer", q.get("answer").getAsString());
        out.addProperty("description", q.get("solution").getAsString());
        out.addProperty("state", picked(flags).isEmpty() ? "not attempted" : "attempted");
        out.add("answers", flags);
        return out;
    }
}
