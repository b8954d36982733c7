package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.HtmlTbale;

/**
 * Saves concept pages; its caller runs the insertion adapter inside its own transaction.
 */
public final class HtmlDaoImpl {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<HtmlTbale> insertionAdapter;

    public HtmlDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<HtmlTbale>(__db) {
            @Override
            public String createQuery() {
                // A page saved again for the same concept and user replaces the older copy.
                return "INSERT OR REPLACE INTO `HtmlTbale` (`concept_id`,`user_id`,`course_id`,`tile_id`,`html`,`highight`,`valid_to`) VALUES (?,?,?,?,?,?,?)";
            }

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
}
