/*
 * Gives Gson the full generic type CourseDetailTable? so apiCourseData can deserialize the
 * course_detail object.
 */
package app.courses.detail

import com.google.gson.reflect.TypeToken
import com.myapp.android.table.CourseDetailTable

class CourseDetailTypeToken : TypeToken<CourseDetailTable?>()
