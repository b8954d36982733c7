/*
 * Builds the app's database once per process and keeps it in a static field. getAppDatabase hands
 * a DatabaseConfiguration to init, and Room then calls back into createOpenHelper for the version
 * 1 schema and into createInvalidationTracker for the table list. The DAO fields are built with
 * this database when the object is constructed, before init runs, so every caller that goes
 * through the singleton shares the same DAO objects. clearAllTables empties every user table in
 * one transaction and then compacts the file.
 */
package com.myapp.android.room;

import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.myapp.android.utils.MyApp;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Executor;

import app.data.dao.ApiDao;
import app.data.dao.ApiDaoImpl;
import app.data.dao.CourseDataDao;
import app.data.dao.CourseDataDaoImpl;
import app.data.dao.CourseDetailDao;
import app.data.dao.CourseDetailDaoImpl;
import app.data.dao.CourseTypeMasterDao;
import app.data.dao.CourseTypeMasterDaoImpl;
import app.data.dao.DownloadDao;
import app.data.dao.DownloadDaoImpl;
import app.data.dao.HomeApiStatusDao;
import app.data.dao.HomeApiStatusDaoImpl;
import app.data.dao.HtmlDaoImpl;
import app.data.dao.MasterAllCatDao;
import app.data.dao.MasterAllCatDaoImpl;
import app.data.dao.PdfDownloadDao;
import app.data.dao.PdfDownloadDaoImpl;
import app.data.dao.PigibagDao;
import app.data.dao.PigibagDao_Impl;
import app.data.dao.UserHistoryDao;
import app.data.dao.UserHistoryDaoImpl;
import app.data.dao.UserWiseCourseDao;
import app.data.dao.UserWiseCourseDaoImpl;
import app.data.dao.VideoTimeDurationDao;
import app.data.dao.VideoTimeDurationDaoImpl;

/**
 * The app's Room database, built once per process and handing out the DAO implementations of
 * app.data.dao. It is written in the form Room generates for a database class (open helper with
 * the schema, invalidation tracker, clearAllTables), so those implementations are the only copy
 * of the DAO code.
 */
public class MyAppRoom extends RoomDatabase {
    /**
     * The file name is passed to DatabaseConfiguration and from there into the SQLite open
     * helper's configuration. Renaming it opens a new, empty database; the old data stays behind
     * in the old file.
     */
    static final String DB_NAME = "myapp_room.db";
    /**
     * Read and written only inside the synchronized getAppDatabase(Context), so all access happens
     * under the class lock.
     */
    static MyAppRoom instance;

    /**
     * Each DAO holds this database instance. Because the object is built only once, inside
     * getAppDatabase, there is one DAO of each kind per process.
     */
    private final DownloadDao downloadDao = new DownloadDaoImpl(this);
    private final CourseDetailDao courseDetailDao = new CourseDetailDaoImpl(this);
    private final UserWiseCourseDao userWiseCourseDao = new UserWiseCourseDaoImpl(this);
    private final PdfDownloadDao pdfDownloadDao = new PdfDownloadDaoImpl(this);
    private final VideoTimeDurationDao videoTimeDurationDao = new VideoTimeDurationDaoImpl(this);
    private final HomeApiStatusDao homeApiStatusDao = new HomeApiStatusDaoImpl(this);
    private final CourseTypeMasterDao courseTypeMasterDao = new CourseTypeMasterDaoImpl(this);
    private final MasterAllCatDao masterAllCatDao = new MasterAllCatDaoImpl(this);
    private final CourseDataDao courseDataDao = new CourseDataDaoImpl(this);
    private final PigibagDao pigibagDao = new PigibagDao_Impl(this);
    private final ApiDao apiDao = new ApiDaoImpl(this);
    private final HtmlDaoImpl htmlDao = new HtmlDaoImpl(this);
    private final UserHistoryDao userHistoryDao = new UserHistoryDaoImpl(this);

    /**
     * Synchronized, so two threads that ask at the same time on first use still get a single
     * database. If init throws, instance is never assigned and stays null, and the next call tries
     * again.
     */
    public static synchronized MyAppRoom getAppDatabase(Context context) {
        if (instance == null) {
            MyAppRoom db = new MyAppRoom();
            // The one IO executor is passed for both the query and the transaction executors. The
            // application context is used rather than the caller's, so the process-wide singleton
            // holds no reference to an Activity.
            Executor io = ArchTaskExecutor.getIOThreadExecutor();
            // What Room.databaseBuilder(...).allowMainThreadQueries().build() would hand init:
            // several callers read on the main thread.
            db.init(new DatabaseConfiguration(context.getApplicationContext(), DB_NAME,
                    new FrameworkSQLiteOpenHelperFactory(), new MigrationContainer(), null, true,
                    JournalMode.TRUNCATE, io, io, null, true, false, null, null, null, null, null,
                    Collections.emptyList(), Collections.emptyList()));
            // Assigned only after init has finished, so other callers never receive a database
            // that was only half set up.
            instance = db;
        }
        return instance;
    }

    /**
     * Relies on MyApp.appContext. If it is still null on the first call, getApplicationContext
     * throws a NullPointerException. Once instance is set, the context is no longer read.
     */
    public static MyAppRoom getAppDatabase() {
        return getAppDatabase(MyApp.appContext);
    }

    /**
     * Same result as getAppDatabase(); all three no-argument accessors return the one shared
     * instance.
     */
    public static MyAppRoom getInstance() {
        return getAppDatabase(MyApp.appContext);
    }

    /**
     * Same result as getAppDatabase().
     */
    public static MyAppRoom getDatabase() {
        return getAppDatabase(MyApp.appContext);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1 and the identity hash are checked against the row that room_master_table
        // stores in the file. If any CREATE statement changes, the hash here, the one inserted
        // below and the version must change together with a migration, or files already on devices
        // fail Room's check when opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs only when the database file is first created. IF NOT EXISTS keeps a second
                // run harmless.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PDFdownloadTable` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pdf_id` TEXT, `pdf_name` TEXT, `pdf_courseid` TEXT, `pdf_parentcoursename` TEXT, `pdf_filename` TEXT, `userid` TEXT, `pdf_coursename` TEXT, `subject_name` TEXT, `subject_id` TEXT, `topic_id` TEXT, `topic_name` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `VideoTimeDurationTable` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` TEXT, `userid` TEXT, `videoremaningTime` TEXT, `courseid` TEXT)");
                // The key is the pair (video_id, user_id), so the same video can be stored once
                // per user. A second row for the same pair is a primary-key conflict.
                db.execSQL("CREATE TABLE IF NOT EXISTS `VideosDownload` (`video_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `video_name` TEXT, `video_history` TEXT, `video_status` TEXT, `percentage` INTEGER NOT NULL, `is_complete` TEXT, `toal_downloadlocale` INTEGER, `video_token` TEXT, `mp4_download_url` TEXT, `thumbnail_url` TEXT, `videotime` TEXT, `videoCurrentPosition` INTEGER NOT NULL, `originalFileLengthString` TEXT, `lengthInMb` TEXT, `is_audio` TEXT, `course_id` TEXT, `course_name` TEXT, `parentcourse_name` TEXT, `subject_id` TEXT, `subject_name` TEXT, `topic_id` TEXT, `topic_name` TEXT, PRIMARY KEY(`video_id`, `user_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CourseDetailTable` (`course_id` TEXT NOT NULL, `user_id` TEXT, `course_title` TEXT, `course_type` TEXT, `course_code` TEXT, `desc_header_image` TEXT, `validity` TEXT, `is_purchased` TEXT, `is_tile_prefix` TEXT, `tileList` TEXT, `notes_type` TEXT, `course_link` TEXT, `expiry_period` TEXT, `is_downloadable` INTEGER NOT NULL, `lecture_duration` TEXT, `level` INTEGER NOT NULL, `author` TEXT, `price` TEXT, `course_revised_price` TEXT, `plan_id` INTEGER NOT NULL, `total_lecture` INTEGER NOT NULL, `course_description` TEXT, `l1` TEXT, `l2` TEXT, `l3` TEXT, `l4` TEXT, `tag` TEXT, `category_id` TEXT, `parent_course_id` TEXT, `course_demo` INTEGER NOT NULL, PRIMARY KEY(`course_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserWiseCourseTable` (`userid` TEXT NOT NULL, `meta_id` TEXT NOT NULL, `code` TEXT, `version` TEXT, `exp` TEXT, PRIMARY KEY(`userid`, `meta_id`))");
                // The key includes type, so one item id can hold a separate history row for each
                // type for the same user.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserHistroyTable` (`video_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `type` TEXT NOT NULL, `pdf_name` TEXT, `pdf_url` TEXT, `course_id` TEXT, `current_time` TEXT, PRIMARY KEY(`user_id`, `video_id`, `type`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `HtmlTbale` (`concept_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `course_id` TEXT, `tile_id` TEXT, `html` TEXT, `highight` TEXT, `valid_to` TEXT, PRIMARY KEY(`concept_id`, `user_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `APITABLE` (`code` TEXT NOT NULL, `userid` TEXT NOT NULL, `timestamp` TEXT, `interval` TEXT, PRIMARY KEY(`code`, `userid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PigibagTable` (`user_id` TEXT NOT NULL, `cdtimestamp` TEXT, PRIMARY KEY(`user_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TestTable` (`test_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `status` TEXT, PRIMARY KEY(`test_id`, `user_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CourseDataTable` (`course_id` TEXT NOT NULL, `title` TEXT, `cover_image` TEXT, `mrp` TEXT, `course_sp` TEXT, `tax` TEXT, `course_type` TEXT, `is_purchased` TEXT, `segment_information` TEXT, `amt_title` TEXT, `price` TEXT, `old_price` TEXT, `currency` TEXT, `period` TEXT, `is_valid_id` TEXT, PRIMARY KEY(`course_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `MasteAllCatTable` (`id` TEXT NOT NULL, `name` TEXT, `parent_id` TEXT, `master_type` TEXT, `image` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CourseTypeMasterTable` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `HomeApiStatusTable` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Room keeps the schema identity in row 42 of this table and reads it back on each
                // open to validate the file.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1f2914f5c3540af9b847d41b24d7fbd')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the same 14 tables that createAllTables makes, but not room_master_table.
                // A new table must be added here, in createAllTables, in the invalidation tracker
                // list and in clearAllTables.
                db.execSQL("DROP TABLE IF EXISTS `PDFdownloadTable`");
                db.execSQL("DROP TABLE IF EXISTS `VideoTimeDurationTable`");
                db.execSQL("DROP TABLE IF EXISTS `VideosDownload`");
                db.execSQL("DROP TABLE IF EXISTS `CourseDetailTable`");
                db.execSQL("DROP TABLE IF EXISTS `UserWiseCourseTable`");
                db.execSQL("DROP TABLE IF EXISTS `UserHistroyTable`");
                db.execSQL("DROP TABLE IF EXISTS `HtmlTbale`");
                db.execSQL("DROP TABLE IF EXISTS `APITABLE`");
                db.execSQL("DROP TABLE IF EXISTS `PigibagTable`");
                db.execSQL("DROP TABLE IF EXISTS `TestTable`");
                db.execSQL("DROP TABLE IF EXISTS `CourseDataTable`");
                db.execSQL("DROP TABLE IF EXISTS `MasteAllCatTable`");
                db.execSQL("DROP TABLE IF EXISTS `CourseTypeMasterTable`");
                db.execSQL("DROP TABLE IF EXISTS `HomeApiStatusTable`");
            }

            // Nothing extra to do on creation; the tables are already made in createAllTables.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room's own queries run through mDatabase, and starting the invalidation tracker
                // here lets observers hear about writes from the first open onward.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Version 1 is the only schema, so there is no migrated schema to check.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f1f2914f5c3540af9b847d41b24d7fbd", "f1f2914f5c3540af9b847d41b24d7fbd");
        // Uses config.name, which is DB_NAME, and the RoomOpenHelper callback above, so SQLite's
        // create, upgrade and open events reach the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. The names listed are
        // the only tables whose changes are tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "PDFdownloadTable", "VideoTimeDurationTable", "VideosDownload", "CourseDetailTable", "UserWiseCourseTable", "UserHistroyTable", "HtmlTbale", "APITABLE", "PigibagTable", "TestTable", "CourseDataTable", "MasteAllCatTable", "CourseTypeMasterTable", "HomeApiStatusTable");
    }

    @Override
    public void clearAllTables() {
        // Subject to Room's main-thread check, which depends on the configuration given in
        // getAppDatabase.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // All deletes share one transaction. If any one throws, setTransactionSuccessful is
            // never reached and endTransaction rolls back every delete.
            _db.execSQL("DELETE FROM `PDFdownloadTable`");
            _db.execSQL("DELETE FROM `VideoTimeDurationTable`");
            _db.execSQL("DELETE FROM `VideosDownload`");
            _db.execSQL("DELETE FROM `CourseDetailTable`");
            _db.execSQL("DELETE FROM `UserWiseCourseTable`");
            _db.execSQL("DELETE FROM `UserHistroyTable`");
            _db.execSQL("DELETE FROM `HtmlTbale`");
            _db.execSQL("DELETE FROM `APITABLE`");
            _db.execSQL("DELETE FROM `PigibagTable`");
            _db.execSQL("DELETE FROM `TestTable`");
            _db.execSQL("DELETE FROM `CourseDataTable`");
            _db.execSQL("DELETE FROM `MasteAllCatTable`");
            _db.execSQL("DELETE FROM `CourseTypeMasterTable`");
            _db.execSQL("DELETE FROM `HomeApiStatusTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete. VACUUM is run only when no outer transaction is
            // open, because SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the video DownloadDao.
     */
    public DownloadDao getVideoDownloadDao() {
        return downloadDao;
    }

    /**
     * Returns the CourseDetailDao, not a download DAO.
     */
    public CourseDetailDao getDownloadDao() {
        return courseDetailDao;
    }

    /**
     * Returns the DAO for the UserWiseCourseTable rows.
     */
    public UserWiseCourseDao userWiseCourseDao() {
        return userWiseCourseDao;
    }

    /**
     * Returns the DAO for the PDFdownloadTable rows.
     */
    public PdfDownloadDao getPdfDownloadDao() {
        return pdfDownloadDao;
    }

    /**
     * Returns the VideoTimeDurationDao.
     */
    public VideoTimeDurationDao getNoteDao() {
        return videoTimeDurationDao;
    }

    /**
     * Returns the DAO for the HomeApiStatusTable rows.
     */
    public HomeApiStatusDao homeApiStatusDao() {
        return homeApiStatusDao;
    }

    /**
     * Returns the DAO for the CourseTypeMasterTable rows.
     */
    public CourseTypeMasterDao courseTypeMasterDao() {
        return courseTypeMasterDao;
    }

    /**
     * Returns the DAO for the MasteAllCatTable rows.
     */
    public MasterAllCatDao masterAllCatDao() {
        return masterAllCatDao;
    }

    /**
     * Returns the DAO for the CourseDataTable rows.
     */
    public CourseDataDao courseDataDao() {
        return courseDataDao;
    }

    /**
     * Returns the PigibagDao for PigibagTable, which is keyed by user_id.
     */
    public PigibagDao pigibagDao() {
        return pigibagDao;
    }

    /**
     * Returns the ApiDao for APITABLE, which is keyed by code and userid.
     */
    public ApiDao getApiDao() {
        return apiDao;
    }

    /**
     * Returns the concrete HtmlDaoImpl type rather than an interface.
     */
    public HtmlDaoImpl getHtmlDao() {
        return htmlDao;
    }

    /**
     * Returns the DAO for the UserHistroyTable rows.
     */
    public UserHistoryDao getUserHistoryDao() {
        return userHistoryDao;
    }
}
