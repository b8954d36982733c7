package app.data.dao;

import com.myapp.android.table.UserWiseCourseTable;

/**
 * The courses each user opened (UserWiseCourseTable).
 */
public interface UserWiseCourseDao {
    boolean hasCourse(String userId, String metaId);

    /**
     * Returns the new row's ID; a constraint conflict throws instead.
     */
    long insert(UserWiseCourseTable userWiseCourseTable);
}
