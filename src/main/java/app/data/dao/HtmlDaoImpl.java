/*
 * Keeps saved concept pages per concept and user in HtmlTbale as text, with course, tile, html,
 * highight and valid_to columns. The public insertionAdapter is the only write path and binds
 * seven columns in createQuery's order. getHtml reads with a pooled query and maps the first
 * matching row back to an HtmlTbale, or returns null.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.HtmlTbale;

/**
 * Saves concept pages (its caller runs the insertion adapter inside its own transaction) and reads
 * a user's saved copy back.
 */
public final class HtmlDaoImpl {
    public final RoomDatabase db;
    /**
     * Exposed so callers can insert through it directly; this class has no insert method of its
     * own.
     */
    public final EntityInsertionAdapter<HtmlTbale> insertionAdapter;

    public HtmlDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<HtmlTbale>(__db) {
            @Override
            public String createQuery() {
                // A page saved again for the same concept and user replaces the older copy.
                return "INSERT OR REPLACE INTO `HtmlTbale` (`concept_id`,`user_id`,`course_id`,`tile_id`,`html`,`highight`,`valid_to`) VALUES (?,?,?,?,?,?,?)";
            }

            // Every getter may return null, so each of the seven slots binds NULL or the string,
            // in createQuery's column order.
            @Override
            public void bind(SupportSQLiteStatement stmt, HtmlTbale value) {
                if (value.getConcept_id() == null) stmt.bindNull(1);
                else stmt.bindString(1, value.getConcept_id());
                if (value.getUser_id() == null) stmt.bindNull(2);
                else stmt.bindString(2, value.getUser_id());
                if (value.getCourse_id() == null) stmt.bindNull(3);
                else stmt.bindString(3, value.getCourse_id());
                if (value.getTile_id() == null) stmt.bindNull(4);
                else stmt.bindString(4, value.getTile_id());
                if (value.getHtml() == null) stmt.bindNull(5);
                else stmt.bindString(5, value.getHtml());
                if (value.getHighight() == null) stmt.bindNull(6);
                else stmt.bindString(6, value.getHighight());
                if (value.getValid_to() == null) stmt.bindNull(7);
                else stmt.bindString(7, value.getValid_to());
            }
        };
    }

    /** The user's saved copy of the concept page, or null. */
    public HtmlTbale getHtml(String conceptId, String userId) {
        // The pooled query has two slots, for concept_id and user_id in that order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HtmlTbale WHERE concept_id = ? AND user_id = ?", 2);
        _statement.bindString(1, conceptId);
        _statement.bindString(2, userId);
        Cursor _cursor = db.query(_statement, null);
        try {
            // With no matching row, null is returned before any column is read, and finally still
            // closes and releases.
            if (!_cursor.moveToFirst()) return null;
            HtmlTbale _item = new HtmlTbale();
            _item.setConcept_id(_cursor.getString(_cursor.getColumnIndexOrThrow("concept_id")));
            _item.setUser_id(_cursor.getString(_cursor.getColumnIndexOrThrow("user_id")));
            _item.setCourse_id(_cursor.getString(_cursor.getColumnIndexOrThrow("course_id")));
            _item.setTile_id(_cursor.getString(_cursor.getColumnIndexOrThrow("tile_id")));
            _item.setHtml(_cursor.getString(_cursor.getColumnIndexOrThrow("html")));
            _item.setHighight(_cursor.getString(_cursor.getColumnIndexOrThrow("highight")));
            _item.setValid_to(_cursor.getString(_cursor.getColumnIndexOrThrow("valid_to")));
            return _item;
        } finally {
            // The cursor is closed before the query goes back to the pool, so the pooled object is
            // free for the next lookup.
            _cursor.close();
            _statement.release();
        }
    }
}
