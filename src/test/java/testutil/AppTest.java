package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.room.RoomTest;
import com.myapp.android.utils.MyApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

import app.client.core.config.Constants;
import app.config.AppState;
import app.sync.ApiService;
import app.ui.DebouncedClickListener;
import app.util.EncryptionUtils;
import app.util.PreferencesHelper;
import backend.Backend;

/** Base of the tests that run the app's screens against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // These statics can outlive a test, so each test clears the client and preferences that
        // the previous test may have built against its own server.
        MyApp.retrofit = null;
        PreferencesHelper.instance = null;
        Constants.HOME_DATA = "";
        DebouncedClickListener.enabled = true;
    }

    @After
    public void stopBackend() {
        backend.stop();
        MyApp.retrofit = null;
        RoomTest.reset();
        // the switches a home reply sets for the run
        AppState.groupChat = AppState.timerEnabled = AppState.mode = "";
    }

    /** Signs the seeded user in through the app's client and stores the session as the app does. */
    public static Data signIn() throws Exception {
        MyApp.retrofit = null;
        PreferencesHelper.instance = null;
        DebouncedClickListener.enabled = true;
        EncryptionData body = new EncryptionData();
        body.setMobile("9876543210");
        body.setPassword("learn123");
        String reply = MyApp.getRetrofit().create(ApiService.class)
                .loginAuth(EncryptionUtils.encrypt(new Gson().toJson(body))).execute().body();
        JSONObject data = new JSONObject(EncryptionUtils.decrypt(reply, EncryptionUtils.getKey(), EncryptionUtils.getIv()))
                .getJSONObject("data");
        PreferencesHelper.getInstance().editor.putString("jwt", data.getString("jwt")).commit();
        Data user = new Gson().fromJson(data.toString(), Data.class);
        PreferencesHelper.getInstance().saveUserData(user);
        MyApp.userId = user.getId();
        return user;
    }

    /** Records the signed-in user's purchase of the course in the replacement's data. */
    protected void own(String courseId) {
        JsonObject owned = new JsonObject();
        owned.addProperty("user_id", MyApp.userId);
        owned.addProperty("course_id", courseId);
        // This needs a purchases list in the loaded data, since getAsJsonArray gives null without
        // one, and a prior signIn() to set MyApp.userId.
        backend.data.getAsJsonArray("purchases").add(owned);
    }

    /** Sends the app's requests to a server that has gone away, so they fail as on a network error. */
    public static void serverGone() throws IOException {
        // The server is started only to take a free loopback port; once it is stopped nothing
        // listens there, so requests fail to connect.
        Backend gone = Backend.start();
        String url = gone.url();
        gone.stop();
        // This is set after stop(), because stop() clears the myapp.backend setting.
        System.setProperty("myapp.backend", url);
    }

    /** Sends the app's requests to this test's server again. */
    protected void serverBack() {
        System.setProperty("myapp.backend", backend.url());
    }

    /** A tap as the user makes it: later taps are let through once the app's click gate reopens. */
    protected static void click(View view) {
        view.performClick();
        // The main looper runs 1.1 s ahead so the work the tap posted runs and the click gate has
        // reopened for the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }
}
