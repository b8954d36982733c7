/*
 * Gson type token that lets fromJson build a CourseDetailTable for ComboFragmentCourseLoader.
 */
package app.courses.detail

import com.google.gson.reflect.TypeToken
import com.myapp.android.table.CourseDetailTable

class ComboFragmentCourseDetailTableToken : TypeToken<CourseDetailTable>()
