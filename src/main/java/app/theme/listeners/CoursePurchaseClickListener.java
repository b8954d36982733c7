/*
 * Handles the purchase button on SubCatActivity for one course. It first requires the stored user
 * profile to have a non-empty email and a non-empty name; otherwise it shows a toast and opens the
 * profile screen. With a complete profile it inspects the first child fragment of the navigation
 * host. Depending on that fragment, it either copies course, price and coin data into activity
 * fields and fires a network request, or navigates to CoursePurchaseFragment with the course
 * serialized into a bundle. Course type "7" takes its own path, which requests subscription
 * charges unless the purchase screen is already showing.
 */
package app.theme.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.core.common.util.CommonUtilKt;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.courses.fragment.AllCourseContentFragment;
import com.myapp.android.courses.fragment.ComboFragment;
import com.myapp.android.courses.fragment.CourseDetailsFragment;
import com.myapp.android.courses.fragment.CourseFaqFragment;
import com.myapp.android.courses.fragment.CoursePurchaseFragment;
import com.myapp.android.courses.fragment.MyAppSeconLayer;
import com.myapp.android.courses.fragment.SubjectFragment;
import com.myapp.android.courses.fragment.TopicFragment;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.profile.ProfileActivityNew;
import com.myapp.android.table.CourseDetailTable;
import com.myapp.android.theme.activity.SubCatActivity;
import com.myapp.android.theme.fragment.SearchCourseFragment;
import com.myapp.android.theme.fragment.SubCatCourseFragment;

import app.util.PreferencesHelper;

public final class CoursePurchaseClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    /**
     * Activity whose fields receive the course data and whose network call and nav controller
     * carry out the purchase step.
     */
    public final  SubCatActivity activity;
    /**
     * Course the button was bound to. It may be null, which sends the click to the non-"7" path.
     */
    public final  CourseDetailTable table;

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        final SubCatActivity subCatActivity = this.activity;
        final CourseDetailTable courseDetail = this.table;
        // Profile data stored in preferences; the checks below decide between starting a purchase
        // and showing the profile prompt.
        Data data = PreferencesHelper.getInstance().getUserData();
        String email = data.getEmail();
        if (email != null) {
            // An empty email counts as missing, so an email of "" ends in the profile prompt
            // below.
            if (email.length() == 0) {
                email = null;
            }

            if (email != null) {
                String name = data.getName();
                // The name must also be non-null and non-empty; otherwise control falls through to
                // the profile prompt.
                if (!(name == null || name.length() == 0)) {
                    androidx.fragment.app.FragmentManager fragmentManager = subCatActivity.getSupportFragmentManager();
                    Fragment hostFragment = fragmentManager.findFragmentById(R.id.nav_host_fragment);
                    // The current screen is taken to be the first fragment in the nav host's child
                    // fragment manager, and its type selects which branch runs.
                    Fragment fragment =  hostFragment != null && hostFragment.getChildFragmentManager()
                           != null&&hostFragment.getChildFragmentManager().getFragments() != null? hostFragment.getChildFragmentManager().getFragments().get(0):null;
                    Bundle bundle = new Bundle();
                    // Kotlin's nullable equals makes a null table or null course type compare
                    // unequal to "7"; the comparison is case-sensitive.
                    if (kotlin.text.StringsKt.equals(courseDetail!=null ? courseDetail.getCourse_type() : null, "7", false)) {
                        // On the purchase screen, the fragment's own course detail, not the
                        // captured table, supplies the title, image and coins.
                        if (fragment instanceof CoursePurchaseFragment) {
                            CoursePurchaseFragment  coursePurchaseFragment = (CoursePurchaseFragment)fragment;

                            String value = coursePurchaseFragment.getCourseDetail().getCourse_title();
                            Intrinsics.checkNotNullExpressionValue(value, "this.course_title");
                            subCatActivity.courseName = value;
                            value = coursePurchaseFragment.getCourseDetail().getDesc_header_image();
                            Intrinsics.checkNotNullExpressionValue(value, "this.desc_header_image");
                            subCatActivity.courseImage = value;
                            subCatActivity.coins = coursePurchaseFragment.getRedeemValue();

                            // Coupon price and tax overwrite coursePrice and courseTax only when
                            // the coupon id is not "0". With "0", both fields keep whatever values
                            // they already held.
                            if (!Intrinsics.areEqual(coursePurchaseFragment.getCouponId(), "0")) {
                                value = coursePurchaseFragment.getCoursesCoupon().getMrp();
                                Intrinsics.checkNotNullExpressionValue(value, "fragment.coursesCoupon.mrp");
                                subCatActivity.coursePrice = value;
                                value = coursePurchaseFragment.getCoursesCoupon().getTax();
                                Intrinsics.checkNotNullExpressionValue(value, "fragment.coursesCoupon.tax");
                                subCatActivity.courseTax = value;
                            }

                            // If the fragment's course type is "8", payment is requested only when
                            // the activity already has selected addresses; otherwise the address
                            // list is requested and no payment call happens on this click.
                            if (Intrinsics.areEqual(coursePurchaseFragment.getCourseDetail().getCourse_type(), "8")) {

                                if (!subCatActivity.selectedAddresses.isEmpty()) {
                                    subCatActivity.getNetworkCall().callApi("https://api.learnhub.example/index.php/api/payment/f_payment", "", true, false);
                                } else {
                                    subCatActivity.getNetworkCall().callApi("https://api.learnhub.example/index.php/api/users/get_my_addresses", "", true, false);
                                }
                            } else {
                                subCatActivity.getNetworkCall().callApi("https://api.learnhub.example/index.php/api/payment/f_payment", "", true, false);
                            }
                        } else {

                            // Off the purchase screen, earlier subscription entries are cleared
                            // before the subscription charges are requested.
                            activity.subscribeModels.clear();
                            activity.getNetworkCall().callApi("https://api.learnhub.example/index.php/api/payment/get_subscription_charges", "", true, false);
                        }
                    } else {
                        // The bundle is filled for every fragment type but is read only by the
                        // navigate calls below. Gson writes a null course as "null".
                        bundle.putString("courseDetail", new Gson().toJson(courseDetail));

                        // From the listing, search and all-content screens, the captured table
                        // supplies the course data and payment is requested directly, without
                        // visiting the purchase screen.
                        if ((fragment instanceof SubCatCourseFragment ? true : fragment instanceof SearchCourseFragment) ? true : fragment instanceof AllCourseContentFragment) {
                            if (courseDetail != null) {
                                subCatActivity.courseId = courseDetail.getCourse_id();
                                subCatActivity.currentCourse = courseDetail;
                                // Uses the first entry of the notes type list, so that list must
                                // hold at least one element.
                                subCatActivity.setNotesType(courseDetail.getNotes_type().get(0));
                                String detailValue = courseDetail.getCourse_title();
                                Intrinsics.checkNotNullExpressionValue(detailValue, "it.course_title");
                                subCatActivity.courseName = detailValue;
                                detailValue = courseDetail.getDesc_header_image();
                                Intrinsics.checkNotNullExpressionValue(detailValue, "it.desc_header_image");
                                subCatActivity.courseImage = detailValue;
                            }

                            subCatActivity.getNetworkCall().callApi("https://api.learnhub.example/index.php/api/payment/f_payment", "", true, false);
                        } else if (fragment instanceof CoursePurchaseFragment) {
                            CoursePurchaseFragment coursePurchaseFragment = (CoursePurchaseFragment)fragment;
                            String purchaseValue = coursePurchaseFragment.getCourseDetail().getCourse_title();
                            Intrinsics.checkNotNullExpressionValue(purchaseValue, "this.course_title");
                            subCatActivity.courseName = purchaseValue;
                            purchaseValue = coursePurchaseFragment.getCourseDetail().getDesc_header_image();
                            Intrinsics.checkNotNullExpressionValue(purchaseValue, "this.desc_header_image");
                            subCatActivity.courseImage = purchaseValue;

                            subCatActivity.coins = coursePurchaseFragment.getRedeemValue();

                            if (!Intrinsics.areEqual(coursePurchaseFragment.getCouponId(), "0")) {
                                purchaseValue = coursePurchaseFragment.getCoursesCoupon().getMrp();
                                Intrinsics.checkNotNullExpressionValue(purchaseValue, "fragment.coursesCoupon.mrp");
                                subCatActivity.coursePrice = purchaseValue;
                                purchaseValue = coursePurchaseFragment.getCoursesCoupon().getTax();
                                Intrinsics.checkNotNullExpressionValue(purchaseValue, "fragment.coursesCoupon.tax");
                                subCatActivity.courseTax = purchaseValue;
                            }

                            if (Intrinsics.areEqual(coursePurchaseFragment.getCourseDetail().getCourse_type(), "8")) {

                                if (!subCatActivity.selectedAddresses.isEmpty()) {
                                    subCatActivity.getNetworkCall().callApi("https://api.learnhub.example/index.php/api/payment/f_payment", "", true, false);
                                } else {
                                    subCatActivity.getNetworkCall().callApi("https://api.learnhub.example/index.php/api/users/get_my_addresses", "", true, false);
                                }
                            } else {
                                subCatActivity.getNetworkCall().callApi("https://api.learnhub.example/index.php/api/payment/f_payment", "", true, false);
                            }
                        } else if (fragment instanceof SubjectFragment) {
                            // Each remaining screen reaches the purchase screen through its own
                            // navigation action, carrying the course bundle. A fragment of any
                            // other type leads to no action.
                            subCatActivity.getNavController().navigate(R.id.action_subjectFragment_to_coursePurchaseFragment, bundle);
                        } else if (fragment instanceof TopicFragment) {
                            subCatActivity.getNavController().navigate(R.id.action_topicFragment_to_coursePurchaseFragment, bundle);
                        } else if (fragment instanceof CourseDetailsFragment) {
                            subCatActivity.getNavController().navigate(R.id.action_coursedetailfrgament_to_coursePurchaseFragment, bundle);
                        } else if (fragment instanceof MyAppSeconLayer) {
                            subCatActivity.getNavController().navigate(R.id.action_myAppSeconLayer_to_coursePurchaseFragment, bundle);
                        } else if (fragment instanceof ComboFragment) {
                            subCatActivity.getNavController().navigate(R.id.action_comboFragment_to_coursePurchaseFragment, bundle);
                        } else if (fragment instanceof CourseFaqFragment) {
                            subCatActivity.getNavController().navigate(R.id.action_courseFaqFragment_to_coursePurchaseFragment, bundle);
                        }
                    }

                    // Returning here skips the profile prompt below.
                    return Unit.INSTANCE;
                }
            }
        }

        // Profile is incomplete: ask the user to fill in the details first
        String message = activity.getString(R.string.filldetailspurchasecourse);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.filldetailspurchasecourse)");
        CommonUtilKt.toast(activity, message);

        // Opens the profile screen. The animation override is applied right after startActivity,
        // as overridePendingTransition requires.
        Intent intent = new Intent(activity, ProfileActivityNew.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        return Unit.INSTANCE;
    }

    public CoursePurchaseClickListener(final  SubCatActivity activity, final CourseDetailTable table) {
        super(1);
        this.activity = activity;
        this.table = table;
    }
}
