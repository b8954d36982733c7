/*
 * Declares per-user lookup, insert, delete and purchase marking of cached course details. It also
 * declares a text update matched by course and parent course rather than by user.
 */
package app.data.dao;

import com.myapp.android.table.CourseDetailTable;

/**
 * Each user's cached course details (CourseDetailTable).
 */
public interface CourseDetailDao {
    CourseDetailTable getCourseDetail(String courseId, String userId);

    long insert(CourseDetailTable courseDetailTable);

    void deleteCourse(String courseId, String userId);

    void updateCourseDetails(String courseDescription, String l1, String l2, String l3, String l4,
                             String tag, String courseId, String parentCourseId);

    void markPurchased(String courseId, String userId);
}
