/*
 * Backend replacement (see Backend): the course catalogue (categories, course lists, search,
 * wildcard tab courses), course detail and content lists, teachers to follow, and the purchase
 * routes (free enrolment and the order / result steps of a paid purchase; no payment is taken
 * here, a paid purchase completes only when the app reports a successful payment).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.UUID;

import backend.Backend.Request;

public class CourseRoutes {
    static final int PAGE_SIZE = 10;
    /** Content rows in a page: more than a phone's screen holds, so the list scrolls, which is what asks for the next page. */
    static final int ROWS_PAGE_SIZE = 20;
    private final Backend backend;

    CourseRoutes(Backend backend) {
        this.backend = backend;
        backend.route("master_hit/content", this::content);
        backend.route("course/get_courses_with_cat", this::coursesWithCat);
        backend.route("course/get_courses", this::courses);
        backend.route("course_deprecated/get_wildcard_course", this::wildcardCourse);
        backend.route("course_deprecated/get_course_detail", this::courseDetail);
        backend.route("course/get_master_data", this::masterData);
        backend.route("follow/follow_unfollow_user", this::followUnfollow);
        backend.route("payment/free_transaction", this::freeTransaction);
        backend.route("payment/f_payment", this::payment);
        backend.route("payment/apply_coupon", this::applyCoupon);
        backend.route("users/update_profile", this::updateProfile);
    }

    private JsonArray array(String key) {
        return backend.data.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private JsonObject find(String key, String field, String value) {
        for (JsonElement e : array(key))
            if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        return null;
    }

    boolean purchased(JsonObject user, String courseId) {
        for (JsonElement e : array("purchases")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "user_id").equals(str(user, "id")) && str(p, "course_id").equals(courseId)) return true;
        }
        return false;
    }

    private void purchase(JsonObject user, String courseId, String how) {
        if (purchased(user, courseId)) return;
        JsonObject p = new JsonObject();
        p.addProperty("user_id", str(user, "id"));
        p.addProperty("course_id", courseId);
        p.addProperty("via", how);
        p.addProperty("created", System.currentTimeMillis() / 1000);
        array("purchases").add(p);
    }

    private static JsonObject plan(JsonObject course, String notesTypeId) {
        JsonArray plans = course.getAsJsonArray("notes_type");
        for (JsonElement e : plans)
            if (str(e.getAsJsonObject(), "id").equals(notesTypeId)) return e.getAsJsonObject();
        return plans.get(0).getAsJsonObject();
    }

    private static double price(JsonObject plan) {
        return Double.parseDouble(str(plan, "mrp")) + Double.parseDouble(str(plan, "tax"));
    }

    /** The course's coupon with that id or code (case-insensitive), or null. */
    private JsonObject coupon(String courseId, String idOrCode) {
        for (JsonElement e : array("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "id").equals(idOrCode) && !str(c, "code").equalsIgnoreCase(idOrCode)) continue;
            for (JsonElement id : c.getAsJsonArray("course_ids"))
                if (id.getAsString().equals(courseId)) return c;
        }
        return null;
    }

    /**
     * The plan's price with the coupon: type "1" takes a flat amount off the total, any other
     * type a percentage; mrp and tax shrink in proportion, so mrp + tax + discount stays the
     * total.
     */
    private static JsonObject discounted(JsonObject plan, JsonObject coupon) {
        double mrp = Double.parseDouble(str(plan, "mrp"));
        double tax = Double.parseDouble(str(plan, "tax"));
        double total = mrp + tax;
        double value = Double.parseDouble(str(coupon, "coupon_value"));
        double off = Math.min(total, str(coupon, "coupon_type").equals("1") ? value : total * value / 100);
        double factor = total == 0 ? 0 : (total - off) / total;
        JsonObject price = new JsonObject();
        price.addProperty("mrp", String.format(Locale.ROOT, "%.2f", mrp * factor));
        price.addProperty("tax", String.format(Locale.ROOT, "%.2f", tax * factor));
        price.addProperty("discount", String.format(Locale.ROOT, "%.2f", off));
        price.addProperty("final_mrp", String.format(Locale.ROOT, "%.2f", total - off));
        return price;
    }

    /** What the user pays for the plan, with the applied coupon ("0": none). */
    private double amount(JsonObject course, String planId, String couponId) {
        JsonObject plan = plan(course, planId);
        JsonObject coupon = couponId.isEmpty() || couponId.equals("0") ? null : coupon(str(course, "course_id"), couponId);
        return coupon == null ? price(plan) : Double.parseDouble(str(discounted(plan, coupon), "final_mrp"));
    }

    private JsonObject applyCoupon(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject course = find("courses", "course_id", r.get("course_id"));
        if (course == null) return Backend.failure("Course not found");
        JsonObject coupon = coupon(r.get("course_id"), r.get("coupon_code").trim());
        if (coupon == null || r.get("coupon_code").trim().isEmpty()) return Backend.failure("This coupon is not valid for the course");
        JsonObject data = discounted(plan(course, r.get("type")), coupon);
        JsonObject applied = new JsonObject();
        for (String f : new String[]{"id", "coupon_type", "coupon_value"}) applied.addProperty(f, str(coupon, f));
        data.add("coupon", applied);
        return Backend.success("Coupon applied", data);
    }

    /** A course as the lists show it, with the signed-in user's purchase flag. */
    private JsonObject listed(JsonObject course, JsonObject user) {
        JsonObject plan = course.getAsJsonArray("notes_type").get(0).getAsJsonObject();
        JsonObject c = new JsonObject();
        for (String f : new String[]{"course_id", "title", "cover_image", "course_type", "segment_information"})
            c.addProperty(f, str(course, f));
        c.addProperty("mrp", str(plan, "mrp"));
        c.addProperty("tax", str(plan, "tax"));
        c.addProperty("course_sp", str(plan, "course_sp"));
        c.addProperty("is_purchased", purchased(user, str(course, "course_id")) ? "1" : "0");
        return c;
    }

    /** The user's notifications not read yet (none while no notification data is loaded). */
    private int unreadNotifications(JsonObject user) {
        int count = 0;
        if (backend.data.has("notifications"))
            for (JsonElement n : array("notifications"))
                if (str(n.getAsJsonObject(), "user_id").equals(str(user, "id")) && !"1".equals(str(n.getAsJsonObject(), "view_state")))
                    count++;
        return count;
    }

    /** Master categories and all categories, with the user's unread notification count. */
    private JsonObject content(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject data = new JsonObject();
        data.add("master_cat", array("master_cat"));
        data.add("all_cat", array("all_cat"));
        JsonObject notification = new JsonObject();
        notification.addProperty("count", String.valueOf(unreadNotifications(r.user)));
        data.add("notification", notification);
        return Backend.success("Content", data);
    }

    /**
     * The courses of a top category (main_cat), grouped by its sub-categories (the category
     * itself when it has none), and the teachers of that category with the user's follow state.
     */
    private JsonObject coursesWithCat(Request r) {
        if (r.user == null) return Backend.signedOut();
        String main = r.get("main_cat");
        JsonArray groups = new JsonArray();
        JsonArray children = new JsonArray();
        for (JsonElement e : array("all_cat"))
            if (str(e.getAsJsonObject(), "parent_id").equals(main)) children.add(e);
        if (children.size() == 0 && find("all_cat", "id", main) != null) children.add(find("all_cat", "id", main));
        for (JsonElement e : children) {
            JsonObject category = e.getAsJsonObject();
            JsonArray courses = new JsonArray();
            for (JsonElement c : array("courses"))
                if (str(c.getAsJsonObject(), "sub_cat").equals(str(category, "id")))
                    courses.add(listed(c.getAsJsonObject(), r.user));
            if (courses.size() == 0) continue;
            JsonObject group = new JsonObject();
            group.addProperty("id", str(category, "id"));
            group.addProperty("name", str(category, "name"));
            group.add("courses", courses);
            groups.add(group);
        }
        JsonArray teachers = new JsonArray();
        for (JsonElement e : array("teachers")) {
            JsonObject t = e.getAsJsonObject();
            boolean inCategory = false;
            for (JsonElement c : t.getAsJsonArray("categories")) inCategory |= c.getAsString().equals(main);
            if (!inCategory) continue;
            JsonObject teacher = new JsonObject();
            teacher.addProperty("id", str(t, "id"));
            teacher.addProperty("name", str(t, "name"));
            teacher.addProperty("profilePicture", str(t, "profilePicture"));
            teacher.addProperty("totalFollowing", String.valueOf(t.get("followers").getAsInt()));
            teacher.addProperty("isFollowed", follows(r.user, str(t, "id")) ? "1" : "0");
            teachers.add(teacher);
        }
        JsonObject data = new JsonObject();
        data.add("courses", groups);
        data.add("teachers", teachers);
        return Backend.success("Courses", data);
    }

    /** One page of courses of a sub-category ("0": all), whose title holds the search text. */
    private JsonObject courses(Request r) {
        if (r.user == null) return Backend.signedOut();
        String subCat = r.get("sub_cat");
        String courseType = r.get("course_type");
        String search = r.get("search").toLowerCase(Locale.ROOT);
        int page = r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
        JsonArray matching = new JsonArray();
        for (JsonElement e : array("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (!subCat.isEmpty() && !subCat.equals("0") && !str(c, "sub_cat").equals(subCat)) continue;
            if (!courseType.isEmpty() && !courseType.equals("0") && !str(c, "course_type").equals(courseType)) continue;
            if (!str(c, "title").toLowerCase(Locale.ROOT).contains(search)) continue;
            matching.add(listed(c, r.user));
        }
        JsonArray pageOf = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++)
            pageOf.add(matching.get(i));
        if (pageOf.size() == 0) return Backend.failure(page == 1 ? "No course found" : "No more courses");
        return Backend.success("Courses", pageOf);
    }

    /** The course a home tab opens directly (by tab_id), with its tiles. */
    private JsonObject wildcardCourse(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject course = find("wildcard_courses", "tab_id", r.get("tab_id"));
        if (course == null) return Backend.failure("No course found for this tab");
        JsonObject data = new JsonObject();
        data.addProperty("id", str(course, "id"));
        data.add("tiles", course.get("tiles"));
        return Backend.success("Course", data);
    }

    /** Whether the user bought the combo (parent) whose course list holds the course. */
    private boolean inPurchasedCombo(JsonObject user, String parentId, String courseId) {
        JsonObject combo = parentId.isEmpty() ? null : find("courses", "course_id", parentId);
        if (combo == null || parentId.equals(courseId) || !purchased(user, parentId)) return false;
        for (JsonElement t : combo.getAsJsonArray("tiles")) {
            JsonObject tile = t.getAsJsonObject();
            if (!str(tile, "type").equals("course_combo")) continue;
            for (JsonElement c : tile.getAsJsonObject("meta").getAsJsonArray("list"))
                if (str(c.getAsJsonObject(), "id").equals(courseId)) return true;
        }
        return false;
    }

    /**
     * A course's detail for the user: its fields, purchase flag and plans both at the top of data
     * and under course_detail (with id), and its tiles with their meta.
     */
    private JsonObject courseDetail(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject course = find("courses", "course_id", r.get("course_id"));
        if (course == null) return Backend.failure("Course not found");
        JsonObject detail = new JsonObject();
        detail.addProperty("id", str(course, "course_id"));
        detail.addProperty("course_id", str(course, "course_id"));
        detail.addProperty("course_title", str(course, "title"));
        for (String f : new String[]{"course_type", "course_code", "desc_header_image", "validity", "is_tile_prefix"})
            detail.addProperty(f, str(course, f));
        detail.addProperty("is_purchased", purchased(r.user, str(course, "course_id"))
                || inPurchasedCombo(r.user, r.get("parent_id"), str(course, "course_id")) ? "1" : "0");
        detail.add("notes_type", course.get("notes_type"));
        JsonObject data = detail.deepCopy();
        data.add("course_detail", detail);
        data.add("tiles", course.get("tiles"));
        return Backend.success("Course detail", data);
    }

    /**
     * One page of a tile's content rows, narrowed to the subject and topic when given ("0": all).
     * Rows that are not free are locked until the course is purchased.
     */
    private JsonObject masterData(Request r) {
        if (r.user == null) return Backend.signedOut();
        String tileId = r.get("tile_id");
        String subject = r.get("subject_id");
        String topic = r.get("topic_id");
        int page = r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
        // A request that names only the tile (a content notification) is answered for its course.
        String courseId = r.get("course_id").isEmpty() ? courseOfTile(tileId) : r.get("course_id");
        boolean owned = purchased(r.user, courseId);
        JsonArray rows = new JsonArray();
        for (JsonElement e : array("contents")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "tile_id").equals(tileId)) continue;
            // a folder's rows carry its id; the tile's own rows none
            if (!str(c, "folder_id").equals(r.get("folder_id"))) continue;
            if (!subject.isEmpty() && !subject.equals("0") && !str(c, "subject_id").equals(subject)) continue;
            if (!topic.isEmpty() && !topic.equals("0") && !str(c, "topic_id").equals(topic)) continue;
            JsonObject row = c.deepCopy();
            // every row carries its thumbnail, none as ""
            if (!row.has("thumbnail_url")) row.addProperty("thumbnail_url", "");
            row.addProperty("is_locked", owned || str(c, "is_free").equals("1") ? "0" : "1");
            JsonObject payload = new JsonObject();
            payload.addProperty("course_id", courseId);
            payload.addProperty("tile_id", tileId);
            payload.addProperty("tile_type", r.get("type"));
            payload.addProperty("subject_id", str(c, "subject_id"));
            payload.addProperty("topic_id", str(c, "topic_id"));
            payload.addProperty("revert_api", r.get("revert_api"));
            row.add("payloadData", payload);
            // a subjective test's row also carries its dates and files (SubjectiveRoutes)
            if (str(c, "file_type").equals("st") && backend.subjective.item(str(r.user, "id"), str(c, "id")) != null)
                backend.subjective.item(str(r.user, "id"), str(c, "id")).entrySet().forEach(f -> { if (!row.has(f.getKey())) row.add(f.getKey(), f.getValue()); });
            rows.add(backend.timeLeft(row, r.user));
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * ROWS_PAGE_SIZE; i < Math.min(rows.size(), page * ROWS_PAGE_SIZE); i++) list.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Backend.success("Content", data);
    }

    /** The id of the course (or tab course) whose tiles hold the tile, or "". */
    private String courseOfTile(String tileId) {
        for (String key : new String[]{"courses", "wildcard_courses"})
            for (JsonElement e : array(key))
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tiles"))
                    if (str(t.getAsJsonObject(), "id").equals(tileId))
                        return str(e.getAsJsonObject(), key.equals("courses") ? "course_id" : "id");
        return "";
    }

    private boolean follows(JsonObject user, String teacherId) {
        for (JsonElement e : array("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "user_id").equals(str(user, "id")) && str(f, "teacher_id").equals(teacherId)) return true;
        }
        return false;
    }

    /** type "1" follows the teacher (user_id), "0" unfollows; the teacher's count follows along. */
    private JsonObject followUnfollow(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject teacher = find("teachers", "id", r.get("user_id"));
        if (teacher == null) return Backend.failure("Teacher not found");
        boolean follow = r.get("type").equals("1");
        if (follow == follows(r.user, r.get("user_id")))
            return Backend.failure(follow ? "You already follow this teacher" : "You do not follow this teacher");
        if (follow) {
            JsonObject f = new JsonObject();
            f.addProperty("user_id", str(r.user, "id"));
            f.addProperty("teacher_id", r.get("user_id"));
            array("follows").add(f);
        } else {
            array("follows").asList().removeIf(e -> str(e.getAsJsonObject(), "user_id").equals(str(r.user, "id"))
                    && str(e.getAsJsonObject(), "teacher_id").equals(r.get("user_id")));
        }
        teacher.addProperty("followers", teacher.get("followers").getAsInt() + (follow ? 1 : -1));
        return Backend.success(follow ? "Following" : "Unfollowed", null);
    }

    /** Adds a course whose chosen plan costs nothing (with the applied coupon) to the user's library. */
    private JsonObject freeTransaction(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject course = find("courses", "course_id", r.get("course_id"));
        if (course == null) return Backend.failure("Course not found");
        if (purchased(r.user, r.get("course_id"))) return Backend.failure("The course is already in your library");
        if (amount(course, r.get("purchase_type"), r.get("coupon_applied")) > 0) return Backend.failure("This course is not free");
        purchase(r.user, r.get("course_id"), "free");
        return Backend.success("The course is added to your library", null);
    }

    /**
     * type "1" opens an order for the course's plan (pre_transaction_id, and the checkout key);
     * type "2" reports the checkout's result for that order: transaction_status "1" with the
     * payment id completes the purchase, anything else marks the order failed.
     */
    private JsonObject payment(Request r) {
        if (r.user == null) return Backend.signedOut();
        if (r.get("type").equals("1")) {
            JsonObject course = find("courses", "course_id", r.get("course_id"));
            if (course == null) return Backend.failure("Course not found");
            if (purchased(r.user, r.get("course_id"))) return Backend.failure("The course is already in your library");
            JsonObject order = new JsonObject();
            order.addProperty("id", "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14));
            order.addProperty("user_id", str(r.user, "id"));
            order.addProperty("course_id", r.get("course_id"));
            // A subscription's order is priced by the plan chosen in its sheet (price_master_id).
            JsonObject plan = null;
            if (course.has("plans"))
                for (JsonElement p : course.getAsJsonArray("plans"))
                    if (str(p.getAsJsonObject(), "id").equals(r.get("price_master_id"))) plan = p.getAsJsonObject();
            if (!r.get("price_master_id").isEmpty() && plan == null) return Backend.failure("Select a plan");
            order.addProperty("amount", plan != null ? Double.parseDouble(str(plan, "price")) + Double.parseDouble(str(plan, "tax"))
                    : amount(course, r.get("purchase_type"), r.get("coupon_applied")));
            order.addProperty("status", "created");
            array("payments").add(order);
            JsonObject data = new JsonObject();
            data.addProperty("pre_transaction_id", str(order, "id"));
            JsonObject rzp = new JsonObject();
            rzp.addProperty("key", "rzp_test_replacement");
            data.add("rzp", rzp);
            return Backend.success("Order created", data);
        }
        JsonObject order = find("payments", "id", r.get("pre_transaction_id"));
        if (order == null || !str(order, "user_id").equals(str(r.user, "id"))) return Backend.failure("Order not found");
        if (!str(order, "status").equals("created")) return Backend.failure("This order is already closed");
        boolean paid = r.get("transaction_status").equals("1") && !r.get("post_transaction_id").isEmpty();
        order.addProperty("status", paid ? "paid" : "failed");
        order.addProperty("post_transaction_id", r.get("post_transaction_id"));
        if (!paid) return Backend.success("The payment failed", null);
        purchase(r.user, str(order, "course_id"), "payment");
        return Backend.success("Payment successful", null);
    }

    /** The name and e-mail a purchase needs (and what else the profile sends); the e-mail must not belong to another user. */
    private JsonObject updateProfile(Request r) {
        if (r.user == null) return Backend.signedOut();
        String email = r.get("email").trim();
        if (r.get("name").trim().isEmpty() || !email.contains("@")) return Backend.failure("Enter your name and a valid e-mail");
        JsonObject other = backend.user("email", email);
        if (other != null && other != r.user) return Backend.failure("This e-mail is already registered");
        r.user.addProperty("name", r.get("name").trim());
        r.user.addProperty("email", email);
        // the profile screen also sends these; ProfileActivity's form only the two above
        for (String field : new String[]{"state", "city", "profile_picture", "notification"})
            if (r.body.has(field)) r.user.addProperty(field, r.get(field));
        JsonObject profile = r.user.deepCopy();
        profile.remove("password");
        return Backend.success("Profile updated", profile);
    }
}
