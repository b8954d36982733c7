package com.myapp.android.room;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the DAO tests: each test gets the database as the app does (MyAppRoom.getInstance()
 * once Robolectric has started MyApp), and a fresh one, since Robolectric gives each test a new
 * data directory.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RoomTest {
    /**
     * Runs after every test, so the next getInstance opens a new database.
     */
    @After
    public void closeDatabase() {
        reset();
    }

    /** Closes and drops the per-process database, which would outlive Robolectric's data folder. */
    public static void reset() {
        // The null check lets reset run when a test never opened the database.
        if (MyAppRoom.instance != null) {
            MyAppRoom.instance.close();
            MyAppRoom.instance = null;
        }
    }

    /**
     * The args bind in order to the ? placeholders of sql.
     */
    static void execSQL(String sql, Object... args) {
        MyAppRoom.getInstance().getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }
}
