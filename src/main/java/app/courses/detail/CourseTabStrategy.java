/*
 * Configures each tab that a TabLayoutMediator creates on the course-details screen. The label
 * comes from the name array at the tab's position, and the details binding's view pager is moved
 * to that tab.
 */
package app.courses.detail;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.courses.fragment.CourseDetailsFragment;

import app.databinding.CourseDetailsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CourseTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] tabNames;
    public final CourseDetailsBinding binding;

    public CourseTabStrategy(String[] tabNames, @NonNull CourseDetailsBinding binding) {
        this.tabNames = tabNames;
        this.binding = binding;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        String[] tabArray = this.tabNames;
        CourseDetailsBinding detailsBinding = this.binding;
        String purchased = CourseDetailsFragment.purchased;
        // These checks throw if either captured value or the tab is null, before any tab is
        // changed.
        Intrinsics.checkNotNullParameter(tabArray, "$tabArray");
        Intrinsics.checkNotNullParameter(detailsBinding, "$this_with");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Throws ArrayIndexOutOfBoundsException when position is at or past tabNames.length, so
        // the array must cover every page of the pager.
        tab.setText(tabArray[position]);
        // Asks the pager to scroll smoothly to the tab's position once the tab has a valid position.
        if (tab.getPosition() != TabLayout.Tab.INVALID_POSITION) {
            detailsBinding.viewPager.setCurrentItem(tab.getPosition(), true);
        }
    }
}
