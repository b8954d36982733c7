/*
 * Saves a course-detail JSON payload for the current user and shows it in the
 * CourseDetailsFragment it extends. It first adds a user-course row through userWiseCourseDao when
 * hasCourse reports none. Then, only while the fragment's courseDetailTable is unset, it parses
 * "course_detail" with Gson, rewrites its ids, attaches the parsed tiles and replaces the stored
 * download row. Finally it switches to the main thread to render the course or show the empty
 * state.
 */
package app.courses.detail

import android.view.View
import com.google.gson.Gson
import com.myapp.android.courses.fragment.CourseDetailsFragment
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.table.UserWiseCourseTable
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

public suspend fun CourseDetailsFragment.apiCourseData(jObj: JSONObject) {
    // getJSONObject and getString throw JSONException when "course_detail" or its "id" is missing,
    // so nothing is written in that case.
    val wUserWiseCourseTable = myAppRoom.userWiseCourseDao().hasCourse(
        MyApp.userId,
        jObj.getJSONObject("course_detail").getString("id")
    )

    if (!wUserWiseCourseTable
    ) {
        // Created only when hasCourse returned false, so a repeated call for the same user and
        // course skips the insert.
        val userWiseCourseTable = UserWiseCourseTable()
        userWiseCourseTable.userid = MyApp.userId
        userWiseCourseTable.code = "ut_011"
        userWiseCourseTable.version = "0.000"
        userWiseCourseTable.exp = MyApp.timestamp.toString()
        userWiseCourseTable.meta_id = jObj.getJSONObject("course_detail").getString("id")
        myAppRoom.userWiseCourseDao().insert(userWiseCourseTable)
    }

    // Parsing runs only while courseDetailTable is unset, so a second call on the same fragment
    // leaves the loaded course untouched.
    if (runCatching { courseDetailTable }.isFailure) {
        courseDetailTable = Gson().fromJson(
            jObj.getJSONObject("course_detail").toString(),
            CourseDetailTypeToken().type
        )

        // Prefixes the parent id, e.g. parentCourseId "12" and course_id "45" become "12_45"; the
        // guard above means this runs once per loaded table.
        courseDetailTable.course_id = parentCourseId + "_" + this.courseDetailTable.course_id
        courseDetailTable.user_id = MyApp.userId
        // Deleting by the prefixed id and user before the insert below leaves one stored row
        // instead of adding a second.
        myAppRoom.downloadDao.deleteCourse(courseDetailTable.course_id, courseDetailTable.user_id)
        if (jObj.has("tiles")) {
            val tileList: MutableList<TileModel> = Gson().fromJson(
                jObj.getJSONArray("tiles").toString(),
                TileListTypeToken().type
            )
            // Pairs each Gson tile with the JSON tile at the same index and stores that tile's raw
            // "meta" object as text; a tile without "meta" throws here.
            for ((index, value) in tileList.withIndex()) {
                value.metaData = jObj.getJSONArray("tiles").getJSONObject(index).getJSONObject("meta").toString()
            }
            courseDetailTable.tileList = tileList
        }
        myAppRoom.downloadDao.insert(courseDetailTable)

        // The view updates must run on the main thread.
        withContext(Dispatchers.Main) {
            if (courseDetailTable.course_id.isNotEmpty()) {
                with(CourseDetailsFragment) { populateCourseDetails(courseDetailTable) }
            } else {
                binding!!.courseContent.visibility = View.GONE
                binding!!.noDataFound.noDataLayout.visibility = View.VISIBLE
            }
        }
    }


}
