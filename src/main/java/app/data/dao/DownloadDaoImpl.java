/*
 * Tracks video downloads per user in VideosDownload and answers lookups by video, user, subject
 * and topic. The constructor builds an ignore-on-conflict insertion adapter and four shared
 * statements: one delete, two status updates and a progress update. All reads go through query,
 * which binds every argument as text and maps each cursor row to a VideosDownload. All statement
 * writes go through execute, which binds by runtime type inside a transaction. Single-row lookups
 * take the first element of that list, or null when it is empty.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.VideosDownload;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO over VideosDownload. A row is keyed by video and user; rows being downloaded
 * carry is_complete "0", which the progress lookups and updates match on.
 */
public final class DownloadDaoImpl implements DownloadDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<VideosDownload> __insertionAdapterOfVideosDownload;
    public final SharedSQLiteStatement __preparedStmtOfDeleteVideo;
    /**
     * This statement sets the status for one video and user. The _1 statement below sets status
     * and percentage by video and is_complete, with no user in its match.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateVideoStatus;
    public final SharedSQLiteStatement __preparedStmtOfUpdateVideoStatus_1;
    public final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

    public DownloadDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVideosDownload = new EntityInsertionAdapter<VideosDownload>(__db) {
            @Override
            public String createQuery() {
                // A row already stored for this video and user is kept as it is, with its
                // progress, so starting the same download again does not reset it.
                return "INSERT OR IGNORE INTO `VideosDownload` (`video_id`,`user_id`,`video_name`,`video_history`,`video_status`,`percentage`,`is_complete`,`toal_downloadlocale`,`video_token`,`mp4_download_url`,`thumbnail_url`,`videotime`,`videoCurrentPosition`,`originalFileLengthString`,`lengthInMb`,`is_audio`,`course_id`,`course_name`,`parentcourse_name`,`subject_id`,`subject_name`,`topic_id`,`topic_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Twenty-three slots are bound in createQuery's column order. percentage and
            // videoCurrentPosition are primitives bound as longs.
            @Override
            public void bind(SupportSQLiteStatement stmt, VideosDownload value) {
                if (value.getVideo_id() == null) stmt.bindNull(1);
                else stmt.bindString(1, value.getVideo_id());
                if (value.getUser_id() == null) stmt.bindNull(2);
                else stmt.bindString(2, value.getUser_id());
                if (value.getVideo_name() == null) stmt.bindNull(3);
                else stmt.bindString(3, value.getVideo_name());
                if (value.getVideo_history() == null) stmt.bindNull(4);
                else stmt.bindString(4, value.getVideo_history());
                if (value.getVideo_status() == null) stmt.bindNull(5);
                else stmt.bindString(5, value.getVideo_status());
                stmt.bindLong(6, value.getPercentage());
                if (value.getIs_complete() == null) stmt.bindNull(7);
                else stmt.bindString(7, value.getIs_complete());
                // toal_downloadlocale is a nullable Long, so it binds NULL or a number, never
                // text.
                if (value.getToal_downloadlocale() == null) stmt.bindNull(8);
                else stmt.bindLong(8, value.getToal_downloadlocale());
                if (value.getVideo_token() == null) stmt.bindNull(9);
                else stmt.bindString(9, value.getVideo_token());
                if (value.getMp4_download_url() == null) stmt.bindNull(10);
                else stmt.bindString(10, value.getMp4_download_url());
                if (value.getThumbnail_url() == null) stmt.bindNull(11);
                else stmt.bindString(11, value.getThumbnail_url());
                if (value.getVideotime() == null) stmt.bindNull(12);
                else stmt.bindString(12, value.getVideotime());
                stmt.bindLong(13, value.getVideoCurrentPosition());
                if (value.getOriginalFileLengthString() == null) stmt.bindNull(14);
                else stmt.bindString(14, value.getOriginalFileLengthString());
                if (value.getLengthInMb() == null) stmt.bindNull(15);
                else stmt.bindString(15, value.getLengthInMb());
                if (value.getIs_audio() == null) stmt.bindNull(16);
                else stmt.bindString(16, value.getIs_audio());
                if (value.getCourse_id() == null) stmt.bindNull(17);
                else stmt.bindString(17, value.getCourse_id());
                if (value.getCourse_name() == null) stmt.bindNull(18);
                else stmt.bindString(18, value.getCourse_name());
                if (value.getParentcourse_name() == null) stmt.bindNull(19);
                else stmt.bindString(19, value.getParentcourse_name());
                if (value.getSubject_id() == null) stmt.bindNull(20);
                else stmt.bindString(20, value.getSubject_id());
                if (value.getSubject_name() == null) stmt.bindNull(21);
                else stmt.bindString(21, value.getSubject_name());
                if (value.getTopic_id() == null) stmt.bindNull(22);
                else stmt.bindString(22, value.getTopic_id());
                if (value.getTopic_name() == null) stmt.bindNull(23);
                else stmt.bindString(23, value.getTopic_name());
            }
        };
        // Deletes only this user's row for the video.
        this.__preparedStmtOfDeleteVideo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM VideosDownload WHERE video_id = ? AND user_id = ?";
            }
        };
        this.__preparedStmtOfUpdateVideoStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE VideosDownload SET video_status = ? WHERE video_id = ? AND user_id = ?";
            }
        };
        this.__preparedStmtOfUpdateVideoStatus_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE VideosDownload SET video_status = ?, percentage = ? WHERE video_id = ? AND is_complete = ?";
            }
        };
        // Each call overwrites is_complete along with the progress. A caller reporting
        // mid-download progress must therefore pass the flag value it wants kept.
        this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE VideosDownload SET video_status = ?, percentage = ?, toal_downloadlocale = ?, is_complete = ? WHERE video_id = ? AND user_id = ?";
            }
        };
    }

    /**
     * Declared public here but not in DownloadDao, so it is reachable only through this class
     * type.
     */
    public void insert(VideosDownload video) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfVideosDownload.insert(video);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the first row for this video and user, or null.
     */
    public VideosDownload getVideoForUser(String videoId, String userId) {
        return first(query("SELECT * FROM VideosDownload WHERE video_id = ? AND user_id = ?", videoId, userId));
    }

    /**
     * Matches on video and completion flag across all users. When two users hold the same video,
     * whichever row the cursor yields first is returned.
     */
    public VideosDownload getVideo(String videoId, String isComplete) {
        return first(query("SELECT * FROM VideosDownload WHERE video_id = ? AND is_complete = ?", videoId, isComplete));
    }

    /**
     * Returns every user's rows, unfiltered.
     */
    public List<VideosDownload> getAllVideos() {
        return query("SELECT * FROM VideosDownload");
    }

    public List<VideosDownload> getAllVideos(String userId) {
        return query("SELECT * FROM VideosDownload WHERE user_id = ?", userId);
    }

    public List<VideosDownload> getAllVideoSubject(String userId) {
        // One row per subject; only its subject fields should be relied on.
        return query("SELECT * FROM VideosDownload WHERE user_id = ? GROUP BY subject_id", userId);
    }

    public List<VideosDownload> getAllVideoTopicId(String userId, String subjectId) {
        // One row per topic of the subject; only its topic fields should be relied on.
        return query("SELECT * FROM VideosDownload WHERE user_id = ? AND subject_id = ? GROUP BY topic_id", userId, subjectId);
    }

    public List<VideosDownload> getVideosBySubjectTopic(String userId, String subjectId, String topicId) {
        return query("SELECT * FROM VideosDownload WHERE user_id = ? AND subject_id = ? AND topic_id = ?", userId, subjectId, topicId);
    }

    /**
     * Arguments are passed in the SQL slot order: videoId, then userId.
     */
    public void deleteVideo(String videoId, String userId) {
        execute(this.__preparedStmtOfDeleteVideo, videoId, userId);
    }

    /**
     * Passed in SQL slot order, status first, even though the parameter list starts with videoId.
     */
    public void updateVideoStatus(String videoId, String status, String userId) {
        execute(this.__preparedStmtOfUpdateVideoStatus, status, videoId, userId);
    }

    /**
     * percentage is widened to long so that, once boxed, execute binds it as a Long number. An
     * Integer would reach the String cast and throw.
     */
    public void updateVideoStatus(String videoId, String isComplete, String status, int percentage) {
        execute(this.__preparedStmtOfUpdateVideoStatus_1, status, (long) percentage, videoId, isComplete);
    }

    /**
     * Slot order is status, percentage, downloaded, isComplete, videoId, userId. downloaded is
     * already a long, so boxing makes it a Long and it binds as a number.
     */
    public void updateProgress(String videoId, String userId, String status, int percentage, long downloaded, String isComplete) {
        execute(this.__preparedStmtOfUpdateProgress, status, (long) percentage, downloaded, isComplete, videoId, userId);
    }

    /**
     * Takes the first element of the list, or null when the query matched nothing.
     */
    private static VideosDownload first(List<VideosDownload> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Every argument binds as text, and the placeholder count comes from args.length. A call with
     * no args, such as getAllVideos(), therefore binds nothing.
     */
    private List<VideosDownload> query(String sql, String... args) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            // A null argument binds NULL, which "= ?" never matches.
            if (args[i] == null) _statement.bindNull(i + 1);
            else _statement.bindString(i + 1, args[i]);
        }
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            // The list is presized to the cursor's row count. moveToNext then walks from before
            // the first row, so an empty result gives an empty list, not null.
            final List<VideosDownload> _result = new ArrayList<VideosDownload>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideosDownload _item = new VideosDownload();
                _item.setVideo_id(_cursor.getString(_cursor.getColumnIndexOrThrow("video_id")));
                _item.setUser_id(_cursor.getString(_cursor.getColumnIndexOrThrow("user_id")));
                _item.setVideo_name(_cursor.getString(_cursor.getColumnIndexOrThrow("video_name")));
                _item.setVideo_history(_cursor.getString(_cursor.getColumnIndexOrThrow("video_history")));
                _item.setVideo_status(_cursor.getString(_cursor.getColumnIndexOrThrow("video_status")));
                _item.setPercentage(_cursor.getInt(_cursor.getColumnIndexOrThrow("percentage")));
                _item.setIs_complete(_cursor.getString(_cursor.getColumnIndexOrThrow("is_complete")));
                // isNull is checked first so a NULL column maps to a null Long rather than a
                // number from getLong.
                _item.setToal_downloadlocale(_cursor.isNull(_cursor.getColumnIndexOrThrow("toal_downloadlocale")) ? null : _cursor.getLong(_cursor.getColumnIndexOrThrow("toal_downloadlocale")));
                _item.setVideo_token(_cursor.getString(_cursor.getColumnIndexOrThrow("video_token")));
                _item.setMp4_download_url(_cursor.getString(_cursor.getColumnIndexOrThrow("mp4_download_url")));
                _item.setThumbnail_url(_cursor.getString(_cursor.getColumnIndexOrThrow("thumbnail_url")));
                _item.setVideotime(_cursor.getString(_cursor.getColumnIndexOrThrow("videotime")));
                // videoCurrentPosition is a primitive long on the object, so it is read without a
                // null check.
                _item.setVideoCurrentPosition(_cursor.getLong(_cursor.getColumnIndexOrThrow("videoCurrentPosition")));
                _item.setOriginalFileLengthString(_cursor.getString(_cursor.getColumnIndexOrThrow("originalFileLengthString")));
                _item.setLengthInMb(_cursor.getString(_cursor.getColumnIndexOrThrow("lengthInMb")));
                _item.setIs_audio(_cursor.getString(_cursor.getColumnIndexOrThrow("is_audio")));
                _item.setCourse_id(_cursor.getString(_cursor.getColumnIndexOrThrow("course_id")));
                _item.setCourse_name(_cursor.getString(_cursor.getColumnIndexOrThrow("course_name")));
                _item.setParentcourse_name(_cursor.getString(_cursor.getColumnIndexOrThrow("parentcourse_name")));
                _item.setSubject_id(_cursor.getString(_cursor.getColumnIndexOrThrow("subject_id")));
                _item.setSubject_name(_cursor.getString(_cursor.getColumnIndexOrThrow("subject_name")));
                _item.setTopic_id(_cursor.getString(_cursor.getColumnIndexOrThrow("topic_id")));
                _item.setTopic_name(_cursor.getString(_cursor.getColumnIndexOrThrow("topic_name")));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and then the pooled query returned, even if mapping a column
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs one shared UPDATE or DELETE in a transaction, binding each argument by its runtime
     * type. null binds NULL, a Long binds as a number, and anything else is cast to String. Any
     * other type, such as Integer, therefore throws ClassCastException before the statement
     * executes.
     */
    private void execute(SharedSQLiteStatement statement, Object... args) {
        final SupportSQLiteStatement _stmt = statement.acquire();
        this.__db.beginTransaction();
        try {
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) _stmt.bindNull(i + 1);
                else if (args[i] instanceof Long) _stmt.bindLong(i + 1, (Long) args[i]);
                else _stmt.bindString(i + 1, (String) args[i]);
            }
            // The affected-row count is dropped, so an update or delete that matches nothing is
            // silent.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, and otherwise rolls
            // back. The statement is released afterwards in either case.
            this.__db.endTransaction();
            statement.release(_stmt);
        }
    }
}
