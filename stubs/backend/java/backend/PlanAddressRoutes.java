/*
 * Backend replacement (see Backend): a subscription course's plans (payment/get_subscription_charges,
 * from the course's "plans" in the data) and the signed-in user's delivery addresses for a course
 * that ships (users/get_my_addresses, users/add_update_address, users/delete_my_address; data
 * "addresses", kept as the app sends them).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.Backend.Request;

public class PlanAddressRoutes {
    /** The address fields the app's form sends and its sheet shows. */
    private static final String[] FIELDS = {"name", "phone", "addressOne", "addressTwo", "city", "state", "city_id", "state_id", "pincode"};
    private final Backend backend;

    PlanAddressRoutes(Backend backend) {
        this.backend = backend;
        backend.route("payment/get_subscription_charges", this::subscriptionCharges);
        backend.route("users/get_my_addresses", this::myAddresses);
        backend.route("users/add_update_address", this::addUpdateAddress);
        backend.route("users/delete_my_address", this::deleteAddress);
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private JsonObject subscriptionCharges(Request r) {
        if (r.user == null) return Backend.signedOut();
        for (JsonElement e : backend.data.getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            if (!text(course, "course_id").equals(r.get("course_id"))) continue;
            if (!course.has("plans")) return Backend.failure("This course has no subscription plans");
            return Backend.success("Subscription plans", course.get("plans").deepCopy());
        }
        return Backend.failure("Course not found");
    }

    private JsonObject address(JsonObject user, String id) {
        for (JsonElement e : backend.data.getAsJsonArray("addresses"))
            if (text(e.getAsJsonObject(), "user_id").equals(text(user, "id")) && text(e.getAsJsonObject(), "id").equals(id))
                return e.getAsJsonObject();
        return null;
    }

    private JsonObject myAddresses(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonArray mine = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonArray("addresses"))
            if (text(e.getAsJsonObject(), "user_id").equals(text(r.user, "id"))) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.remove("user_id");
                mine.add(row);
            }
        return mine.size() == 0 ? Backend.failure("No address added yet") : Backend.success("My addresses", mine);
    }

    /** "address" is the form's JSON; an empty "id" adds it, else it replaces the user's address of that id. */
    private JsonObject addUpdateAddress(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject form = JsonParser.parseString(r.get("address")).getAsJsonObject();
        for (String field : new String[]{"name", "addressOne", "state_id", "city_id", "pincode", "phone"})
            if (text(form, field).trim().isEmpty()) return Backend.failure("The address needs " + field);
        JsonObject row = r.get("id").isEmpty() ? null : address(r.user, r.get("id"));
        if (!r.get("id").isEmpty() && row == null) return Backend.failure("No such address");
        if (row == null) {
            int next = 1;
            for (JsonElement e : backend.data.getAsJsonArray("addresses"))
                next = Math.max(next, Integer.parseInt(text(e.getAsJsonObject(), "id")) + 1);
            row = new JsonObject();
            row.addProperty("id", String.valueOf(next));
            row.addProperty("user_id", text(r.user, "id"));
            backend.data.getAsJsonArray("addresses").add(row);
        }
        JsonObject address = new JsonObject();
        for (String field : FIELDS) address.addProperty(field, text(form, field));
        row.add("address", address);
        return Backend.success(r.get("id").isEmpty() ? "Address added" : "Address updated", null);
    }

    private JsonObject deleteAddress(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject row = address(r.user, r.get("id"));
        if (row == null) return Backend.failure("No such address");
        backend.data.getAsJsonArray("addresses").remove(row);
        return Backend.success("Address deleted", null);
    }
}
