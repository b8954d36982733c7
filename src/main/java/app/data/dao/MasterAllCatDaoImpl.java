/*
 * Stores and clears category rows of MasteAllCatTable. The constructor builds two things on the
 * same Room database: an insertion adapter that maps each entity's five string fields onto an
 * INSERT OR REPLACE, and a shared DELETE statement. insertData writes a whole list in one
 * transaction, so a failure partway through keeps none of that list. deleteAll empties the table
 * inside its own transaction.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.MasteAllCatTable;

public final class MasterAllCatDaoImpl implements MasterAllCatDao {
    public final RoomDatabase __db;

    public final SharedSQLiteStatement __deleteAllStatement;

    public final EntityInsertionAdapter<MasteAllCatTable> __insertionAdapterOfMasteAllCatTable;


    public MasterAllCatDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        // With INSERT OR REPLACE, a row that conflicts with an existing key or unique constraint
        // replaces the old row instead of failing, so inserting the same category again overwrites
        // it.
        this.__insertionAdapterOfMasteAllCatTable = new EntityInsertionAdapter<MasteAllCatTable>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MasteAllCatTable` (`id`,`name`,`parent_id`,`master_type`,`image`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MasteAllCatTable value) {
                // Placeholder numbers follow the INSERT column list: id=1, name=2, parent_id=3,
                // master_type=4, image=5. A null field is bound as NULL explicitly, because one
                // statement is reused for each entity in the list and a skipped slot would keep
                // the previous entity's value.
                if (value.getId() == null) stmt.bindNull(1);
                else stmt.bindString(1, value.getId());
                if (value.getName() == null) stmt.bindNull(2);
                else stmt.bindString(2, value.getName());
                if (value.getParent_id() == null) stmt.bindNull(3);
                else stmt.bindString(3, value.getParent_id());
                if (value.getMaster_type() == null) stmt.bindNull(4);
                else stmt.bindString(4, value.getMaster_type());
                if (value.getImage() == null) stmt.bindNull(5);
                else stmt.bindString(5, value.getImage());
            }
        };
        this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM MasteAllCatTable";
                return _query;
            }
        };
    }

    /**
     * Each list element is bound and inserted in turn. An empty list inserts nothing but still
     * commits an empty transaction. If the third of five inserts throws, endTransaction rolls back
     * the first two as well.
     */
    public void insertData(List<MasteAllCatTable> categories) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfMasteAllCatTable.insert(categories);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Runs the unconditional DELETE in its own transaction and releases the shared statement in
     * finally, even when the delete fails.
     */
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = this.__deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteAllStatement.release(_stmt);
        }
    }
}
