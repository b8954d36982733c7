/*
 * A TimerTask that, when its Timer fires, has a CourseDetailsFragment fetch course details from a
 * fixed course-detail URL with fixed arguments.
 */
package app.courses.detail;

import androidx.annotation.NonNull;

import com.myapp.android.courses.fragment.CourseDetailsFragment;

import java.util.TimerTask;

public final class CourseDetailsRefreshTask extends TimerTask {
    public final CourseDetailsFragment fragment;

    public CourseDetailsRefreshTask(@NonNull CourseDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.fetchCourseDetails("https://api.coursehub.example/index.php/api/course_deprecated/get_course_detail", "", false, false);
    }
}
