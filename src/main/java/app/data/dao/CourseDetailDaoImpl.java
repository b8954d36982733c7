/*
 * Caches course details in CourseDetailTable, one row per course and user, with most fields as
 * text and the tile and notes lists as Gson JSON. The constructor builds one insertion adapter and
 * three shared statements, for delete, text update and purchase flag. Each write method acquires
 * its statement, binds arguments in SQL slot order, and executes inside a transaction. Each write
 * then releases the statement in finally so later calls can reuse it. getCourseDetail reads with a
 * pooled query and rebuilds the object, parsing the JSON columns back into lists.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.android.courses.modal.TileModel;
import com.myapp.android.table.CourseDetailTable;

import java.util.List;

import app.theme.gson.NotesTypeListType;

/**
 * Room-style DAO over CourseDetailTable; tileList and notes_type are stored as JSON text.
 */
public final class CourseDetailDaoImpl implements CourseDetailDao {
    /**
     * Database that every statement below runs on, and whose transactions wrap each write.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<CourseDetailTable> __insertionAdapterOfCourseDetailTable;
    /**
     * Each shared statement keeps one compiled statement for its SQL. Every method releases what
     * it acquires so the next call can take it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteCourse;
    public final SharedSQLiteStatement __preparedStmtOfUpdateCourseDetails;
    public final SharedSQLiteStatement __preparedStmtOfMarkPurchased;

    public CourseDetailDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCourseDetailTable = new EntityInsertionAdapter<CourseDetailTable>(__db) {
            @Override
            public String createQuery() {
                // A course stored again under the same key replaces the older row.
                return "INSERT OR REPLACE INTO `CourseDetailTable` (`course_id`,`user_id`,`course_title`,`course_type`,`course_code`,`desc_header_image`,`validity`,`is_purchased`,`is_tile_prefix`,`tileList`,`notes_type`,`course_link`,`expiry_period`,`is_downloadable`,`lecture_duration`,`level`,`author`,`price`,`course_revised_price`,`plan_id`,`total_lecture`,`course_description`,`l1`,`l2`,`l3`,`l4`,`tag`,`category_id`,`parent_course_id`,`course_demo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Thirty slots are bound in createQuery's column order. Nullable strings bind NULL or
            // text. is_downloadable, level, plan_id, total_lecture and course_demo are ints bound
            // as longs with no null case.
            @Override
            public void bind(SupportSQLiteStatement stmt, CourseDetailTable value) {
                if (value.getCourse_id() == null) stmt.bindNull(1);
                else stmt.bindString(1, value.getCourse_id());
                if (value.getUser_id() == null) stmt.bindNull(2);
                else stmt.bindString(2, value.getUser_id());
                if (value.getCourse_title() == null) stmt.bindNull(3);
                else stmt.bindString(3, value.getCourse_title());
                if (value.getCourse_type() == null) stmt.bindNull(4);
                else stmt.bindString(4, value.getCourse_type());
                if (value.getCourse_code() == null) stmt.bindNull(5);
                else stmt.bindString(5, value.getCourse_code());
                if (value.getDesc_header_image() == null) stmt.bindNull(6);
                else stmt.bindString(6, value.getDesc_header_image());
                if (value.getValidity() == null) stmt.bindNull(7);
                else stmt.bindString(7, value.getValidity());
                if (value.getIs_purchased() == null) stmt.bindNull(8);
                else stmt.bindString(8, value.getIs_purchased());
                if (value.getIs_tile_prefix() == null) stmt.bindNull(9);
                else stmt.bindString(9, value.getIs_tile_prefix());
                // tileList is written as Gson JSON text, and a null list as NULL. getCourseDetail
                // parses it back as List<TileModel>, so the element type here and there must stay
                // in step.
                if (value.getTileList() == null) stmt.bindNull(10);
                else stmt.bindString(10, new Gson().toJson(value.getTileList()));
                // notes_type is stored the same way and read back with NotesTypeListType as its
                // target type.
                if (value.getNotes_type() == null) stmt.bindNull(11);
                else stmt.bindString(11, new Gson().toJson(value.getNotes_type()));
                if (value.getCourse_link() == null) stmt.bindNull(12);
                else stmt.bindString(12, value.getCourse_link());
                if (value.getExpiry_period() == null) stmt.bindNull(13);
                else stmt.bindString(13, value.getExpiry_period());
                // bindLong widens the int, so a value of 1 binds as 1L; the same holds for level,
                // plan_id, total_lecture and course_demo below.
                stmt.bindLong(14, value.getIs_downloadable());
                if (value.getLecture_duration() == null) stmt.bindNull(15);
                else stmt.bindString(15, value.getLecture_duration());
                stmt.bindLong(16, value.getLevel());
                if (value.getAuthor() == null) stmt.bindNull(17);
                else stmt.bindString(17, value.getAuthor());
                if (value.getPrice() == null) stmt.bindNull(18);
                else stmt.bindString(18, value.getPrice());
                if (value.getCourse_revised_price() == null) stmt.bindNull(19);
                else stmt.bindString(19, value.getCourse_revised_price());
                stmt.bindLong(20, value.getPlan_id());
                stmt.bindLong(21, value.getTotal_lecture());
                if (value.getCourse_description() == null) stmt.bindNull(22);
                else stmt.bindString(22, value.getCourse_description());
                if (value.getL1() == null) stmt.bindNull(23);
                else stmt.bindString(23, value.getL1());
                if (value.getL2() == null) stmt.bindNull(24);
                else stmt.bindString(24, value.getL2());
                if (value.getL3() == null) stmt.bindNull(25);
                else stmt.bindString(25, value.getL3());
                if (value.getL4() == null) stmt.bindNull(26);
                else stmt.bindString(26, value.getL4());
                if (value.getTag() == null) stmt.bindNull(27);
                else stmt.bindString(27, value.getTag());
                if (value.getCategory_id() == null) stmt.bindNull(28);
                else stmt.bindString(28, value.getCategory_id());
                if (value.getParent_course_id() == null) stmt.bindNull(29);
                else stmt.bindString(29, value.getParent_course_id());
                stmt.bindLong(30, value.getCourse_demo());
            }
        };
        // Removes only the row for this course and user. Other users' copies of the same course
        // stay.
        this.__preparedStmtOfDeleteCourse = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM CourseDetailTable WHERE course_id = ? AND user_id = ?";
            }
        };
        // Matches on course and parent course, not user, so one call rewrites these six text
        // columns in every user's row for that pair.
        this.__preparedStmtOfUpdateCourseDetails = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE CourseDetailTable SET course_description = ?, l1 = ?, l2 = ?, l3 = ?, l4 = ?, tag = ? WHERE course_id = ? AND parent_course_id = ?";
            }
        };
        // is_purchased is a text column, so the flag is written as the string '1', the same type
        // insert binds from getIs_purchased.
        this.__preparedStmtOfMarkPurchased = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE CourseDetailTable SET is_purchased = '1' WHERE course_id = ? AND user_id = ?";
            }
        };
    }

    /**
     * Builds a CourseDetailTable from the first row matching both ids, or returns null.
     * getColumnIndexOrThrow throws if a named column is absent from the result.
     */
    public CourseDetailTable getCourseDetail(String courseId, String userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CourseDetailTable WHERE course_id = ? AND user_id = ?", 2);
        // A null id binds NULL, which never equals anything under "=", so such a call returns
        // null.
        if (courseId == null) _statement.bindNull(1);
        else _statement.bindString(1, courseId);
        if (userId == null) _statement.bindNull(2);
        else _statement.bindString(2, userId);
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            // Only the first matching row is read; null when none matches.
            if (!_cursor.moveToFirst()) return null;
            final CourseDetailTable _item = new CourseDetailTable();
            _item.setCourse_id(_cursor.getString(_cursor.getColumnIndexOrThrow("course_id")));
            _item.setUser_id(_cursor.getString(_cursor.getColumnIndexOrThrow("user_id")));
            _item.setCourse_title(_cursor.getString(_cursor.getColumnIndexOrThrow("course_title")));
            _item.setCourse_type(_cursor.getString(_cursor.getColumnIndexOrThrow("course_type")));
            _item.setCourse_code(_cursor.getString(_cursor.getColumnIndexOrThrow("course_code")));
            _item.setDesc_header_image(_cursor.getString(_cursor.getColumnIndexOrThrow("desc_header_image")));
            _item.setValidity(_cursor.getString(_cursor.getColumnIndexOrThrow("validity")));
            _item.setIs_purchased(_cursor.getString(_cursor.getColumnIndexOrThrow("is_purchased")));
            _item.setIs_tile_prefix(_cursor.getString(_cursor.getColumnIndexOrThrow("is_tile_prefix")));
            // Parsed back with the same List<TileModel> shape that bind wrote. A NULL column
            // yields a null string, which Gson turns into a null list.
            _item.setTileList(new Gson().fromJson(_cursor.getString(_cursor.getColumnIndexOrThrow("tileList")), new TypeToken<List<TileModel>>() {}.getType()));
            // NotesTypeListType supplies the target type, the counterpart of the toJson call in
            // bind.
            _item.setNotes_type(new Gson().fromJson(_cursor.getString(_cursor.getColumnIndexOrThrow("notes_type")), new NotesTypeListType().getType()));
            _item.setCourse_link(_cursor.getString(_cursor.getColumnIndexOrThrow("course_link")));
            _item.setExpiry_period(_cursor.getString(_cursor.getColumnIndexOrThrow("expiry_period")));
            // Int columns are read with getInt, matching the bindLong writes in the adapter.
            _item.setIs_downloadable(_cursor.getInt(_cursor.getColumnIndexOrThrow("is_downloadable")));
            _item.setLecture_duration(_cursor.getString(_cursor.getColumnIndexOrThrow("lecture_duration")));
            _item.setLevel(_cursor.getInt(_cursor.getColumnIndexOrThrow("level")));
            _item.setAuthor(_cursor.getString(_cursor.getColumnIndexOrThrow("author")));
            _item.setPrice(_cursor.getString(_cursor.getColumnIndexOrThrow("price")));
            _item.setCourse_revised_price(_cursor.getString(_cursor.getColumnIndexOrThrow("course_revised_price")));
            _item.setPlan_id(_cursor.getInt(_cursor.getColumnIndexOrThrow("plan_id")));
            _item.setTotal_lecture(_cursor.getInt(_cursor.getColumnIndexOrThrow("total_lecture")));
            _item.setCourse_description(_cursor.getString(_cursor.getColumnIndexOrThrow("course_description")));
            _item.setL1(_cursor.getString(_cursor.getColumnIndexOrThrow("l1")));
            _item.setL2(_cursor.getString(_cursor.getColumnIndexOrThrow("l2")));
            _item.setL3(_cursor.getString(_cursor.getColumnIndexOrThrow("l3")));
            _item.setL4(_cursor.getString(_cursor.getColumnIndexOrThrow("l4")));
            _item.setTag(_cursor.getString(_cursor.getColumnIndexOrThrow("tag")));
            _item.setCategory_id(_cursor.getString(_cursor.getColumnIndexOrThrow("category_id")));
            _item.setParent_course_id(_cursor.getString(_cursor.getColumnIndexOrThrow("parent_course_id")));
            _item.setCourse_demo(_cursor.getInt(_cursor.getColumnIndexOrThrow("course_demo")));
            return _item;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row id that the insert reports. The transaction rolls back if the adapter throws
     * before setTransactionSuccessful.
     */
    public long insert(CourseDetailTable courseDetailTable) {
        this.__db.beginTransaction();
        try {
            final long _result = this.__insertionAdapterOfCourseDetailTable.insertAndReturnId(courseDetailTable);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The statement goes back to its SharedSQLiteStatement in finally, after the transaction has
     * ended.
     */
    public void deleteCourse(String courseId, String userId) {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteCourse.acquire();
        this.__db.beginTransaction();
        try {
            if (courseId == null) _stmt.bindNull(1);
            else _stmt.bindString(1, courseId);
            if (userId == null) _stmt.bindNull(2);
            else _stmt.bindString(2, userId);
            // The affected-row count is dropped, so deleting a course that is not stored gives no
            // signal.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteCourse.release(_stmt);
        }
    }

    /**
     * Eight slots follow the SQL: the six new values first, then courseId and parentCourseId for
     * the WHERE clause. A null new value writes NULL into its column, while a null key binds NULL
     * and so updates no row.
     */
    public void updateCourseDetails(String courseDescription, String l1, String l2, String l3, String l4,
                                    String tag, String courseId, String parentCourseId) {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateCourseDetails.acquire();
        this.__db.beginTransaction();
        try {
            if (courseDescription == null) _stmt.bindNull(1);
            else _stmt.bindString(1, courseDescription);
            if (l1 == null) _stmt.bindNull(2);
            else _stmt.bindString(2, l1);
            if (l2 == null) _stmt.bindNull(3);
            else _stmt.bindString(3, l2);
            if (l3 == null) _stmt.bindNull(4);
            else _stmt.bindString(4, l3);
            if (l4 == null) _stmt.bindNull(5);
            else _stmt.bindString(5, l4);
            if (tag == null) _stmt.bindNull(6);
            else _stmt.bindString(6, tag);
            if (courseId == null) _stmt.bindNull(7);
            else _stmt.bindString(7, courseId);
            if (parentCourseId == null) _stmt.bindNull(8);
            else _stmt.bindString(8, parentCourseId);
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateCourseDetails.release(_stmt);
        }
    }

    /**
     * Sets the flag on one user's row only. When no row matches both ids, the table is left
     * unchanged and nothing reports it.
     */
    public void markPurchased(String courseId, String userId) {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkPurchased.acquire();
        this.__db.beginTransaction();
        try {
            if (courseId == null) _stmt.bindNull(1);
            else _stmt.bindString(1, courseId);
            if (userId == null) _stmt.bindNull(2);
            else _stmt.bindString(2, userId);
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfMarkPurchased.release(_stmt);
        }
    }
}
