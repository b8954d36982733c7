/*
 * Backend replacement (see Backend): the user's orders, the validity extension payment
 * (payment/f_payment types 3 and 4) and the wallet's reward transactions. Razorpay is not run:
 * an order is created unpaid, and only a type 4 report (which the app sends when Razorpay hands
 * it a result) marks it paid or failed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.Backend.Request;

public class PurchaseRoutes {
    /**
     * Wallet transactions in a page: more than a phone's screen holds (20 rows of about 62 dp), so
     * the list scrolls, which is what asks for the next page.
     */
    static final int PAGE_SIZE = 20;
    private static final long DAY = 86400;
    private final Backend backend;
    /** The f_payment route registered before this one (other payment types), or null. */
    private final Backend.Route otherPayments;

    PurchaseRoutes(Backend backend) {
        this.backend = backend;
        // Seeds give dates as days before now (or as epoch seconds); they become epoch seconds when
        // the backend starts.
        long now = now();
        for (JsonElement e : backend.data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!order.has("purchased_days_ago")) continue;
            long purchased = now - order.remove("purchased_days_ago").getAsLong() * DAY;
            order.addProperty("purchase_date", String.valueOf(purchased));
            order.addProperty("expiry_date", String.valueOf(purchased + order.remove("valid_days").getAsLong() * DAY));
        }
        for (JsonElement e : backend.data.getAsJsonArray("reward_transactions")) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("creation_time", String.valueOf(now - t.remove("days_ago").getAsLong() * DAY));
        }
        backend.data.add("payments", new JsonArray());
        otherPayments = backend.routes.get("payment/f_payment");
        backend.route("course/get_my_orders", this::getMyOrders);
        backend.route("payment/f_payment", this::payment);
        backend.route("user_reward/get_reward_transaction", this::getRewardTransaction);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private List<JsonObject> ofUser(String key, JsonObject user, String dateField) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray(key))
            if (user.get("id").getAsString().equals(e.getAsJsonObject().get("user_id").getAsString()))
                list.add(e.getAsJsonObject());
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get(dateField).getAsLong()).reversed());
        return list;
    }

    private JsonObject getMyOrders(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonArray orders = new JsonArray();
        for (JsonObject order : ofUser("orders", r.user, "purchase_date")) {
            JsonObject copy = order.deepCopy();
            copy.remove("user_id");
            orders.add(copy);
        }
        JsonObject reply = Backend.success(orders.size() == 0 ? "No orders yet" : "My orders", orders);
        reply.addProperty("time", now());
        return reply;
    }

    private JsonObject order(JsonObject user, String courseId, String txnId) {
        for (JsonObject order : ofUser("orders", user, "purchase_date"))
            if (order.get("id").getAsString().equals(courseId) && order.get("txn_id").getAsString().equals(txnId))
                return order;
        return null;
    }

    private JsonObject libraryRow(JsonObject user, String courseId) {
        for (JsonObject row : ofUser("my_courses", user, "purchase_date"))
            if (row.get("id").getAsString().equals(courseId)) return row;
        return null;
    }

    private JsonObject payment(Request r) {
        String type = r.get("type");
        if (!type.equals("3") && !type.equals("4"))
            return otherPayments != null ? otherPayments.handle(r) : Backend.failure("Unknown payment type");
        if (r.user == null) return Backend.signedOut();
        return type.equals("3") ? createExtension(r) : reportExtension(r);
    }

    /** Type 3: an unpaid order for one of the extensions a completed purchase offers. */
    private JsonObject createExtension(Request r) {
        // My library's rows carry no txn_id: their extensions are those of the library row.
        JsonObject order = r.get("txn_id").isEmpty() ? libraryRow(r.user, r.get("course_id"))
                : order(r.user, r.get("course_id"), r.get("txn_id"));
        if (order == null) return Backend.failure("No such purchase");
        if (order.has("transaction_status") && !"1".equals(order.get("transaction_status").getAsString()))
            return Backend.failure("Only a completed purchase can be extended");
        JsonObject plan = null;
        for (JsonElement p : order.getAsJsonArray("prices"))
            if (p.getAsJsonObject().get("id").getAsString().equals(r.get("extender_id"))) plan = p.getAsJsonObject();
        if (plan == null) return Backend.failure("Select an extension plan");
        JsonArray payments = backend.data.getAsJsonArray("payments");
        JsonObject payment = new JsonObject();
        payment.addProperty("pre_transaction_id", "order_" + r.user.get("id").getAsString() + "_" + (payments.size() + 1));
        payment.addProperty("user_id", r.user.get("id").getAsString());
        payment.addProperty("course_id", r.get("course_id"));
        payment.addProperty("txn_id", r.get("txn_id"));
        payment.addProperty("extender_id", plan.get("id").getAsString());
        payment.addProperty("validity", plan.get("validity").getAsString());
        payment.addProperty("amount", plan.get("price").getAsString());
        payment.addProperty("transaction_status", "0");
        payments.add(payment);
        JsonObject data = new JsonObject();
        data.addProperty("pre_transaction_id", payment.get("pre_transaction_id").getAsString());
        data.addProperty("amount", plan.get("price").getAsString());
        JsonObject rzp = new JsonObject();
        rzp.addProperty("key", backend.data.get("rzp_key").getAsString());
        data.add("rzp", rzp);
        return Backend.success("Order created", data);
    }

    /** Type 4: the result of the order's payment; status 1 extends the purchase's validity. */
    private JsonObject reportExtension(Request r) {
        JsonObject payment = null;
        for (JsonElement p : backend.data.getAsJsonArray("payments")) {
            JsonObject o = p.getAsJsonObject();
            if (o.get("pre_transaction_id").getAsString().equals(r.get("pre_transaction_id"))
                    && o.get("user_id").getAsString().equals(r.user.get("id").getAsString())) payment = o;
        }
        if (payment == null) return Backend.failure("No such order");
        if (!"0".equals(payment.get("transaction_status").getAsString()))
            return Backend.failure("This order is already settled");
        String status = r.get("transaction_status");
        if (!status.equals("1") && !status.equals("2")) return Backend.failure("Unknown transaction status");
        payment.addProperty("transaction_status", status);
        payment.addProperty("post_transaction_id", r.get("post_transaction_id"));
        if (status.equals("2")) return Backend.success("Payment failed, the validity is unchanged", null);
        JsonObject order = order(r.user, payment.get("course_id").getAsString(), payment.get("txn_id").getAsString());
        // An expired purchase is extended from today, a running one from its expiry.
        long from = Math.max(order.get("expiry_date").getAsLong(), now());
        order.addProperty("expiry_date", String.valueOf(from + payment.get("validity").getAsLong() * DAY));
        return Backend.success("Validity extended by " + payment.get("validity").getAsString() + " days", null);
    }

    private JsonObject getRewardTransaction(Request r) {
        if (r.user == null) return Backend.signedOut();
        int page = r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
        List<JsonObject> all = ofUser("reward_transactions", r.user, "creation_time");
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            JsonObject t = all.get(i).deepCopy();
            t.remove("user_id");
            data.add(t);
        }
        if (data.size() == 0) return Backend.failure(page == 1 ? "No transactions yet" : "No more transactions");
        return Backend.success("Transactions", data);
    }
}
