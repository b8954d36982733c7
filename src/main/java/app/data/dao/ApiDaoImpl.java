package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.myapp.android.table.APITABLE;

/**
 * Reads the API cache table: when one API's reply was last fetched for a user.
 */
public final class ApiDaoImpl implements ApiDao {
    public final RoomDatabase __db;

    public ApiDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    public APITABLE getApiEntry(String code, String userid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM APITABLE WHERE code = ? AND userid = ?", 2);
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
            _cursor.close();
            _statement.release();
        }
    }
}
