/*
 * Stores a course-detail JSON response for the current user and the fragment, then redraws the
 * screen. It adds a user-wise course row once per course id. Only when the fragment has no table
 * yet, it parses course_detail with Gson, attaches each tile's meta JSON and replaces the stored
 * row. It then hands off to ComboCourseDetailsRefresh on the main thread.
 */
package app.courses.detail

import com.google.gson.Gson
import com.myapp.android.courses.fragment.ComboCourseDetailsFragment
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.table.UserWiseCourseTable
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class ComboCourseDetailsLoader(
    private val fragment: ComboCourseDetailsFragment,
    private val json: JSONObject
) {
    /**
     * Database calls run on the caller's dispatcher; only the final refresh is moved to the main
     * thread.
     */
    suspend operator fun invoke() {

        // Save user-wise course record
        if (!fragment.myAppRoom.userWiseCourseDao()
                .hasCourse(MyApp.userId, json.getJSONObject("course_detail").getString("id"))
        ) {
            // Runs only when hasCourse finds no row for this user and course id, so repeated
            // responses add no duplicates; code and version are fixed constants and exp takes the
            // current app timestamp.
            val customerCoursesTable = UserWiseCourseTable()
            customerCoursesTable.userid = MyApp.userId
            customerCoursesTable.code = "ut_011"
            customerCoursesTable.version = "0.000"
            customerCoursesTable.exp = MyApp.timestamp.toString()
            customerCoursesTable.meta_id =
                json.getJSONObject("course_detail").getString("id")

            // Insert user-wise course
            fragment.myAppRoom.userWiseCourseDao()
                .insert(customerCoursesTable)
        }


        // Update Course Data
        // The course detail table may not be initialized yet
        val isLoaded = try {
            // Reading an uninitialized lateinit property throws
            // UninitializedPropertyAccessException, which the catch turns into false; a set but
            // null value also counts as not loaded.
            fragment.courseDetailTable != null
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
        // When a table is already present, the parse, store and refresh are all skipped, so later
        // responses do not overwrite it.
        if (!isLoaded) { // Not loaded yet

            // Parse Course Detail
            fragment.courseDetailTable = Gson().fromJson(
                json.getJSONObject("course_detail").toString(),
                CourseDetailTableToken().type
            ) as CourseDetailTable

            // Prefix course id with parent course id
            fragment.courseDetailTable!!.course_id =
                "${fragment.parentCourseId}_${fragment.courseDetailTable!!.course_id}"
            // With parentCourseId 7 and a raw id 42, the id is now 7_42; this id and the current
            // user are what the delete below matches on.
            fragment.courseDetailTable!!.user_id = MyApp.userId

            // Clears any stored row for this id and user before the fresh copy is inserted.
            fragment.myAppRoom.downloadDao
                .deleteCourse(fragment.courseDetailTable!!.course_id, fragment.courseDetailTable!!.user_id)

            // Without a tiles array, the table keeps whatever tileList Gson produced from
            // course_detail.
            if (json.has("tiles")) {
                // Parse Tile List
                val tileList =
                    Gson().fromJson(
                        json.getJSONArray("tiles").toString(),
                        TileListTypeToken().type
                    ) as List<TileModel>

                // Add Meta Data Into Tile
                for ((index, model) in tileList.withIndex()) {
                    // Tiles are matched to the raw array by position, so every tile must carry a
                    // meta object or getJSONObject throws JSONException; the meta is kept as a
                    // JSON string.
                    model.metaData =
                        json.getJSONArray("tiles").getJSONObject(index).getJSONObject("meta")
                            .toString()
                }
                fragment.courseDetailTable!!.tileList = tileList

            }

            fragment.myAppRoom.downloadDao
                .insert(fragment.courseDetailTable!!)

            // The refresh changes views, so it runs on the main thread while this call waits for
            // it.
            withContext(Dispatchers.Main) {
                ComboCourseDetailsRefresh(fragment).invoke()
            }
        }

    }
}
