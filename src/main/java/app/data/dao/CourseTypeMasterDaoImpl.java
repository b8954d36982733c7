/*
 * Clears CourseTypeMasterTable through Room: the constructor prepares one shared DELETE statement,
 * and deleteAll acquires it, executes it in a transaction and releases it.
 */
package app.data.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CourseTypeMasterDaoImpl implements CourseTypeMasterDao {
    public final RoomDatabase __db;

    public final SharedSQLiteStatement __deleteAllStatement;

    public CourseTypeMasterDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM CourseTypeMasterTable";
                return _query;
            }
        };
    }

    /**
     * endTransaction commits only after setTransactionSuccessful has run; if the delete throws,
     * the transaction rolls back and the statement is still released for the next caller.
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
