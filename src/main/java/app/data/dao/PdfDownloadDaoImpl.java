/*
 * Keeps per-user records of downloaded PDFs in the PDFdownloadTable SQLite table through Room, one
 * row per PDFdownloadTable object. The three writes (insert and two deletes) each run in their own
 * transaction on __db, using statements built once in the constructor. The reads take a pooled
 * query, bind their arguments, walk a cursor and copy the twelve columns into new objects. Every
 * read and delete filters by userid, and a null argument is bound as SQL NULL, which matches no
 * row under = or LIKE. Cursors, pooled queries and shared statements are all given back in finally
 * blocks, so none stays held when a call throws.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.android.table.PDFdownloadTable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds no state between calls beyond the fields set in the constructor; each method opens and
 * closes its own cursor or statement.
 */
@SuppressWarnings("unchecked")
public final class PdfDownloadDaoImpl implements PdfDownloadDao {
    /**
     * The database that every statement and query runs on; it also begins, marks and ends the
     * write transactions.
     */
    public final RoomDatabase __db;
    /**
     * Builds and binds the INSERT for one PDFdownloadTable; insert is its only user here.
     */
    public final EntityInsertionAdapter<PDFdownloadTable> __insertionAdapterOfPDFdownloadTable;
    /**
     * Shared prepared DELETE matching one pdf_id for one user; deleteByPdfId acquires and releases
     * it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete;
    /**
     * Shared prepared DELETE matching pdf_courseid by prefix for one user; used only by
     * deleteByCourseId.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete_1;

    /**
     * Wires the insertion adapter and both shared delete statements to the given database, so all
     * later calls go through the same __db.
     */
    public PdfDownloadDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPDFdownloadTable = new EntityInsertionAdapter<PDFdownloadTable>(__db) {
            // Bind indexes follow the column list in createQuery: 1 is uid, then 2 to 12 in the
            // same order. Each null string is bound as NULL and stored as SQL NULL. A new column
            // has to be added both here and in the query, at the same position.
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, PDFdownloadTable value) {
                stmt.bindLong(1, (long)value.getUid());
                if (value.getPdf_id() == null)
                    stmt.bindNull(2);
                else
                    stmt.bindString(2, value.getPdf_id());
                if (value.getPdf_name() == null)
                    stmt.bindNull(3);
                else
                    stmt.bindString(3, value.getPdf_name());
                if (value.getPdf_courseid() == null)
                    stmt.bindNull(4);
                else
                    stmt.bindString(4, value.getPdf_courseid());
                if (value.getPdf_parentcoursename() == null)
                    stmt.bindNull(5);
                else
                    stmt.bindString(5, value.getPdf_parentcoursename());
                if (value.getPdf_filename() == null)
                    stmt.bindNull(6);
                else
                    stmt.bindString(6, value.getPdf_filename());
                if (value.getUserid() == null)
                    stmt.bindNull(7);
                else
                    stmt.bindString(7, value.getUserid());
                if (value.getPdf_coursename() == null)
                    stmt.bindNull(8);
                else
                    stmt.bindString(8, value.getPdf_coursename());
                if (value.getSubject_name() == null)
                    stmt.bindNull(9);
                else
                    stmt.bindString(9, value.getSubject_name());
                if (value.getSubject_id() == null)
                    stmt.bindNull(10);
                else
                    stmt.bindString(10, value.getSubject_id());
                if (value.getTopic_id() == null)
                    stmt.bindNull(11);
                else
                    stmt.bindString(11, value.getTopic_id());
                if (value.getTopic_name() == null)
                    stmt.bindNull(12);
                else
                    stmt.bindString(12, value.getTopic_name());
            }
            
            public String createQuery() {
                // nullif(?, 0) turns a uid of 0 into NULL before it is stored, so an unset uid is
                // never written as 0; any other uid is kept. OR ABORT makes a constraint conflict
                // fail the statement with an exception instead of replacing the existing row.
                return "INSERT OR ABORT INTO `PDFdownloadTable`(`uid`,`pdf_id`,`pdf_name`,`pdf_courseid`,`pdf_parentcoursename`,`pdf_filename`,`userid`,`pdf_coursename`,`subject_name`,`subject_id`,`topic_id`,`topic_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Placeholder 1 is pdf_id and 2 is userid, the reverse of the parameter order of
                // deleteByPdfId.
                return "DELETE  FROM PDFdownloadTable WHERE pdf_id = ?   AND userid = ?";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // ? || '%' builds a prefix pattern: a course id of C12 matches C12, C120 and
                // C12-A. Under SQLite's default LIKE the match ignores ASCII case, and any % or _
                // inside the argument acts as a wildcard.
                return "Delete   FROM PDFdownloadTable where pdf_courseid LIKE ? || '%' AND  userid=?";
            }
        };
    }

    /**
     * Returns the row id of the new row as reported by insertAndReturnId. If the insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back, so the exception reaches
     * the caller with nothing written.
     */
    public long insert(PDFdownloadTable pdfDownload) {
        this.__db.beginTransaction();
        try {
            long _result;
            // The adapter binds the object through bind above and runs the INSERT inside the
            // transaction already opened on __db.
            _result = this.__insertionAdapterOfPDFdownloadTable.insertAndReturnId(pdfDownload);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes every download of one user whose pdf_courseid starts with the given id; the count of
     * deleted rows is dropped.
     */
    public void deleteByCourseId(String userid, String pdf_courseid) {
        // The shared statement is acquired before the transaction and released only after
        // endTransaction in the finally block, so it is handed back even when binding or executing
        // throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete_1.acquire();
        this.__db.beginTransaction();
        try {
            // Index 1 is the course prefix and index 2 the user, so the bind order is the reverse
            // of the parameter order. A null course id makes the pattern NULL, and a null userid
            // makes userid = NULL never true; either way no row is deleted.
            if (pdf_courseid == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, pdf_courseid);
            }
            if (userid == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, userid);
            }
            _stmt.executeUpdateDelete();
            // Reached only when the delete ran without throwing; without this call endTransaction
            // would roll the delete back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete_1.release(_stmt);
        }
    }

    /**
     * Deletes the rows with this pdf_id for this user and returns how many were removed, 0 when
     * none matched, so the caller can tell whether anything went.
     */
    public int deleteByPdfId(String userid, String pdfId) {
        // Same acquire, bind, execute and release pattern as deleteByCourseId, but with an exact
        // match on pdf_id instead of a prefix.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        this.__db.beginTransaction();
        try {
            if (pdfId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, pdfId);
            }
            if (userid == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, userid);
            }
            // executeUpdateDelete gives the number of rows this statement changed, which becomes
            // the return value once the transaction is marked successful.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // Runs after endTransaction so the statement goes back to the shared holder only once
            // the transaction is closed.
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Returns every stored download of one user as new objects, in no guaranteed order; the list
     * is empty when the user has none or userid is null.
     */
    public List<PDFdownloadTable> getAllByUser(String userid) {
        final String _sql = "SELECT * FROM PDFdownloadTable where userid=?";
        // Takes a pooled query sized for one argument; it has to be released after the cursor
        // closes, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        // The null second argument passes no cancellation signal, so the query runs to completion.
        Cursor _cursor = this.__db.query(_statement, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws here rather than filling wrong fields.
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfPdfId = _cursor.getColumnIndexOrThrow("pdf_id");
            int _cursorIndexOfPdfName = _cursor.getColumnIndexOrThrow("pdf_name");
            int _cursorIndexOfPdfCourseid = _cursor.getColumnIndexOrThrow("pdf_courseid");
            int _cursorIndexOfPdfParentcoursename = _cursor.getColumnIndexOrThrow("pdf_parentcoursename");
            int _cursorIndexOfPdfFilename = _cursor.getColumnIndexOrThrow("pdf_filename");
            int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
            int _cursorIndexOfPdfCoursename = _cursor.getColumnIndexOrThrow("pdf_coursename");
            int _cursorIndexOfSubjectName = _cursor.getColumnIndexOrThrow("subject_name");
            int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
            int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topic_id");
            int _cursorIndexOfTopicName = _cursor.getColumnIndexOrThrow("topic_name");
            // getCount only presizes the list; rows are added one per moveToNext until it returns
            // false, so zero rows give an empty list.
            final List<PDFdownloadTable> _result = new ArrayList<PDFdownloadTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PDFdownloadTable _item = new PDFdownloadTable();
                final int _tmpUid;
                // uid is read as an int, while the other eleven columns are read as strings and
                // come back null for SQL NULL.
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final String _tmpPdf_id;
                _tmpPdf_id = _cursor.getString(_cursorIndexOfPdfId);
                _item.setPdf_id(_tmpPdf_id);
                final String _tmpPdf_name;
                _tmpPdf_name = _cursor.getString(_cursorIndexOfPdfName);
                _item.setPdf_name(_tmpPdf_name);
                final String _tmpPdf_courseid;
                _tmpPdf_courseid = _cursor.getString(_cursorIndexOfPdfCourseid);
                _item.setPdf_courseid(_tmpPdf_courseid);
                final String _tmpPdf_parentcoursename;
                _tmpPdf_parentcoursename = _cursor.getString(_cursorIndexOfPdfParentcoursename);
                _item.setPdf_parentcoursename(_tmpPdf_parentcoursename);
                final String _tmpPdf_filename;
                _tmpPdf_filename = _cursor.getString(_cursorIndexOfPdfFilename);
                _item.setPdf_filename(_tmpPdf_filename);
                final String _tmpUserid;
                _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
                _item.setUserid(_tmpUserid);
                final String _tmpPdf_coursename;
                _tmpPdf_coursename = _cursor.getString(_cursorIndexOfPdfCoursename);
                _item.setPdf_coursename(_tmpPdf_coursename);
                final String _tmpSubject_name;
                _tmpSubject_name = _cursor.getString(_cursorIndexOfSubjectName);
                _item.setSubject_name(_tmpSubject_name);
                final String _tmpSubject_id;
                _tmpSubject_id = _cursor.getString(_cursorIndexOfSubjectId);
                _item.setSubject_id(_tmpSubject_id);
                final String _tmpTopic_id;
                _tmpTopic_id = _cursor.getString(_cursorIndexOfTopicId);
                _item.setTopic_id(_tmpTopic_id);
                final String _tmpTopic_name;
                _tmpTopic_name = _cursor.getString(_cursorIndexOfTopicName);
                _item.setTopic_name(_tmpTopic_name);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor before the pooled query goes back to the pool; both steps run even
            // when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one row per distinct topic_id among one user's downloads of one subject. With SELECT
     * * and GROUP BY, SQLite fills the other columns from one row of each group, so only topic_id
     * and fields shared by that topic's rows are reliable; rows with a NULL topic_id form one
     * group.
     */
    public List<PDFdownloadTable> getTopicsForSubject(String userId, String subjectId) {
        // Example: three PDFs of subject S for user u1 with topic ids t1, t1 and t2 give two rows,
        // one for t1 and one for t2.
        final String _sql = "SELECT *  FROM PDFdownloadTable   WHERE userid = ? And subject_id =? Group by topic_id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Index 2 takes subjectId, matching the order of the placeholders in the SQL; a null
        // subjectId makes subject_id = NULL never true and the result empty.
        _argIndex = 2;
        if (subjectId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, subjectId);
        }
        Cursor _cursor = this.__db.query(_statement, null);
        try {
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfPdfId = _cursor.getColumnIndexOrThrow("pdf_id");
            int _cursorIndexOfPdfName = _cursor.getColumnIndexOrThrow("pdf_name");
            int _cursorIndexOfPdfCourseid = _cursor.getColumnIndexOrThrow("pdf_courseid");
            int _cursorIndexOfPdfParentcoursename = _cursor.getColumnIndexOrThrow("pdf_parentcoursename");
            int _cursorIndexOfPdfFilename = _cursor.getColumnIndexOrThrow("pdf_filename");
            int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
            int _cursorIndexOfPdfCoursename = _cursor.getColumnIndexOrThrow("pdf_coursename");
            int _cursorIndexOfSubjectName = _cursor.getColumnIndexOrThrow("subject_name");
            int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
            int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topic_id");
            int _cursorIndexOfTopicName = _cursor.getColumnIndexOrThrow("topic_name");
            // Same row mapping as getAllByUser, except that each row stands for a whole topic
            // group rather than for one download.
            final List<PDFdownloadTable> _result = new ArrayList<PDFdownloadTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PDFdownloadTable _item = new PDFdownloadTable();
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final String _tmpPdf_id;
                _tmpPdf_id = _cursor.getString(_cursorIndexOfPdfId);
                _item.setPdf_id(_tmpPdf_id);
                final String _tmpPdf_name;
                _tmpPdf_name = _cursor.getString(_cursorIndexOfPdfName);
                _item.setPdf_name(_tmpPdf_name);
                final String _tmpPdf_courseid;
                _tmpPdf_courseid = _cursor.getString(_cursorIndexOfPdfCourseid);
                _item.setPdf_courseid(_tmpPdf_courseid);
                final String _tmpPdf_parentcoursename;
                _tmpPdf_parentcoursename = _cursor.getString(_cursorIndexOfPdfParentcoursename);
                _item.setPdf_parentcoursename(_tmpPdf_parentcoursename);
                final String _tmpPdf_filename;
                _tmpPdf_filename = _cursor.getString(_cursorIndexOfPdfFilename);
                _item.setPdf_filename(_tmpPdf_filename);
                final String _tmpUserid;
                _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
                _item.setUserid(_tmpUserid);
                final String _tmpPdf_coursename;
                _tmpPdf_coursename = _cursor.getString(_cursorIndexOfPdfCoursename);
                _item.setPdf_coursename(_tmpPdf_coursename);
                final String _tmpSubject_name;
                _tmpSubject_name = _cursor.getString(_cursorIndexOfSubjectName);
                _item.setSubject_name(_tmpSubject_name);
                final String _tmpSubject_id;
                _tmpSubject_id = _cursor.getString(_cursorIndexOfSubjectId);
                _item.setSubject_id(_tmpSubject_id);
                final String _tmpTopic_id;
                _tmpTopic_id = _cursor.getString(_cursorIndexOfTopicId);
                _item.setTopic_id(_tmpTopic_id);
                final String _tmpTopic_name;
                _tmpTopic_name = _cursor.getString(_cursorIndexOfTopicName);
                _item.setTopic_name(_tmpTopic_name);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Gives an empty list when the user has no downloads; rows whose subject_id is NULL are
     * collected into one group of their own.
     */
    public List<PDFdownloadTable> getDownloadsGroupedBySubject(String userId) {
        // One row per subject, as getTopicsForSubject gives one per topic; only the subject
        // fields of each row should be relied on.
        final String _sql = "SELECT * FROM PDFdownloadTable WHERE userid = ? GROUP BY subject_id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        Cursor _cursor = this.__db.query(_statement, null);
        try {
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfPdfId = _cursor.getColumnIndexOrThrow("pdf_id");
            int _cursorIndexOfPdfName = _cursor.getColumnIndexOrThrow("pdf_name");
            int _cursorIndexOfPdfCourseid = _cursor.getColumnIndexOrThrow("pdf_courseid");
            int _cursorIndexOfPdfParentcoursename = _cursor.getColumnIndexOrThrow("pdf_parentcoursename");
            int _cursorIndexOfPdfFilename = _cursor.getColumnIndexOrThrow("pdf_filename");
            int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
            int _cursorIndexOfPdfCoursename = _cursor.getColumnIndexOrThrow("pdf_coursename");
            int _cursorIndexOfSubjectName = _cursor.getColumnIndexOrThrow("subject_name");
            int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
            int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topic_id");
            int _cursorIndexOfTopicName = _cursor.getColumnIndexOrThrow("topic_name");
            final List<PDFdownloadTable> _result = new ArrayList<PDFdownloadTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PDFdownloadTable _item = new PDFdownloadTable();
                // Each column goes straight into its setter, with the same types and null handling
                // as the other readers.
                _item.setUid(_cursor.getInt(_cursorIndexOfUid));
                _item.setPdf_id(_cursor.getString(_cursorIndexOfPdfId));
                _item.setPdf_name(_cursor.getString(_cursorIndexOfPdfName));
                _item.setPdf_courseid(_cursor.getString(_cursorIndexOfPdfCourseid));
                _item.setPdf_parentcoursename(_cursor.getString(_cursorIndexOfPdfParentcoursename));
                _item.setPdf_filename(_cursor.getString(_cursorIndexOfPdfFilename));
                _item.setUserid(_cursor.getString(_cursorIndexOfUserid));
                _item.setPdf_coursename(_cursor.getString(_cursorIndexOfPdfCoursename));
                _item.setSubject_name(_cursor.getString(_cursorIndexOfSubjectName));
                _item.setSubject_id(_cursor.getString(_cursorIndexOfSubjectId));
                _item.setTopic_id(_cursor.getString(_cursorIndexOfTopicId));
                _item.setTopic_name(_cursor.getString(_cursorIndexOfTopicName));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one user's downloads whose pdf_courseid starts with courseId, the same prefix match
     * deleteByCourseId deletes by. That shows what the delete would remove for the same pair,
     * though that method takes the user first and this one takes the course first.
     */
    public List<PDFdownloadTable> getByCourseAndUser(String courseId, String userId) {
        // Example: courseId 7 with user u1 returns u1's rows for courses 7, 70 and 7x; an empty
        // courseId makes the pattern '%' and matches every non-null course id of that user.
        final String _sql = "SELECT * FROM PDFdownloadTable  WHERE pdf_courseid LIKE ? || '%'   AND userid =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        Cursor _cursor = this.__db.query(_statement, null);
        try {
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfPdfId = _cursor.getColumnIndexOrThrow("pdf_id");
            int _cursorIndexOfPdfName = _cursor.getColumnIndexOrThrow("pdf_name");
            int _cursorIndexOfPdfCourseid = _cursor.getColumnIndexOrThrow("pdf_courseid");
            int _cursorIndexOfPdfParentcoursename = _cursor.getColumnIndexOrThrow("pdf_parentcoursename");
            int _cursorIndexOfPdfFilename = _cursor.getColumnIndexOrThrow("pdf_filename");
            int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
            int _cursorIndexOfPdfCoursename = _cursor.getColumnIndexOrThrow("pdf_coursename");
            int _cursorIndexOfSubjectName = _cursor.getColumnIndexOrThrow("subject_name");
            int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
            int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topic_id");
            int _cursorIndexOfTopicName = _cursor.getColumnIndexOrThrow("topic_name");
            final List<PDFdownloadTable> _result = new ArrayList<PDFdownloadTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PDFdownloadTable _item = new PDFdownloadTable();
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final String _tmpPdf_id;
                _tmpPdf_id = _cursor.getString(_cursorIndexOfPdfId);
                _item.setPdf_id(_tmpPdf_id);
                final String _tmpPdf_name;
                _tmpPdf_name = _cursor.getString(_cursorIndexOfPdfName);
                _item.setPdf_name(_tmpPdf_name);
                final String _tmpPdf_courseid;
                _tmpPdf_courseid = _cursor.getString(_cursorIndexOfPdfCourseid);
                _item.setPdf_courseid(_tmpPdf_courseid);
                final String _tmpPdf_parentcoursename;
                _tmpPdf_parentcoursename = _cursor.getString(_cursorIndexOfPdfParentcoursename);
                _item.setPdf_parentcoursename(_tmpPdf_parentcoursename);
                final String _tmpPdf_filename;
                _tmpPdf_filename = _cursor.getString(_cursorIndexOfPdfFilename);
                _item.setPdf_filename(_tmpPdf_filename);
                final String _tmpUserid;
                _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
                _item.setUserid(_tmpUserid);
                final String _tmpPdf_coursename;
                _tmpPdf_coursename = _cursor.getString(_cursorIndexOfPdfCoursename);
                _item.setPdf_coursename(_tmpPdf_coursename);
                final String _tmpSubject_name;
                _tmpSubject_name = _cursor.getString(_cursorIndexOfSubjectName);
                _item.setSubject_name(_tmpSubject_name);
                final String _tmpSubject_id;
                _tmpSubject_id = _cursor.getString(_cursorIndexOfSubjectId);
                _item.setSubject_id(_tmpSubject_id);
                final String _tmpTopic_id;
                _tmpTopic_id = _cursor.getString(_cursorIndexOfTopicId);
                _item.setTopic_id(_tmpTopic_id);
                final String _tmpTopic_name;
                _tmpTopic_name = _cursor.getString(_cursorIndexOfTopicName);
                _item.setTopic_name(_tmpTopic_name);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Tells whether any row has both this userid and this pdf_id; EXISTS always yields a single
     * row holding 1 or 0.
     */
    public boolean isPdfDownloaded(String userid, String pdf_id) {
        final String _sql = "SELECT EXISTS(SELECT * FROM PDFdownloadTable WHERE userid = ? And pdf_id=?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 2;
        if (pdf_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pdf_id);
        }
        Cursor _cursor = this.__db.query(_statement, null);
        try {
            final boolean _result;
            // Without a first row the answer falls back to false; otherwise any nonzero value in
            // column 0 maps to true.
            if(_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            // Released in finally like the other readers, so a failed read does not keep the
            // pooled query.
            _cursor.close();
            _statement.release();
        }
    }
}
