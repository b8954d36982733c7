/*
 * Drives the change detector through ThemeActivity and through Syncer.sync against the test
 * backend. Each test first signs in user 1 and stores one kept API reply (code ut_012, timestamp
 * 1765600000, interval 300). A stored change time older than the server's, or no stored time at
 * all, must be replaced by SERVER_TIME and must turn the kept reply's timestamp into -1. A stored
 * time that is not older must leave the kept reply alone. The last test removes a course on the
 * backend and expects a change time above SERVER_TIME.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.APITABLE;
import com.myapp.android.table.PigibagTable;
import com.myapp.android.theme.activity.ThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.data.dao.ApiDaoImpl;
import app.data.dao.PigibagDao_Impl;
import testutil.AppTest;
import testutil.Wait;

/** The change detector: the home screen compares the server's change time with the stored one. */
public class ChangeDetectionTest extends AppTest {
    /**
     * The change time the backend is expected to report for its unchanged data.
     */
    private static final String SERVER_TIME = "1765700000";
    private PigibagDao_Impl stamps;
    private ApiDaoImpl cache;

    @Before
    public void signInWithAFreshLibraryCache() throws Exception {
        signIn();
        stamps = (PigibagDao_Impl) MyAppRoom.getInstance().pigibagDao();
        cache = (ApiDaoImpl) MyAppRoom.getInstance().getApiDao();
        // The kept reply starts with a real timestamp, so its turning into -1 can only come from
        // the detector.
        APITABLE entry = new APITABLE();
        entry.setCode("ut_012");
        entry.setUserid("1");
        entry.setTimestamp("1765600000");
        entry.setInterval("300");
        cache.insert(entry);
    }

    /**
     * Stores the change time the app last saw for user 1.
     */
    private void stamp(String time) {
        PigibagTable row = new PigibagTable();
        row.setUser_id("1");
        row.setCdtimestamp(time);
        stamps.insert(row);
    }

    private String cached() {
        return cache.getApiEntry("ut_012", "1").getTimestamp();
    }

    @Test
    public void aNewerServerIsStoredAndItsKeptRepliesFetchedAsExpired() {
        stamp("1000");
        // Starting the home screen runs the detector; the stored 1000 is below SERVER_TIME, so the
        // server counts as newer.
        Robolectric.buildActivity(ThemeActivity.class).setup();
        Wait.until(() -> "-1".equals(cached()));
        assertEquals(SERVER_TIME, stamps.getByUserId("1").getCdtimestamp());
        // Only the timestamp is reset; the interval of 300 must survive.
        assertEquals("300", cache.getApiEntry("ut_012", "1").getInterval());
    }

    @Test
    public void aFirstSightingIsStoredAndFetched() {
        // No stamp was stored, so this sync is the first sighting.
        new Syncer(RuntimeEnvironment.getApplication()).sync();
        Wait.until(() -> "-1".equals(cached()));
        assertEquals(SERVER_TIME, stamps.getByUserId("1").getCdtimestamp());
    }

    @Test
    public void aServerThatIsNotNewerIsNotFetched() throws Exception {
        // 1765800000 is above SERVER_TIME (1765700000), so the server is not newer.
        stamp("1765800000");
        new Syncer(RuntimeEnvironment.getApplication()).sync();
        Wait.until(() -> SERVER_TIME.equals(stamps.getByUserId("1").getCdtimestamp()));
        // a fetch would have been asked for before the stamp was stored: give its reply time to come
        for (int i = 0; i < 50; i++) {
            // Each round runs main-looper tasks due within 20 ms and sleeps 20 ms for background
            // threads, about one second of each over 50 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Still the value stored in setup, not -1.
        assertEquals("1765600000", cached());
    }

    @Test
    public void aChangeOfTheServersDataIsSeenAsNewer() {
        new Syncer(RuntimeEnvironment.getApplication()).sync();
        // The first sync must store SERVER_TIME before the data changes, so the second sync
        // compares against it.
        Wait.until(() -> stamps.getByUserId("1") != null && SERVER_TIME.equals(stamps.getByUserId("1").getCdtimestamp()));
        // a course leaves the user's library on the server
        backend.data.getAsJsonArray("my_courses").remove(0);
        new Syncer(RuntimeEnvironment.getApplication()).sync();
        // Stamps are strings, so they are compared as numbers here.
        Wait.until(() -> Long.parseLong(stamps.getByUserId("1").getCdtimestamp()) > Long.parseLong(SERVER_TIME));
    }
}
