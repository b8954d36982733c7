/*
 * Runs the action for a tapped menu entry of the theme activity, chosen by the entry's type code
 * string. Depending on the code it opens another screen with the activity's slide animation,
 * starts a share chooser with a recommendation text, shows a contact bottom sheet built from
 * support details stored in preferences, or opens the logout confirmation. A null or unmatched
 * code does nothing. The menu and activity are captured at construction, so the runnable can be
 * posted and run later.
 */
package app.theme.listeners;

import android.content.Intent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.EmailClickListener;
import app.util.PreferencesHelper;
import app.util.SupportOptionsListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.myapp.android.R;
import com.myapp.android.appDetailsDesc.AppDetailsActivity;
import com.myapp.android.helpDesk.HelpDeskActivity;
import com.myapp.android.home.model.Menu;
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity;
import com.myapp.android.pdfvideodownload.activity.activity.ViewPagerPdfDownloadActivity;
import com.myapp.android.purchasehistory.PurchaseHistoryNewActivity;
import com.myapp.android.theme.activity.ThemeActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class MenuItemRunnable implements Runnable {
    public final Menu menu;
    public final ThemeActivity activity;

    public MenuItemRunnable(Menu menu, ThemeActivity activity) {
        this.menu = menu;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Menu menu = this.menu;
        ThemeActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(menu, "$menu");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String type_code = menu.getType_code();
        // A string switch compares with equals, so codes must match exactly. The null guard is
        // needed because switching on a null string throws.
        if (type_code != null) {
            switch (type_code) {
                case "1":
                    // Code 1 goes through the AppUtils launcher instead of the startActivity call
                    // plus slide animation that the other screen codes use.
                    AppUtils.launchActivity(new Intent(activity, ViewPagerPdfDownloadActivity.class), activity);
                    return;
                case "3":
                    activity.startActivity(new Intent(activity, MyAppLiveTestActivity.class));
                    activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    return;
                case "25":
                    activity.startActivity(new Intent(activity, HelpDeskActivity.class));
                    activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    return;
                case "15":
                    activity.startActivity(new Intent(activity, PurchaseHistoryNewActivity.class));
                    activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    return;
                case "6":
                    // Any exception from building or starting the chooser is swallowed, so the tap
                    // just ends.
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "SAMPLEACADEMY/");
                        intent.putExtra(Intent.EXTRA_TEXT, "\nI recommend you to learn from next-gen Smart courses. Uncover a whole new way of learning with SAMPLEACADEMY/. Learn & practice tests and much more. Download " + "https://play.google.com/store/apps/details?id=" + "com.sampleacademy.apps" + "" + " and start learning now");
                        activity.startActivity(Intent.createChooser(intent, "choose one"));
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                case "5":
                    // Code 5 builds a new contact sheet each time it runs, and nothing is reused
                    // between taps.
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.videosheetDialogTheme);
                    bottomSheetDialog.setContentView(R.layout.fragment_contactus_bottom_sheet);
                    Window window = bottomSheetDialog.getWindow();
                    // requireNonNull throws if the dialog has no window, before the animation
                    // style is set.
                    Objects.requireNonNull(window);
                    window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    bottomSheetDialog.setCancelable(true);
                    bottomSheetDialog.setCanceledOnTouchOutside(true);
                    // design_bottom_sheet is the Material library's container view inside the
                    // dialog. Expanding it and turning off hiding keeps the sheet fully open until
                    // it is cancelled by back or by a tap outside.
                    BottomSheetBehavior<FrameLayout> smoothScroll_bottomsheet = (BottomSheetBehavior<FrameLayout>) BottomSheetBehavior.from((FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet));
                    smoothScroll_bottomsheet.setHideable(false);
                    smoothScroll_bottomsheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                    LinearLayout ll_call = bottomSheetDialog.findViewById(R.id.bottomSheetBtnCall);
                    LinearLayout ll_email = bottomSheetDialog.findViewById(R.id.bottomSheetBtnEmail);
                    TextView tv_contacts = bottomSheetDialog.findViewById(R.id.supportContacts);
                    TextView tv_email = bottomSheetDialog.findViewById(R.id.supportEmail);
                    // Support details come from a JSON string stored under "help". A missing key
                    // gives an empty string, which fails to parse and leaves both mobile and email
                    // empty. If mobile parses but email is absent, only the email stays empty.
                    String json_help = PreferencesHelper.getInstance().preferences.getString("help", "");
                    String mobile = "";
                    String email = mobile;
                    try {
                        JSONObject json_json = new JSONObject(json_help);
                        mobile = json_json.getString("mobile");
                        email = json_json.getString("email");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The mobile field may hold two numbers separated by a comma
                    String secondary = null;
                    try {
                        // Example: "A,B" gives mobile A and secondary B, while "A" gives mobile A
                        // and an empty secondary. Parts after the second are ignored.
                        String[] mob_array = mobile.split(",");
                        try {
                            if (mob_array.length > 1) {
                                secondary = mob_array[1];
                                mobile = mob_array[0];
                            } else {
                                mobile = mob_array[0];
                                secondary = "";
                            }
                        } catch (Exception e) {
                            secondary = "";
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String contacts = "";
                    // A value counts as unusable when it is empty or equals NA in any case. If
                    // both are usable the text is "mobile , secondary", if only one is usable it
                    // is that one, and if neither is usable it is empty.
                    if (mobile.isEmpty() || mobile.equalsIgnoreCase("NA") || secondary.isEmpty() || secondary.equalsIgnoreCase("NA")) {
                        if (mobile.isEmpty() || mobile.equalsIgnoreCase("NA")) {
                            if (!secondary.isEmpty() && !secondary.equalsIgnoreCase("NA")) {
                                contacts = secondary;
                            }
                        } else {
                            contacts = mobile;
                        }
                    } else {
                        contacts = mobile + " , " + secondary;
                    }
                    if (tv_contacts != null) {
                        tv_contacts.setText(contacts);
                    }
                    // When the email is empty or NA, the email label keeps its layout text.
                    if (!email.isEmpty() && !email.equalsIgnoreCase("NA") && tv_email != null) {
                        tv_email.setText(email);
                    }
                    // Both button listeners get the raw mobile, secondary and email values, even
                    // when they are NA or empty, along with the sheet itself.
                    ll_call.setOnClickListener(new SupportOptionsListener(activity, mobile, secondary, bottomSheetDialog));
                    ll_email.setOnClickListener(new EmailClickListener(activity, email, bottomSheetDialog));
                    if (!bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.show();
                        return;
                    }
                    return;
                case "9":
                    // Code 9 registers the activity as its own logout callback before showing the
                    // confirmation dialog with the localized title and message.
                    activity.setLogoutInterface(activity);
                    String message = activity.getString(R.string.logout_confirmation_message);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.logout_confirmation_message)");
                    String title = activity.getString(R.string.logout_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.logout_title)");
                    activity.exitLogoutDialog(activity, message, title);
                    return;
                case "21":
                    // Codes 21, 22 and 23 open the same details screen and differ only in the
                    // title extra and the api_url extra passed to it.
                    Intent termsIntent = new Intent(activity, AppDetailsActivity.class);
                    termsIntent.putExtra("title", "Terms of Service");
                    termsIntent.putExtra("api_url", "https://api.sampleacademy.example/index.php/api/master_hit/terms");
                    activity.startActivity(termsIntent);
                    activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    return;
                case "22":
                    Intent privacyIntent = new Intent(activity, AppDetailsActivity.class);
                    privacyIntent.putExtra("title", "Privacy Policy");
                    privacyIntent.putExtra("api_url", "https://api.sampleacademy.example/index.php/api/master_hit/policies");
                    activity.startActivity(privacyIntent);
                    activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    return;
                case "23":
                    Intent aboutIntent = new Intent(activity, AppDetailsActivity.class);
                    aboutIntent.putExtra("title", "About");
                    aboutIntent.putExtra("api_url", "https://api.sampleacademy.example/index.php/api/master_hit/about");
                    activity.startActivity(aboutIntent);
                    activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    return;
                // Every other code is ignored.
                default:
                    return;
            }
        }
    }
}
