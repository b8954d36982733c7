/*
 * Robolectric tests of the course screen's purchase paths, for a subscription course and for a
 * shipped course, checked against the orders and addresses stored in backend.data. course opens a
 * course directly by its id and waits until the buy bar shows. addressSheet walks from the course
 * screen to the purchase fragment and opens the address bottom sheet, skipping the first step when
 * the screen is already there. dialogWith returns the latest shown dialog that holds a given view,
 * because more than one dialog may be showing at the same time.
 */
package com.myapp.android.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.myapp.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import testutil.AppTest;
import testutil.Views;
import testutil.Wait;

/** A subscription course's plan sheet and a shipped course's delivery addresses, from the course screen. */
public class PlanAndAddressTest extends AppTest {

    private static SubCatActivity course(String courseId) {
        // A direct open with an empty parent id and an empty name opens the course by its id
        // alone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class)
                .putExtra("direct_course_open", true).putExtra("course_id_main", courseId)
                .putExtra("course_parent_id", "").putExtra("course_name", "");
        SubCatActivity activity = Robolectric.buildActivity(SubCatActivity.class, intent).setup().visible().get();
        // Waiting for the buy bar makes every test start only after the course detail has loaded.
        Wait.until(() -> activity.binding.purchaseLayout.mainBuyNow.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The shipped course's purchase screen, then its buy button: the address sheet. */
    private static RecyclerView addressSheet(SubCatActivity activity) {
        // The first purchaseNow click only navigates to the purchase fragment and a second opens
        // the sheet, so on a repeat visit the first click is skipped.
        if (activity.navController.getCurrentDestination().getId() != R.id.coursePurchaseFragment) {
            click(activity.binding.purchaseLayout.purchaseNow);
            Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.coursePurchaseFragment);
        }
        click(activity.binding.purchaseLayout.purchaseNow);
        Wait.until(() -> activity.getBottomSheetDialog() != null && activity.getBottomSheetDialog().isShowing());
        // Returns the address list; its root view also holds the add and proceed buttons the tests
        // click.
        return activity.getBottomSheetDialog().findViewById(R.id.address_reyccler);
    }

    /** The shown dialog that holds the view (a loader may show above it). */
    private static Dialog dialogWith(int id) {
        Wait.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(id) != null));
        // reduce keeps the last match, which is the most recently shown dialog with the view; get
        // cannot come up empty because the wait above saw a match.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(id) != null).reduce((a, b) -> b).get();
    }

    private JsonObject storedAddress(int i) {
        // Reads the address object inside entry i of the fake backend's list, which is how the
        // tests see what the screen sent.
        return backend.data.getAsJsonArray("addresses").get(i).getAsJsonObject().getAsJsonObject("address");
    }

    @Test
    public void aChosenPlanGoesOnToThePayment() throws Exception {
        signIn();
        SubCatActivity activity = course("106");
        assertEquals("Subscribe", activity.binding.purchaseLayout.purchaseNow.getText().toString());
        click(activity.binding.purchaseLayout.purchaseNow);
        Dialog sheet = dialogWith(R.id.recycler_view_validy);
        RecyclerView plans = sheet.findViewById(R.id.recycler_view_validy);
        // Row 0 is the monthly plan; clicking row 1 picks the plan with id 62.
        assertTrue(Views.shows(Views.row(plans, 0), "Monthly"));
        click(Views.row(plans, 1).findViewById(R.id.cvrParent));
        assertEquals("62", activity.getSubscribeModel().getId());

        click(sheet.findViewById(R.id.buy_now));
        Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.coursePurchaseFragment);
        // ₹ 1179 is the chosen plan's price, and the order created below must carry the same
        // amount for course 106.
        assertTrue(Views.shows(activity.binding.purchaseLayout.getRoot(), "₹ 1179 /-"));
        click(activity.binding.purchaseLayout.purchaseNow);
        Wait.until(() -> !activity.getPreTransactionId().isEmpty());
        JsonObject order = backend.data.getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("106", order.get("course_id").getAsString());
        assertEquals(1179.0, order.get("amount").getAsDouble(), 0);
        // The next started activity must be the Razorpay checkout, which is recorded but not run.
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAddedAddressIsChosenForThePurchase() throws Exception {
        signIn();
        SubCatActivity activity = course("107");
        click(addressSheet(activity).getRootView().findViewById(R.id.addaddress));
        Dialog form = dialogWith(R.id.btn_submit);
        // The cities must be loaded before the city popup opens, or the popup would have no item
        // to pick.
        Wait.until(() -> activity.getCitiesCities() != null);
        ((EditText) form.findViewById(R.id.name)).setText("Demo Learner");
        ((EditText) form.findViewById(R.id.address1)).setText("5 Lake Road");
        ((EditText) form.findViewById(R.id.pincode)).setText("110075");
        ((EditText) form.findViewById(R.id.mobile)).setText("9876543210");
        click(form.findViewById(R.id.city));
        PopupMenu cities = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with item 1, which the assertion below expects to
        // store Dwarka as the city.
        shadowOf(cities).getOnMenuItemClickListener().onMenuItemClick(cities.getMenu().getItem(1));
        click(form.findViewById(R.id.btn_submit));
        // The stored list grows from one address to two.
        Wait.until(() -> backend.data.getAsJsonArray("addresses").size() == 2);
        assertEquals("Dwarka", storedAddress(1).get("city").getAsString());

        RecyclerView list = addressSheet(activity);
        // Row 1 is the address just added; proceed applies it to the purchase screen along with
        // its delivery price.
        click(Views.row(list, 1));
        click(list.getRootView().findViewById(R.id.proceed));
        View screen = activity.getWindow().getDecorView();
        Wait.until(() -> ((TextView) screen.findViewById(R.id.address)).getText().toString().contains("5 Lake Road"));
        assertEquals("₹ 60", ((TextView) screen.findViewById(R.id.delivery_price)).getText().toString());
    }

    @Test
    public void anAddressIsEditedThenDeleted() throws Exception {
        signIn();
        SubCatActivity activity = course("107");
        // Row 0 is the one address stored before the test; its edit button opens the form filled
        // from it.
        click(Views.row(addressSheet(activity), 0).findViewById(R.id.address_edit));
        Dialog form = dialogWith(R.id.btn_submit);
        assertEquals("12 Park Street", ((EditText) form.findViewById(R.id.address1)).getText().toString());
        ((EditText) form.findViewById(R.id.address1)).setText("14 Park Street");
        click(form.findViewById(R.id.btn_submit));
        Wait.until(() -> storedAddress(0).get("addressOne").getAsString().equals("14 Park Street"));

        RecyclerView list = addressSheet(activity);
        // Reopening the sheet reloads the list, and its first row still shows the same name after
        // the edit.
        assertTrue(Views.shows(Views.row(list, 0), "Demo Learner"));
        click(Views.row(list, 0).findViewById(R.id.address_delete));
        // Confirms the delete dialog with its positive button; the stored list must then empty,
        // and the adapter after it.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Wait.until(() -> backend.data.getAsJsonArray("addresses").size() == 0);
        Wait.until(() -> list.getAdapter().getItemCount() == 0);
    }
}
