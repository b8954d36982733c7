/*
 * Robolectric tests for the purchase history list and the purchased course detail screen, run
 * against a Backend started fresh for each test. They check row dates and amounts,
 * pull-to-refresh, expanding rows, the detail figures, which orders offer a validity extension,
 * and the Razorpay checkout started for an extension. They also check how the success and error
 * callbacks update the backend's payments and orders. This class does its own setup instead of
 * extending AppTest: it starts the backend, clears the static Retrofit client and clock, enables
 * the debounce gate and signs in, and teardown stops the backend. history() waits for the four
 * orders. row() scrolls to a row and returns its binding. detail() taps a row's card and builds
 * the detail screen from the started intent.
 */
package com.myapp.android.purchasehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.theme.activity.ThemeActivity;
import com.myapp.android.utils.MyApp;
import com.razorpay.Checkout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.databinding.DetailScreenBinding;
import app.databinding.PurchaseHistoryItemBinding;
import app.purchasehistory.PurchaseHistoryAdapter;
import app.ui.DebouncedClickListener;
import app.util.AppUtils;
import backend.Backend;
import testutil.AppTest;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryTest {
    // Rows, newest purchase first: 502 notes (course type 8), 501 running, 503 expired, 504 of 2024.
    private static final int NOTES = 0, RUNNING = 1, EXPIRED = 2, OLD = 3;
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        // Each test gets its own backend, so changes to orders or payments never leak between
        // tests.
        backend = Backend.start();
        // The static client is cleared before and after each test, so no client made for another
        // test's backend stays in the field.
        MyApp.retrofit = null;
        MyApp.timestamp = 0;
        // The gate is left on, and click() below idles past it after every tap.
        DebouncedClickListener.enabled = true;
        AppTest.signIn();
    }

    @After
    public void stopBackend() {
        backend.stop();
        MyApp.retrofit = null;
    }

    private static void click(View view) {
        // performClick returns true only when a click listener ran, so the assertion catches taps
        // on views with no handler.
        assertTrue(view.performClick());
        // past the debounce gate that every singleClick shares
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private PurchaseHistoryNewActivity history() {
        PurchaseHistoryNewActivity activity = Robolectric.buildActivity(PurchaseHistoryNewActivity.class).setup().get();
        // The adapter is set once the orders reply arrives, and the backend holds four orders.
        Wait.until(() -> activity.getAdapter() != null && activity.getAdapter().getItemCount() == 4);
        return activity;
    }

    private static PurchaseHistoryItemBinding row(PurchaseHistoryNewActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.purchase_list);
        // The scroll and the idle let the holder for the position be bound.
        // findViewHolderForAdapterPosition returns null for an unbound position, and the cast
        // result would then fail on .binding.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((PurchaseHistoryAdapter.PurchaseHistoryViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    private static DetailScreenBinding detail(PurchaseHistoryNewActivity activity, int position) throws Exception {
        // The detail screen opens from the row's card, not from its extend button.
        click(row(activity, position).cardExtendValidity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchasedCourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        PurchasedCourseDetailActivity detail = Robolectric.buildActivity(PurchasedCourseDetailActivity.class, intent).setup().get();
        // The detail activity keeps its binding in a private field, read here by reflection.
        Field binding = PurchasedCourseDetailActivity.class.getDeclaredField("binding");
        binding.setAccessible(true);
        return (DetailScreenBinding) binding.get(detail);
    }

    private JsonObject order(String id) {
        for (JsonElement order : backend.data.getAsJsonArray("orders"))
            if (order.getAsJsonObject().get("id").getAsString().equals(id)) return order.getAsJsonObject();
        throw new AssertionError(id);
    }

    private static String date(JsonObject order, String field) {
        // Order dates are stored in seconds and formatted from milliseconds. For example,
        // 1_700_000_000 s becomes 1_700_000_000_000 ms before formatting as "dd MMM, yyyy".
        return AppUtils.formatDate(order.get(field).getAsLong() * 1000L, "dd MMM, yyyy");
    }

    @Test
    public void historyListsTheOrdersWithDatesAndAmounts() {
        PurchaseHistoryNewActivity activity = history();

        PurchaseHistoryItemBinding running = row(activity, RUNNING);
        assertEquals("Complete Aptitude Course", running.courseName.getText().toString());
        assertEquals(date(order("501"), "purchase_date"), running.courseAddedOn.getText().toString());
        assertEquals(date(order("501"), "expiry_date"), running.courseExpireOn.getText().toString());
        assertEquals("TXN50101", running.courseTransectionId.getText().toString());
        // The paid amount has the rupee sign and a "/-" suffix.
        assertEquals("₹499/-", running.coursePaidAmount.getText().toString());
        // bought on 30 Dec 2024: the calendar year, not the week-year (2025) that "YYYY" gives
        PurchaseHistoryItemBinding old = row(activity, OLD);
        assertTrue(old.courseAddedOn.getText().toString().endsWith(", 2024"));
        assertTrue(old.purchasedOn.getText().toString().endsWith(", 2024"));
    }

    @Test
    public void pullingTheListReloadsTheOrders() throws Exception {
        PurchaseHistoryNewActivity activity = history();
        PurchaseHistoryAdapter before = activity.getAdapter();
        // Pushes the running order's expiry 30 days later on the backend (30 × 86400 = 2_592_000
        // s), stored back as a string like the original.
        order("501").addProperty("expiry_date", String.valueOf(order("501").get("expiry_date").getAsLong() + 30 * 86400));

        SwipeRefreshLayout refresh = activity.findViewById(R.id.purchase_refresh);
        // The refresh listener sits in a private field, so it is fetched and called by reflection
        // instead of simulating a swipe.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // A refresh builds a new adapter, so a changed adapter instance signals that the reload
        // has been shown.
        Wait.until(() -> activity.getAdapter() != before);
        assertEquals(date(order("501"), "expiry_date"), row(activity, RUNNING).courseExpireOn.getText().toString());
        // The refresh spinner stops once the reload is shown.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void viewMoreOpensAndClosesTheRowDetails() {
        PurchaseHistoryItemBinding row = row(history(), RUNNING);

        click(row.viewMore);
        assertEquals(View.VISIBLE, row.expandedContent.getVisibility());
        assertEquals("View Less", row.viewMoreToggle.getText().toString());
        // A second tap on the same toggle closes the row again.
        click(row.viewMore);
        assertEquals(View.GONE, row.expandedContent.getVisibility());
        assertEquals("View More", row.viewMoreToggle.getText().toString());
    }

    @Test
    public void viewMoreOnAnotherRowOpensItWhileTheFirstStaysOpen() {
        PurchaseHistoryNewActivity activity = history();
        PurchaseHistoryItemBinding notes = row(activity, NOTES);
        click(notes.viewMore);

        PurchaseHistoryItemBinding running = row(activity, RUNNING);
        click(running.viewMore);
        assertEquals(View.VISIBLE, running.expandedContent.getVisibility());
        assertEquals("View Less", running.viewMoreToggle.getText().toString());
        // Rows expand independently; opening a second row does not close the first.
        assertEquals(View.VISIBLE, notes.expandedContent.getVisibility());
    }

    @Test
    public void detailScreenShowsTheOrder() throws Exception {
        DetailScreenBinding detail = detail(history(), RUNNING);

        assertEquals("Complete Aptitude Course", detail.courseName.getText().toString());
        assertEquals("Invoice: #INV-50101", detail.invoiceNum.getText().toString());
        assertEquals("TXN50101", detail.transId.getText().toString());
        assertEquals("501", detail.orderId.getText().toString());
        assertEquals("₹ 499", detail.paidAmount.getText().toString());
        // The detail screen shows the invoice number with a "#" prefix, the order id, and the
        // amount without the "/-" suffix.
        assertEquals("Expired On: " + date(order("501"), "expiry_date"), detail.expiredOn.getText().toString());
        // 90 days bought 30 days ago
        assertEquals("Days : 60/90", detail.coursePurchaseDay.getText().toString());
        // The running order offers an extension on the detail screen.
        assertEquals(View.VISIBLE, detail.btnExtendValidity.getVisibility());
    }

    @Test
    public void listOffersExtensionOnlyForRunningPaidOrdersWithPlans() {
        PurchaseHistoryNewActivity activity = history();

        // Only the running order shows the extension. The expired order does not, and neither does
        // the notes order.
        assertEquals(View.VISIBLE, row(activity, RUNNING).extendValidity.getVisibility());
        assertEquals(View.GONE, row(activity, EXPIRED).extendValidity.getVisibility());
        PurchaseHistoryItemBinding notes = row(activity, NOTES);
        assertEquals(View.GONE, notes.extendValidity.getVisibility());
        // course type 8 has no expiry
        assertEquals(View.GONE, notes.expiredOn.getVisibility());
    }

    @Test
    public void detailSaysExpiredPastTheValidityAndShowsNoExpiryForTypeEight() throws Exception {
        PurchaseHistoryNewActivity activity = history();

        // An order past its validity shows "Course Expired" in place of the day count.
        assertEquals("Course Expired", detail(activity, EXPIRED).coursePurchaseDay.getText().toString());
        DetailScreenBinding notes = detail(activity, NOTES);
        assertEquals(View.GONE, notes.expiredOn.getVisibility());
        assertEquals(View.GONE, notes.btnExtendValidity.getVisibility());
        // For course type 8 the detail screen hides the expiry date, the extension button and the
        // day count card.
        assertEquals(View.GONE, notes.cardCoursePurchaseDay.getVisibility());
    }

    @Test
    public void extendingFromTheListCreatesAnOrderThatStaysUnpaid() throws Exception {
        PurchaseHistoryNewActivity activity = history();
        String expiry = order("501").get("expiry_date").getAsString();

        click(row(activity, RUNNING).extendValidity);
        // Buy now in the plan dialog, with the default plan, creates one payment record for plan
        // 11 at 99.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.buy_now));
        JsonArray payments = backend.data.getAsJsonArray("payments");
        Wait.until(() -> payments.size() == 1);
        JsonObject payment = payments.get(0).getAsJsonObject();
        assertEquals("11", payment.get("extender_id").getAsString());
        assertEquals("99", payment.get("amount").getAsString());

        // Razorpay's checkout is opened on the order, and nothing pays it here
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        JSONObject options = new JSONObject(checkout.getStringExtra("OPTIONS"));
        // Razorpay takes the amount in the smallest currency unit: 99 × 100 = 9900.
        assertEquals(9900, options.getInt("amount"));
        assertEquals(payment.get("pre_transaction_id").getAsString(), options.getString("order_id"));
        // The payment stays at status "0" and the order's expiry is unchanged, because no success
        // callback ran.
        assertEquals("0", payment.get("transaction_status").getAsString());
        assertEquals(expiry, order("501").get("expiry_date").getAsString());
    }

    @Test
    public void aPaymentSuccessFedToTheDetailScreenExtendsTheValidity() throws Exception {
        PurchaseHistoryNewActivity history = history();
        DetailScreenBinding screen = detail(history, RUNNING);
        PurchasedCourseDetailActivity detail = (PurchasedCourseDetailActivity) screen.getRoot().getContext();
        long expiry = order("501").get("expiry_date").getAsLong();

        click(screen.btnExtendValidity);
        RecyclerView plans = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_validy);
        // The plan at adapter position 1 is chosen, which creates a payment for plan 12. Its
        // checkout amount is 24900, that is 249 × 100.
        click(plans.findViewHolderForAdapterPosition(1).itemView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.buy_now));
        JsonArray payments = backend.data.getAsJsonArray("payments");
        Wait.until(() -> payments.size() == 1);
        JsonObject payment = payments.get(0).getAsJsonObject();
        assertEquals("12", payment.get("extender_id").getAsString());
        Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(24900, new JSONObject(shadowOf(detail).getNextStartedActivity().getStringExtra("OPTIONS")).getInt("amount"));

        // Calls the success callback directly, as the checkout would, with a payment id.
        detail.onPaymentSuccess("pay_test_1");
        Wait.until(() -> "1".equals(payment.get("transaction_status").getAsString()));
        assertEquals("pay_test_1", payment.get("post_transaction_id").getAsString());
        // Success marks the payment "1", stores the payment id, and extends the order by 90 days
        // (7_776_000 s). After that the detail screen starts ThemeActivity.
        Wait.until(() -> order("501").get("expiry_date").getAsLong() == expiry + 90 * 86400);
        Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(ThemeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaymentErrorOnTheDetailScreenIsReportedAndItsAnswerShown() throws Exception {
        DetailScreenBinding screen = detail(history(), RUNNING);
        PurchasedCourseDetailActivity detail = (PurchasedCourseDetailActivity) screen.getRoot().getContext();
        click(screen.btnExtendValidity);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.buy_now));
        JsonArray payments = backend.data.getAsJsonArray("payments");
        Wait.until(() -> payments.size() == 1);
        Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // Consumes the checkout intent, so the final null check sees only activities started after
        // the error.
        shadowOf(detail).getNextStartedActivity();

        detail.onPaymentError(Checkout.PAYMENT_CANCELED, "Payment cancelled by user");
        // The error marks the payment "2", and the screen shows the server's answer as a toast.
        Wait.until(() -> "2".equals(payments.get(0).getAsJsonObject().get("transaction_status").getAsString()));
        Wait.until(() -> "Payment failed, the validity is unchanged".equals(ShadowToast.getTextOfLatestToast()));
        // the answer to the report opens no second checkout
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aPaymentErrorIsReportedAndLeavesTheValidity() {
        PurchaseHistoryNewActivity activity = history();
        String expiry = order("501").get("expiry_date").getAsString();
        click(row(activity, RUNNING).extendValidity);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.buy_now));
        JsonArray payments = backend.data.getAsJsonArray("payments");
        Wait.until(() -> payments.size() == 1);
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The error callback is called directly on the list screen; its checkout intent was left
        // unconsumed.
        activity.onPaymentError(Checkout.PAYMENT_CANCELED, "Payment cancelled by user");
        JsonObject payment = payments.get(0).getAsJsonObject();
        Wait.until(() -> "2".equals(payment.get("transaction_status").getAsString()));
        // On an error, the post transaction id holds this fixed marker text, and the order's
        // expiry stays as it was.
        assertTrue(payment.get("post_transaction_id").getAsString().contains("~!@#$%^&"));
        assertEquals(expiry, order("501").get("expiry_date").getAsString());
    }
}
