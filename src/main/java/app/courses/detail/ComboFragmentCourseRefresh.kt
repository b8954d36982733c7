package app.courses.detail

import com.myapp.android.courses.fragment.ComboFragment

/**
 * Reloads batch data for the main course on the fragment.
 */
internal class ComboFragmentCourseRefresh(private val f: ComboFragment) {
    suspend operator fun invoke() {
        // Load Batch Data
        f.loadBatchData(f.getMainCourseId())
    }
}
