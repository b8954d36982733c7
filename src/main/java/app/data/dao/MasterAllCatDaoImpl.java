package app.data.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MasterAllCatDaoImpl implements MasterAllCatDao {
    public final RoomDatabase __db;

    public final SharedSQLiteStatement __deleteAllStatement;


    public MasterAllCatDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The table name is spelled MasteAllCatTable and must match the schema exactly, or
                // the delete fails.
                final String _query = "DELETE FROM MasteAllCatTable";
                return _query;
            }
        };
    }

    public void deleteAll() {
        // The statement is returned in finally, and the transaction rolls back unless the delete
        // completes.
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
