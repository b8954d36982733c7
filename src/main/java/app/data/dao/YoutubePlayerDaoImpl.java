/*
 * Implements the empty YoutubePlayerDao contract by holding the Room database and a shared DELETE
 * statement for YoutubePlayerTable.
 */
package app.data.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class YoutubePlayerDaoImpl implements YoutubePlayerDao {
    public final RoomDatabase __db;

    public final SharedSQLiteStatement __deleteAllStatement;


    public YoutubePlayerDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        new AtomicBoolean(false);

        // createQuery runs only when the statement is first acquired, so constructing it sends no
        // SQL.
        this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM YoutubePlayerTable";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }


}
