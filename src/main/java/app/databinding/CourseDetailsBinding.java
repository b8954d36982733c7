/*
 * Wraps an already inflated view tree and exposes typed references to the course detail screen's
 * header (title, author, image, validity card and label), its scroll container, share icon, tab
 * bar and ViewPager2. The class has no inflate method, so the caller inflates the layout and
 * passes its root to bind. bind checks each id in turn and reports the first one missing. The
 * no_data_found view is wrapped through EmptyStateBinding.bind, so noDataFound is a nested binding
 * rather than a plain view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.myapp.android.R;

/** Binding for fragment_course_details (the course detail screen). */
public final class CourseDetailsBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView authorName;
    @NonNull
    public final CardView cardValidity;
    @NonNull
    public final LinearLayout courseContent;
    @NonNull
    public final ImageView courseImage;
    @NonNull
    public final TextView courseTitle;
    @NonNull
    public final NestedScrollView nestedscrollview;
    /**
     * A nested binding built from the no_data_found view, not a View itself.
     */
    @NonNull
    public final EmptyStateBinding noDataFound;
    @NonNull
    public final ImageView share;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView toolbarTitleTV;
    @NonNull
    public final TextView tvValidity;
    @NonNull
    public final ViewPager2 viewPager;

    private CourseDetailsBinding(@NonNull RelativeLayout root, @NonNull TextView authorName,
            @NonNull CardView cardValidity, @NonNull LinearLayout courseContent,
            @NonNull ImageView courseImage, @NonNull TextView courseTitle,
            @NonNull NestedScrollView nestedscrollview, @NonNull EmptyStateBinding noDataFound,
            @NonNull ImageView share, @NonNull TabLayout tabLayout, @NonNull TextView toolbarTitleTV,
            @NonNull TextView tvValidity, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.authorName = authorName;
        this.cardValidity = cardValidity;
        this.courseContent = courseContent;
        this.courseImage = courseImage;
        this.courseTitle = courseTitle;
        this.nestedscrollview = nestedscrollview;
        this.noDataFound = noDataFound;
        this.share = share;
        this.tabLayout = tabLayout;
        this.toolbarTitleTV = toolbarTitleTV;
        this.tvValidity = tvValidity;
        this.viewPager = viewPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CourseDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and set id before each one, so after a break id names the
        // first view that was missing.
        missingId: {
            id = R.id.author_name;
            TextView authorName = rootView.findViewById(id);
            if (authorName == null) break missingId;
            id = R.id.card_validity;
            CardView cardValidity = rootView.findViewById(id);
            if (cardValidity == null) break missingId;
            id = R.id.course_content;
            LinearLayout courseContent = rootView.findViewById(id);
            if (courseContent == null) break missingId;
            id = R.id.course_image;
            ImageView courseImage = rootView.findViewById(id);
            if (courseImage == null) break missingId;
            id = R.id.course_title;
            TextView courseTitle = rootView.findViewById(id);
            if (courseTitle == null) break missingId;
            id = R.id.nestedscrollview;
            NestedScrollView nestedscrollview = rootView.findViewById(id);
            if (nestedscrollview == null) break missingId;
            id = R.id.no_data_found;
            // Found as a plain View and then wrapped by EmptyStateBinding.bind below.
            View noDataFound = rootView.findViewById(id);
            if (noDataFound == null) break missingId;
            // Any exception from EmptyStateBinding.bind propagates from here, before the remaining
            // ids are checked.
            EmptyStateBinding binding_noDataFound = EmptyStateBinding.bind(noDataFound);
            id = R.id.share;
            ImageView share = rootView.findViewById(id);
            if (share == null) break missingId;
            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) break missingId;
            id = R.id.toolbarTitleTV;
            TextView toolbarTitleTV = rootView.findViewById(id);
            if (toolbarTitleTV == null) break missingId;
            id = R.id.tv_validity;
            TextView tvValidity = rootView.findViewById(id);
            if (tvValidity == null) break missingId;
            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) break missingId;
            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new CourseDetailsBinding((RelativeLayout) rootView, authorName, cardValidity,
                    courseContent, courseImage, courseTitle, nestedscrollview, binding_noDataFound,
                    share, tabLayout, toolbarTitleTV, tvValidity, viewPager);
        }
        // Reached only through a break. For example, if only the view_pager view is absent, every
        // earlier check passes, id holds R.id.view_pager and the message ends with its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
