/*
 * Writes users' document-open history into UserHistroyTable through one insertion adapter on the
 * shared RoomDatabase. The adapter holds the INSERT OR REPLACE statement and maps each of the
 * seven string fields of a UserHistroyTable to its placeholder; insertUserHistory runs that insert
 * inside a transaction.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.UserHistroyTable;

public final class UserHistoryDaoImpl implements UserHistoryDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<UserHistroyTable> __insertionAdapterOfUserHistroyTable;

    public UserHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserHistroyTable = new EntityInsertionAdapter<UserHistroyTable>(__db) {
            @Override
            public String createQuery() {
                // Opening the same document again replaces its row with the new time.
                return "INSERT OR REPLACE INTO `UserHistroyTable` (`video_id`,`user_id`,`type`,`pdf_name`,`pdf_url`,`course_id`,`current_time`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserHistroyTable value) {
                // Bind indexes 1 to 7 must follow the column order of the statement above
                // (video_id, user_id, type, pdf_name, pdf_url, course_id, current_time); any null
                // getter result is stored as NULL.
                if (value.getVideo_id() == null) stmt.bindNull(1);
                else stmt.bindString(1, value.getVideo_id());
                if (value.getUser_id() == null) stmt.bindNull(2);
                else stmt.bindString(2, value.getUser_id());
                if (value.getType() == null) stmt.bindNull(3);
                else stmt.bindString(3, value.getType());
                if (value.getPdf_name() == null) stmt.bindNull(4);
                else stmt.bindString(4, value.getPdf_name());
                if (value.getPdf_url() == null) stmt.bindNull(5);
                else stmt.bindString(5, value.getPdf_url());
                if (value.getCourse_id() == null) stmt.bindNull(6);
                else stmt.bindString(6, value.getCourse_id());
                if (value.getCurrent_time() == null) stmt.bindNull(7);
                else stmt.bindString(7, value.getCurrent_time());
            }
        };
    }

    public void insertUserHistory(UserHistroyTable userHistroyTable) {
        this.__db.beginTransaction();
        try {
            // insert discards the rowid; if it throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the write back.
            this.__insertionAdapterOfUserHistroyTable.insert(userHistroyTable);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
