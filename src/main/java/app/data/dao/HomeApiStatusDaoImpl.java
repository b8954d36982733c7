/*
 * Deletes every row of HomeApiStatusTable for HomeApiStatusDao, holding the Room database and one
 * pooled DELETE statement that deleteAll borrows and returns.
 */
package app.data.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HomeApiStatusDaoImpl implements HomeApiStatusDao {
    public final RoomDatabase __db;

    public final SharedSQLiteStatement __deleteAllStatement;


    public HomeApiStatusDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM HomeApiStatusTable";
                return _query;
            }
        };
    }


    /**
     * executeUpdateDelete returns the number of removed rows, and that count is discarded; an
     * already empty table just changes zero rows, and the method still commits.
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
