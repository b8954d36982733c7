/*
 * Saves a course-detail JSON response for ComboFragment, then either reloads batch data or opens
 * the first content tile. It follows the same steps as ComboCourseDetailsLoader, but it always
 * reparses course_detail into the fragment and replaces any earlier table. Which ending runs
 * depends on fragment.isBatch.
 */
package app.courses.detail

import app.core.common.util.toast
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.courses.fragment.ComboFragment
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.table.UserWiseCourseTable
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class ComboFragmentCourseLoader(
    private val fragment: ComboFragment,
    private val json: JSONObject
) {
    suspend operator fun invoke() {

        // Save user-wise course record
        if (!fragment.myAppRoom.userWiseCourseDao()
                .hasCourse(MyApp.userId, json.getJSONObject("course_detail").getString("id"))
        ) {
            // Runs only when hasCourse finds no row for this user and course id; code and version
            // are fixed constants and exp takes the current app timestamp.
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

                // Parse Course Detail
        fragment.courseDetailTable = Gson().fromJson(
            json.getJSONObject("course_detail").toString(),
            ComboFragmentCourseDetailTableToken().type
        ) as CourseDetailTable

        // Prefix course id with parent course id
        fragment.courseDetailTable.course_id =
            "${fragment.parentCourseId}_${fragment.courseDetailTable.course_id}"
        // With parentCourseId 7 and a raw id 42, the id is now 7_42; this id and the current user
        // are what the delete below matches on.
        fragment.courseDetailTable.user_id = MyApp.userId

        // Clears any stored row for this id and user before the fresh copy is inserted.
        fragment.myAppRoom.downloadDao
            .deleteCourse(fragment.courseDetailTable.course_id, fragment.courseDetailTable.user_id)

        // Without a tiles array, tileList stays as Gson produced it from course_detail.
        if (json.has("tiles")) {
            // Parse Tile List
            val tileList =
                Gson().fromJson(
                    json.getJSONArray("tiles").toString(),
                    ComboFragmentTileListTypeToken().type
                ) as List<TileModel>

            // Add Meta Data Into Tile
            for ((index, model) in tileList.withIndex()) {
                // Tiles are matched to the raw array by position, so every tile needs a meta
                // object or getJSONObject throws JSONException; the meta is stored as a JSON
                // string.
                model.metaData =
                    json.getJSONArray("tiles").getJSONObject(index).getJSONObject("meta")
                        .toString()
            }
            fragment.courseDetailTable.tileList = tileList

        }

        fragment.myAppRoom.downloadDao
            .insert(fragment.courseDetailTable)

        // Batch screens reload their batch data on the main thread; for other screens, the saved
        // tiles decide which content is opened.
        if (fragment.isBatch) {
            withContext(Dispatchers.Main) {
                ComboFragmentCourseRefresh(fragment).invoke()
            }
        } else {
            // Keeps only tiles whose type is exactly "content", in stored order, so tagList[0] is
            // the response's first content tile.
            var tagList = ArrayList<TileModel>()
            tagList.addAll(
                fragment.courseDetailTable.tileList!!.filter {
                    it.type == "content"
                })
            // With no content tile, a not-found message is shown instead; both touch views, so
            // they run on the main thread.
            withContext(Dispatchers.Main) {
                if (tagList.isNotEmpty()) {
                    // The adapter receives the chosen tile together with the fragment's full combo
                    // list.
                    fragment.comboCourseAdapter.onTileClick(tagList[0], fragment.comboList)
                } else {
                    fragment.requireActivity().toast(fragment.getString(R.string.nodatafound))
                }
            }
        }

    }
}
