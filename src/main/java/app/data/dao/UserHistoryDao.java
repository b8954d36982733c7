package app.data.dao;

import com.myapp.android.table.UserHistroyTable;

/**
 * The documents each user opened (UserHistroyTable).
 */
public interface UserHistoryDao {
    /**
     * The implementation replaces an existing row on conflict instead of failing.
     */
    void insertUserHistory(UserHistroyTable userHistroyTable);
}
