/*
 * Holds typed references to a layout rooted at a NestedScrollView, with several RecyclerViews, a
 * RelativeLayout, a TextView and an included layout wrapped in a NoDataFoundBinding. bind looks up
 * the child views by ID in a fixed order and wraps the included view with NoDataFoundBinding.bind.
 * It then passes the results by position to the constructor, and the first missing ID ends in a
 * NullPointerException naming it. Most views are stored under two field names, such as filterMain
 * and llContentType, which refer to one object.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

public final class NestedScrollBinding {
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Holds the RelativeLayout found under R.id.ll_content_type, which is also held as
     * llContentType.
     */
    @NonNull
    public final RelativeLayout filterMain;

    /**
     * The binding built from the view under R.id.noDataFoundLayout. noDataFoundLayout is the same
     * object.
     */
    @NonNull
    public final NoDataFoundBinding noDataFound;

    /**
     * Holds the RecyclerView found under R.id.rv_category, which is also held as rvCategory.
     */
    @NonNull
    public final RecyclerView motherTongues;

    /**
     * Holds the RecyclerView found under R.id.rv_course_list, which is also held as rvCourseList.
     */
    @NonNull
    public final RecyclerView states;

    /**
     * Holds the RecyclerView found under R.id.rv_followers, which is also held as rvFollowers.
     */
    @NonNull
    public final RecyclerView disabilities;

    /**
     * Holds the RecyclerView found under R.id.rv_main_category, which is also held as
     * rvMainCategory.
     */
    @NonNull
    public final RecyclerView schemes;

    /**
     * Holds the TextView found under R.id.tv_view_all, which is also held as tvViewAll.
     */
    @NonNull
    public final TextView applyFilter;

    @NonNull
    public final NestedScrollView root;

    /**
     * From here on, each field is a second name for a view or binding held above, set from the
     * same constructor parameter.
     */
    @NonNull
    public final RelativeLayout llContentType;

    @NonNull
    public final NoDataFoundBinding noDataFoundLayout;

    @NonNull
    public final RecyclerView rvCategory;

    @NonNull
    public final RecyclerView rvCourseList;

    @NonNull
    public final RecyclerView rvFollowers;

    @NonNull
    public final RecyclerView rvMainCategory;

    @NonNull
    public final TextView tvViewAll;

    /**
     * Parameters are positional, and bind fills them from IDs with other names. For example,
     * motherTongues receives R.id.rv_category and schemes receives R.id.rv_main_category. Five
     * adjacent RecyclerView parameters mean a reordered call still compiles but binds the wrong
     * lists.
     */
    public NestedScrollBinding(@NonNull NestedScrollView rootView,
            @NonNull RelativeLayout filterMain,
            @NonNull NoDataFoundBinding noDataFound, @NonNull RecyclerView motherTongues,
            @NonNull RecyclerView states, @NonNull RecyclerView languages,
            @NonNull RecyclerView disabilities, @NonNull RecyclerView schemes,
            @NonNull TextView applyFilter) {
        this.rootView = rootView;
        this.filterMain = filterMain;
        this.noDataFound = noDataFound;
        this.motherTongues = motherTongues;
        this.states = states;
        this.disabilities = disabilities;
        this.schemes = schemes;
        this.applyFilter = applyFilter;
        this.root = rootView;
        this.llContentType = filterMain;
        this.noDataFoundLayout = noDataFound;
        this.rvCategory = motherTongues;
        this.rvCourseList = states;
        this.rvFollowers = disabilities;
        this.rvMainCategory = schemes;
        this.tvViewAll = applyFilter;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static NestedScrollBinding bind(@NonNull View rootView) {
        int id;
        // Any null check breaks out of this block with id holding the failing lookup's ID. For
        // example, if rv_category is present but rv_course_list is not, the message names
        // rv_course_list.
        missingId: {
            id = R.id.ll_content_type;
            RelativeLayout llContentType = rootView.findViewById(id);
            if (llContentType == null) {
                break missingId;
            }

            id = R.id.noDataFoundLayout;
            // Looked up as a plain View because it is the root of an included layout. It is then
            // handed to NoDataFoundBinding.bind.
            View noDataFoundLayout = rootView.findViewById(id);
            if (noDataFoundLayout == null) {
                break missingId;
            }
            // Runs only after the null check, so the included binding never receives null. Any
            // exception it throws leaves this method directly rather than through the missingId
            // path.
            NoDataFoundBinding binding_noDataFoundLayout = NoDataFoundBinding.bind(noDataFoundLayout);

            id = R.id.rv_category;
            RecyclerView rvCategory = rootView.findViewById(id);
            if (rvCategory == null) {
                break missingId;
            }

            id = R.id.rv_course_list;
            RecyclerView rvCourseList = rootView.findViewById(id);
            if (rvCourseList == null) {
                break missingId;
            }

            // Checked like the other lookups, so a layout without R.id.languages fails to bind.
            id = R.id.languages;
            RecyclerView languages = rootView.findViewById(id);
            if (languages == null) {
                break missingId;
            }

            id = R.id.rv_followers;
            RecyclerView rvFollowers = rootView.findViewById(id);
            if (rvFollowers == null) {
                break missingId;
            }

            id = R.id.rv_main_category;
            RecyclerView rvMainCategory = rootView.findViewById(id);
            if (rvMainCategory == null) {
                break missingId;
            }

            id = R.id.tv_view_all;
            TextView tvViewAll = rootView.findViewById(id);
            if (tvViewAll == null) {
                break missingId;
            }

            // Arguments go in by position: llContentType fills filterMain, rvCategory fills
            // motherTongues, and tvViewAll fills applyFilter. The cast throws ClassCastException
            // if the root is not a NestedScrollView.
            return new NestedScrollBinding((NestedScrollView) rootView, llContentType,
                    binding_noDataFoundLayout, rvCategory, rvCourseList, languages, rvFollowers,
                    rvMainCategory, tvViewAll);
        }
        // Reached only after a break. getResourceName gives the ID's package:type/entry name for
        // the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
