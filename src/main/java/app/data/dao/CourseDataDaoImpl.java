/*
 * Empties CourseDataTable for CourseDataDao: the constructor builds a reusable DELETE statement
 * bound to the given Room database, and deleteAll borrows that statement, runs it inside a
 * transaction and hands it back.
 */
package app.data.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CourseDataDaoImpl implements CourseDataDao {
    public final RoomDatabase __db;

    public final SharedSQLiteStatement __deleteAllStatement;


    public CourseDataDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        new AtomicBoolean(false);

        // Room compiles the SQL from createQuery the first time the statement is acquired, then
        // reuses that compiled statement on later calls.
        this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM CourseDataTable";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }


    /**
     * The DELETE has no WHERE clause, so it removes every row; release runs in finally, so a
     * failed delete does not leave the shared statement held.
     */
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = this.__deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteAllStatement.release(_stmt);
        }
    }
}
