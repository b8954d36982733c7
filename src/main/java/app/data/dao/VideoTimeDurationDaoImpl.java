/*
 * Records a remaining-watch-time string per user and video in VideoTimeDurationTable. The
 * constructor prepares an insertion adapter for whole rows and a shared UPDATE statement. insert
 * and updateRemainingTime each run inside their own transaction, while the two lookups read
 * directly with pooled queries. getByUserAndVideo returns at most one row, and getByUserAndCourse
 * returns every row for a course. Both the single lookup and the update match rows on videoId and
 * userid. The remaining time is stored and returned as text and is never parsed.
 */
package app.data.dao;

import android.database.Cursor;

import com.myapp.android.table.VideoTimeDurationTable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VideoTimeDurationDaoImpl implements VideoTimeDurationDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<VideoTimeDurationTable> __insertionAdapterOfVideoTimeDurationTable;

    public final SharedSQLiteStatement __updateStatement;


    public VideoTimeDurationDaoImpl(final RoomDatabase __db) {
        this.__db = __db;

        this.__insertionAdapterOfVideoTimeDurationTable = new EntityInsertionAdapter<VideoTimeDurationTable>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends a uid of 0 as NULL, while a nonzero uid such as 7 is inserted
                // as 7. OR ABORT makes a constraint clash throw rather than replace the existing
                // row.
                final String _query = "INSERT OR ABORT INTO `VideoTimeDurationTable`(`uid`,`videoId`,`userid`,`videoremaningTime`,`courseid`) VALUES (nullif(?, 0),?,?,?,?)";
                return _query;
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final VideoTimeDurationTable entity) {
                // Positions follow the INSERT column list: 1 uid, 2 videoId, 3 userid, 4
                // videoremaningTime, 5 courseid.
                stmt.bindLong(1, entity.getUid());
                // A null string is bound as NULL so that a value from an earlier insert through
                // the reused statement does not stay in the slot.
                if (entity.getVideoId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getVideoId());
                }
                if (entity.getUserid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getUserid());
                }
                if (entity.getVideoremaningTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getVideoremaningTime());
                }
                if (entity.getCourseid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getCourseid());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.__updateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholder order is new time, then videoId, then userid;
                // updateRemainingTime must bind in this order whatever the order of its own
                // parameters.
                final String _query = "UPDATE VideoTimeDurationTable  SET  videoremaningTime =?  WHERE videoId = ?  AND userid =?";
                return _query;
            }
        };
    }

    /**
     * insertAndReturnId gives the new row's rowid. The result is returned from inside try, and
     * finally still ends the transaction, which commits because setTransactionSuccessful has
     * already run. A constraint failure throws before that call, so the insert is rolled back.
     */
    public long insert(final VideoTimeDurationTable timeDurationTable) {
        this.__db.beginTransaction();
        try {
            final long _result = this.__insertionAdapterOfVideoTimeDurationTable.insertAndReturnId(timeDurationTable);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    public VideoTimeDurationTable getByUserAndVideo(final String userId, final String videoId) {
        final String _sql = "SELECT * FROM VideoTimeDurationTable WHERE userid = ? AND videoId=?";
        // acquire takes a pooled query object with room for two arguments; the release in finally
        // returns it to the pool on every path, including a thrown exception.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null userId is bound as NULL, and since a comparison with NULL is never true in SQL,
        // such a lookup matches no row and the method returns null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (videoId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, videoId);
        }
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            // getColumnIndexOrThrow throws if the result lacks the named column, so a table
            // without any of these five columns fails here before any row is mapped.
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
            final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
            final int _cursorIndexOfVideoremaningTime = _cursor.getColumnIndexOrThrow("videoremaningTime");
            final int _cursorIndexOfCourseid = _cursor.getColumnIndexOrThrow("courseid");
            final VideoTimeDurationTable _result;
            // Only the first matching row is read. If one user and video have two rows, the query
            // has no ORDER BY, so SQLite decides which row comes first. When no row matches, the
            // method returns null.
            if (_cursor.moveToFirst()) {
                _result = new VideoTimeDurationTable();
                _result.setUid(_cursor.getInt(_cursorIndexOfUid));
                _result.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
                _result.setUserid(_cursor.getString(_cursorIndexOfUserid));
                _result.setVideoremaningTime(_cursor.getString(_cursorIndexOfVideoremaningTime));
                _result.setCourseid(_cursor.getString(_cursorIndexOfCourseid));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row for the user and course, mapped the same way as getByUserAndVideo. The
     * list may be empty but is never null; a null userId or courseId matches nothing and gives an
     * empty list.
     */
    public List<VideoTimeDurationTable> getByUserAndCourse(final String userId, final String courseId) {
        final String _sql = "SELECT * FROM VideoTimeDurationTable WHERE userid = ? AND courseid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
            final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
            final int _cursorIndexOfVideoremaningTime = _cursor.getColumnIndexOrThrow("videoremaningTime");
            final int _cursorIndexOfCourseid = _cursor.getColumnIndexOrThrow("courseid");
            // getCount presizes the list: for example, three matching rows give capacity 3, and
            // the loop makes three successful moveToNext calls before the fourth returns false.
            final List<VideoTimeDurationTable> _result = new ArrayList<VideoTimeDurationTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoTimeDurationTable _item = new VideoTimeDurationTable();
                _item.setUid(_cursor.getInt(_cursorIndexOfUid));
                _item.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
                _item.setUserid(_cursor.getString(_cursorIndexOfUserid));
                _item.setVideoremaningTime(_cursor.getString(_cursorIndexOfVideoremaningTime));
                _item.setCourseid(_cursor.getString(_cursorIndexOfCourseid));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * timeDurationTable holds the new videoremaningTime text. Only rows matching both videoId and
     * userid change. When none match, zero rows are updated and nothing is inserted, so a pair
     * with no row yet must go through insert first.
     */
    public void updateRemainingTime(final String timeDurationTable, final String userId,
                                    final String videoId) {
        final SupportSQLiteStatement _stmt = this.__updateStatement.acquire();
        this.__db.beginTransaction();
        try {
            int _argIndex = 1;
            if (timeDurationTable == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, timeDurationTable);
            }
            // Index 2 takes videoId and index 3 takes userId to match the SQL, even though the
            // method receives userId before videoId; binding them in parameter order would look up
            // the wrong pair.
            _argIndex = 2;
            if (videoId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, videoId);
            }
            _argIndex = 3;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            // The affected-row count is discarded, so callers cannot tell whether any row changed.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__updateStatement.release(_stmt);
        }
    }
}
