/*
 * On a click, finds the screen currently shown inside SubCatActivity's navigation host and starts
 * sharing from it: share is called for a CourseDetailsFragment and shareCourse for a
 * ComboCourseDetailsFragment. Nothing happens for any other fragment or when no fragment is found.
 */
package app.theme.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.myapp.android.R;
import com.myapp.android.courses.fragment.ComboCourseDetailsFragment;
import com.myapp.android.courses.fragment.CourseDetailsFragment;
import com.myapp.android.theme.activity.SubCatActivity;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ShowCourseDetailsListener implements View.OnClickListener {

    public final SubCatActivity activity;

    public ShowCourseDetailsListener(SubCatActivity subCatActivity) {
        super();
        activity = subCatActivity;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity host = activity;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Fragment fragment = host.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        FragmentManager childFragmentManager;
        List<Fragment> list;
        Fragment obj;
        if (fragment != null && (childFragmentManager = fragment.getChildFragmentManager()) != null
                && (list = childFragmentManager.getFragments()) != null) {
            // The first child fragment is taken as the current screen; an empty child list throws
            // IndexOutOfBoundsException here.
            obj = list.get(0);
        } else {
            obj = null;
        }
        // A null obj fails both instanceof checks, so the click then does nothing.
        if (obj instanceof CourseDetailsFragment) {
            ((CourseDetailsFragment) obj).share();
        } else if (obj instanceof ComboCourseDetailsFragment) {
            ((ComboCourseDetailsFragment) obj).shareCourse();
        }
    }
}
