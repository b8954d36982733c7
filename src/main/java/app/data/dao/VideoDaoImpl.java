/*
 * Implements the empty VideoDao contract; the constructor keeps the Room database and prepares a
 * shared DELETE statement for VideoTable.
 */
package app.data.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * No method uses the delete statement built here.
 */
public final class VideoDaoImpl implements VideoDao {
    public final RoomDatabase __db;

    public final SharedSQLiteStatement __deleteAllStatement;


    public VideoDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        // The SQL is compiled only when the statement is first acquired, so building it here sends
        // nothing to the database.
        this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM VideoTable";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }

}
