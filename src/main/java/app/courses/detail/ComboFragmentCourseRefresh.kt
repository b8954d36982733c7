/*
 * Reloads the fragment's batch data for its main course id; the loader calls it on the main
 * thread.
 */
package app.courses.detail

import com.myapp.android.courses.fragment.ComboFragment

internal class ComboFragmentCourseRefresh(private val fragment: ComboFragment) {
    suspend operator fun invoke() {
        // Load Batch Data
        fragment.loadBatchData(fragment.getMainCourseId())
    }
}
