package app.courses.detail;

import com.myapp.android.model.overview.Data;

import e.b.f.u0;

/**
 * Holds the overview fragment together with its data for the u0.a callback.
 */
public final class OverviewDataHolder implements u0.a {
    public final CourseOverViewFragment parent;
    public final Data data;

    public OverviewDataHolder(CourseOverViewFragment parent, Data data) {
        this.parent = parent;
        this.data = data;
    }
}
