package app.data.dao;

import android.database.Cursor;

import com.myapp.android.table.VideoTimeDurationTable;

import java.util.concurrent.atomic.AtomicBoolean;

import e.b0.b;
import e.b0.g_2;
import e.b0.i_2;
import e.b0.k_2;
import e.d0.a.f.f_2;

public final class VideoTimeDurationDaoImpl implements VideoTimeDurationDao {
    public final g_2 __db;

    public final b __insertionAdapterOfVideoTimeDurationTable;

    public final k_2 __updateStatement;


    public VideoTimeDurationDaoImpl(final g_2 __db) {
        this.__db = __db;

        this.__insertionAdapterOfVideoTimeDurationTable = new b(__db) {
            @Override
            public String b() {
                // A uid of 0 is bound as NULL by nullif, so the database assigns a fresh key; any
                // other uid is inserted as given, and a clash aborts the insert.
                final String _query = "INSERT OR ABORT INTO `VideoTimeDurationTable`(`uid`,`videoId`,`userid`,`videoremaningTime`,`courseid`) VALUES (nullif(?, 0),?,?,?,?)";
                return _query;
            }

            @Override
            public void d(final f_2 stmt, final Object o) {
                final VideoTimeDurationTable entity = (VideoTimeDurationTable) o;
                stmt.a.bindLong(1, entity.getUid());
                // Each nullable text field binds NULL instead of calling bindString with null.
                if (entity.getVideoId() == null) {
                    stmt.a.bindNull(2);
                } else {
                    stmt.a.bindString(2, entity.getVideoId());
                }
                if (entity.getUserid() == null) {
                    stmt.a.bindNull(3);
                } else {
                    stmt.a.bindString(3, entity.getUserid());
                }
                if (entity.getVideoremaningTime() == null) {
                    stmt.a.bindNull(4);
                } else {
                    stmt.a.bindString(4, entity.getVideoremaningTime());
                }
                if (entity.getCourseid() == null) {
                    stmt.a.bindNull(5);
                } else {
                    stmt.a.bindString(5, entity.getCourseid());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.__updateStatement = new k_2(__db) {
            @Override
            public String b() {
                // The video id binds to index 2 and the user id to index 3, so the caller's
                // argument order differs from the order of placeholders here.
                final String _query = "UPDATE VideoTimeDurationTable  SET  videoremaningTime =?  WHERE videoId = ?  AND userid =?";
                return _query;
            }
        };
    }

    public long insert(final VideoTimeDurationTable timeDurationTable) {
        // The insert runs inside a transaction that is marked successful only after the adapter
        // returns, so a failed insert is rolled back.
        this.__db.c();
        try {
            final long _result = this.__insertionAdapterOfVideoTimeDurationTable.f(timeDurationTable);
            this.__db.l();
            return _result;
        } finally {
            this.__db.g();
        }
    }

    public VideoTimeDurationTable getByUserAndVideo(final String userId, final String videoId) {
        final String _sql = "SELECT * FROM VideoTimeDurationTable WHERE userid = ? AND videoId=?";
        final i_2 _statement = i_2.e(_sql, 2);
        int _argIndex = 1;
        // A null id is bound as NULL, and "userid = NULL" never matches, so the query then returns
        // null.
        if (userId == null) {
            _statement.h(_argIndex);
        } else {
            _statement.j(_argIndex, userId);
        }
        _argIndex = 2;
        if (videoId == null) {
            _statement.h(_argIndex);
        } else {
            _statement.j(_argIndex, videoId);
        }
        final Cursor _cursor = this.__db.k(_statement, null);
        try {
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
            final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
            final int _cursorIndexOfVideoremaningTime = _cursor.getColumnIndexOrThrow("videoremaningTime");
            final int _cursorIndexOfCourseid = _cursor.getColumnIndexOrThrow("courseid");
            final VideoTimeDurationTable _result;
            // Only the first matching row is read; if several rows share this user and video, the
            // rest are ignored.
            if (_cursor.moveToFirst()) {
                _result = new VideoTimeDurationTable();
                _result.setUid(_cursor.getInt(_cursorIndexOfUid));
                _result.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
                _result.setUserid(_cursor.getString(_cursorIndexOfUserid));
                _result.setVideoremaningTime(_cursor.getString(_cursorIndexOfVideoremaningTime));
                _result.setCourseid(_cursor.getString(_cursorIndexOfCourseid));
            } else {
                // Returns null when no row matches, so callers must check before use.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query statement released even if reading a column
            // throws.
            _cursor.close();
            _statement.k();
        }
    }

    public void updateRemainingTime(final String timeDurationTable, final String userId,
                                    final String videoId) {
        final f_2 _stmt = this.__updateStatement.a();
        this.__db.c();
        try {
            int _argIndex = 1;
            // A null time is stored as NULL rather than skipped, which clears the stored remaining
            // time.
            if (timeDurationTable == null) {
                _stmt.a.bindNull(_argIndex);
            } else {
                _stmt.a.bindString(_argIndex, timeDurationTable);
            }
            _argIndex = 2;
            // Binding NULL here makes "videoId = NULL" match no rows, so a null id updates
            // nothing.
            if (videoId == null) {
                _stmt.a.bindNull(_argIndex);
            } else {
                _stmt.a.bindString(_argIndex, videoId);
            }
            _argIndex = 3;
            if (userId == null) {
                _stmt.a.bindNull(_argIndex);
            } else {
                _stmt.a.bindString(_argIndex, userId);
            }
            _stmt.b();
            this.__db.l();
        } finally {
            this.__db.g();
            this.__updateStatement.c(_stmt);
        }
    }
}
