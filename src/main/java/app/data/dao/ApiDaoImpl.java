/*
 * Stores and reads one row per API code and user in APITABLE, holding a timestamp and an interval,
 * all as text. Writes go through an insertion adapter built once in the constructor and run inside
 * a transaction. Reads take a pooled query, map the first matching row to an APITABLE and return
 * it, or null.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.APITABLE;

/**
 * Reads and writes the API cache table: when one API's reply was last fetched for a user.
 */
public final class ApiDaoImpl implements ApiDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<APITABLE> __insertionAdapterOfAPITABLE;

    /**
     * The adapter is built once and reused by every insert made through this object.
     */
    public ApiDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAPITABLE = new EntityInsertionAdapter<APITABLE>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `APITABLE` (`code`,`userid`,`timestamp`,`interval`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, APITABLE value) {
                // Each of the four getters may return null, so every slot binds either NULL or the
                // string. The slot numbers follow the column order in createQuery.
                if (value.getCode() == null) stmt.bindNull(1);
                else stmt.bindString(1, value.getCode());
                if (value.getUserid() == null) stmt.bindNull(2);
                else stmt.bindString(2, value.getUserid());
                if (value.getTimestamp() == null) stmt.bindNull(3);
                else stmt.bindString(3, value.getTimestamp());
                if (value.getInterval() == null) stmt.bindNull(4);
                else stmt.bindString(4, value.getInterval());
            }
        };
    }

    /** Stores (or replaces) the entry of one API for one user. */
    public void insert(APITABLE apiTable) {
        // setTransactionSuccessful is reached only if insert returns. If insert throws,
        // endTransaction rolls the write back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAPITABLE.insert(apiTable);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public APITABLE getApiEntry(String code, String userid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM APITABLE WHERE code = ? AND userid = ?", 2);
        // A null code or user binds NULL, which "= ?" never matches, so the lookup then returns
        // null.
        if (code == null) _statement.bindNull(1);
        else _statement.bindString(1, code);
        if (userid == null) _statement.bindNull(2);
        else _statement.bindString(2, userid);
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            // Only the first matching row is read; null when none matches.
            if (!_cursor.moveToFirst()) return null;
            final APITABLE _item = new APITABLE();
            _item.setCode(_cursor.getString(_cursor.getColumnIndexOrThrow("code")));
            _item.setUserid(_cursor.getString(_cursor.getColumnIndexOrThrow("userid")));
            _item.setTimestamp(_cursor.getString(_cursor.getColumnIndexOrThrow("timestamp")));
            _item.setInterval(_cursor.getString(_cursor.getColumnIndexOrThrow("interval")));
            return _item;
        } finally {
            // The cursor is closed before the query goes back to the pool. Both steps run even
            // when getColumnIndexOrThrow throws for a missing column.
            _cursor.close();
            _statement.release();
        }
    }
}
