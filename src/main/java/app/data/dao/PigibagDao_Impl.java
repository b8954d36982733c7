/*
 * Stores and reads two kinds of per-user rows on one RoomDatabase: a single cdtimestamp string per
 * user_id in PigibagTable, and test attempts with a status in TestTable. The constructor builds
 * the insertion adapter and the two shared UPDATE and DELETE statements once, so each write only
 * binds its arguments and runs. Reads borrow a pooled RoomSQLiteQuery, walk the cursor, and close
 * the cursor and release the query in finally. Writes run inside a transaction that commits only
 * after setTransactionSuccessful. updateCdTimestamp changes an existing row only, so a user's
 * first timestamp has to go through insert; hasUser tells the two cases apart.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.PigibagTable;
import com.myapp.android.table.TestTable;

public final class PigibagDao_Impl implements PigibagDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<PigibagTable> __insertionAdapterOfPigibagTable;
    /**
     * Compiled once and reused: acquire hands out the statement, and release must follow so that
     * later calls can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateCdTimestamp;
    public final SharedSQLiteStatement __preparedStmtOfDeleteTest;

    public PigibagDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPigibagTable = new EntityInsertionAdapter<PigibagTable>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a constraint of PigibagTable makes the insert
                // throw instead of overwriting, and that rolls back the transaction opened in
                // insert.
                return "INSERT OR ABORT INTO `PigibagTable` (`user_id`,`cdtimestamp`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PigibagTable value) {
                // SQLite parameters are 1-based and follow the column list above: 1 is user_id and
                // 2 is cdtimestamp; a null field is stored as NULL.
                if (value.getUser_id() == null) stmt.bindNull(1);
                else stmt.bindString(1, value.getUser_id());
                if (value.getCdtimestamp() == null) stmt.bindNull(2);
                else stmt.bindString(2, value.getCdtimestamp());
            }
        };
        this.__preparedStmtOfUpdateCdTimestamp = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE PigibagTable SET cdtimestamp = ? WHERE user_id = ?";
            }
        };
        this.__preparedStmtOfDeleteTest = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM TestTable WHERE user_id = ? AND test_id = ?";
            }
        };
    }

    public boolean hasUser(String userId) {
        // EXISTS yields exactly one row holding 1 or 0; the second argument is the number of ?
        // placeholders to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM PigibagTable WHERE user_id = ?)", 1);
        // A null userId binds NULL, and user_id = NULL is never true in SQL, so hasUser(null)
        // returns false.
        if (userId == null) _statement.bindNull(1);
        else _statement.bindString(1, userId);
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            // moveToFirst guards against an empty cursor, and getInt(0) != 0 turns the 0 or 1
            // result into the boolean.
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
            // Closing the cursor and returning the query to its pool happen even if reading
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    public PigibagTable getByUserId(String userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PigibagTable WHERE user_id = ?", 1);
        if (userId == null) _statement.bindNull(1);
        else _statement.bindString(1, userId);
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            // Only the first matching row is read; null when none matches.
            if (!_cursor.moveToFirst()) return null;
            final PigibagTable _item = new PigibagTable();
            // getColumnIndexOrThrow throws IllegalArgumentException when the result has no such
            // column, rather than returning -1.
            _item.setUser_id(_cursor.getString(_cursor.getColumnIndexOrThrow("user_id")));
            _item.setCdtimestamp(_cursor.getString(_cursor.getColumnIndexOrThrow("cdtimestamp")));
            return _item;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public void updateCdTimestamp(String userId, String cdtimestamp) {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateCdTimestamp.acquire();
        this.__db.beginTransaction();
        try {
            // Arguments bind in SQL order, not parameter order: cdtimestamp is placeholder 1 and
            // userId is placeholder 2. A userId that has no row, or a null userId, updates
            // nothing.
            if (cdtimestamp == null) _stmt.bindNull(1);
            else _stmt.bindString(1, cdtimestamp);
            if (userId == null) _stmt.bindNull(2);
            else _stmt.bindString(2, userId);
            _stmt.executeUpdateDelete();
            // Without this call endTransaction rolls back, so an exception from
            // executeUpdateDelete leaves the table unchanged.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction, so the statement goes back for reuse on both success
            // and failure.
            this.__preparedStmtOfUpdateCdTimestamp.release(_stmt);
        }
    }

    public long insert(PigibagTable pigibagTable) {
        this.__db.beginTransaction();
        try {
            // insertAndReturnId returns the SQLite rowid of the new row; a conflict under OR ABORT
            // throws before setTransactionSuccessful, so nothing is committed.
            final long _result = this.__insertionAdapterOfPigibagTable.insertAndReturnId(pigibagTable);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    public void deleteTest(String userId, String testId) {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteTest.acquire();
        this.__db.beginTransaction();
        try {
            if (userId == null) _stmt.bindNull(1);
            else _stmt.bindString(1, userId);
            if (testId == null) _stmt.bindNull(2);
            else _stmt.bindString(2, testId);
            // Removes every TestTable row for this user and test, whatever its status; when
            // nothing matches, nothing is deleted.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteTest.release(_stmt);
        }
    }

    public TestTable getTest(String testId, String userId) {
        // Placeholder 1 is test_id and 2 is user_id, matching getTest's argument order; deleteTest
        // takes userId first instead.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TestTable WHERE test_id = ? AND user_id = ?", 2);
        if (testId == null) _statement.bindNull(1);
        else _statement.bindString(1, testId);
        if (userId == null) _statement.bindNull(2);
        else _statement.bindString(2, userId);
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            // Only the first matching row is read; null when none matches.
            if (!_cursor.moveToFirst()) return null;
            final TestTable _item = new TestTable();
            // Only test_id, user_id and status are read into the returned item.
            _item.setTest_id(_cursor.getString(_cursor.getColumnIndexOrThrow("test_id")));
            _item.setUser_id(_cursor.getString(_cursor.getColumnIndexOrThrow("user_id")));
            _item.setStatus(_cursor.getString(_cursor.getColumnIndexOrThrow("status")));
            return _item;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // A row whose status is blank or NULL is not an attempt.
    public boolean isTestAttempted(String testId, String userId) {
        // Example: a row with test_id 't1', user_id 'u1' and status 'done' makes
        // isTestAttempted("t1", "u1") true; with status '' it is false, although getTest still
        // returns that row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM TestTable WHERE test_id = ? AND user_id = ? AND status != '')", 2);
        if (testId == null) _statement.bindNull(1);
        else _statement.bindString(1, testId);
        if (userId == null) _statement.bindNull(2);
        else _statement.bindString(2, userId);
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
