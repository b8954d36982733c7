/*
 * Records in UserWiseCourseTable which courses a user has opened, and checks whether such a record
 * exists, on one RoomDatabase. The insertion adapter is built once in the constructor. hasCourse
 * borrows a pooled query and closes its cursor in finally, while insert runs inside a transaction
 * and returns the new rowid.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.UserWiseCourseTable;

public final class UserWiseCourseDaoImpl implements UserWiseCourseDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<UserWiseCourseTable> __insertionAdapterOfUserWiseCourseTable;

    public UserWiseCourseDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserWiseCourseTable = new EntityInsertionAdapter<UserWiseCourseTable>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT: a row that breaks a table constraint makes the insert throw rather
                // than overwrite the stored course.
                return "INSERT OR ABORT INTO `UserWiseCourseTable` (`userid`,`meta_id`,`code`,`version`,`exp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserWiseCourseTable value) {
                // Placeholders 1 to 5 follow the column list: userid, meta_id, code, version, exp;
                // null values become NULL.
                if (value.getUserid() == null) stmt.bindNull(1);
                else stmt.bindString(1, value.getUserid());
                if (value.getMeta_id() == null) stmt.bindNull(2);
                else stmt.bindString(2, value.getMeta_id());
                if (value.getCode() == null) stmt.bindNull(3);
                else stmt.bindString(3, value.getCode());
                if (value.getVersion() == null) stmt.bindNull(4);
                else stmt.bindString(4, value.getVersion());
                if (value.getExp() == null) stmt.bindNull(5);
                else stmt.bindString(5, value.getExp());
            }
        };
    }

    public boolean hasCourse(String userId, String metaId) {
        // Both columns must match. A null userId or metaId binds NULL, which never equals anything
        // in SQL, so the result is false.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM UserWiseCourseTable WHERE userid = ? AND meta_id = ?)", 2);
        if (userId == null) _statement.bindNull(1);
        else _statement.bindString(1, userId);
        if (metaId == null) _statement.bindNull(2);
        else _statement.bindString(2, metaId);
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            // EXISTS returns one row holding 0 or 1, read here as the boolean; an empty cursor
            // also yields false.
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public long insert(UserWiseCourseTable userWiseCourseTable) {
        this.__db.beginTransaction();
        try {
            // Returns the SQLite rowid of the new row; on a thrown conflict the transaction is not
            // marked successful, and endTransaction rolls it back.
            final long _result = this.__insertionAdapterOfUserWiseCourseTable.insertAndReturnId(userWiseCourseTable);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }
}
