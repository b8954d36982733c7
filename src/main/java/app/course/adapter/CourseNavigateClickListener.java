/*
 * Runs when a subject card from SubjectListAdapter is tapped. It reads the navigation values
 * stored on the adapter and the tapped Lists item, packs them into a Bundle and navigates from the
 * subject screen to the topic screen. Offline it only shows a long no-connection toast. Online it
 * navigates only when the adapter's isSkip is exactly "0"; any other value, including null, does
 * nothing.
 */
package app.course.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.model.courses.Lists;

import androidx.navigation.Navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Tap handler for a course row in SubjectListAdapter. With a network, it opens the topic screen.
 */
public final class CourseNavigateClickListener extends Lambda implements Function1 {
    public final SubjectListAdapter adapter;
    public final Lists course;

    public CourseNavigateClickListener(SubjectListAdapter adapter, Lists course) {
        super(1);
        this.adapter = adapter;
        this.course = course;
    }

    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        // Network state is checked when the tap happens, not when the row is bound, so the same
        // card can navigate or show the toast depending on the moment.
        if (AppUtils.isNetworkAvailable(this.adapter.context)) {
            if (Intrinsics.areEqual(this.adapter.isSkip, "0")) {
                Bundle bundle = new Bundle();
                bundle.putString("isSkip", this.adapter.isSkip);
                bundle.putString("tile_id", this.adapter.tileId);
                bundle.putString("revert_api", this.adapter.revertApi);
                bundle.putString("subject_id", this.course.getId());
                bundle.putString("subject_name", this.course.getTitle());
                bundle.putString("course_id_main", this.adapter.mainCourseId);
                bundle.putString("course_parent_id", this.adapter.parentCourseId);
                // The item's nested list goes to the next screen as one JSON string built by Gson.
                bundle.putString("meta", new Gson().toJson(this.course.getList()));
                Navigation.findNavController(view).navigate(R.id.action_subjectFragment_to_topicFragment, bundle);

            }
        } else {
            AppUtils.showToast(this.adapter.context, this.adapter.context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
        }
        return Unit.INSTANCE;
    }
}
