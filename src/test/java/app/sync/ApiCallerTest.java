/*
 * Runs ApiCaller against a local backend started for each test. A correct password must come back
 * through SuccessCallBack, decrypted and carrying the url key the caller passed. A wrong password
 * also arrives there, with status false. A stopped backend sends a message to ErrorCallBack
 * instead. MyApp.retrofit is set to null before and after each test, so a static instance left by
 * one test does not carry into the next.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.utils.MyApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.EncryptionUtils;
import backend.Backend;
import retrofit2.Call;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class ApiCallerTest {
    private Backend backend;

    /** Signs in by password through whatever getAPIB builds; records what comes back. */
    static class LoginCallback implements ApiCaller.ApiCallback {
        /**
         * Sent encrypted inside an EncryptionData, together with a fixed mobile value.
         */
        final String password;
        /**
         * Set from ApiCaller's callbacks; the tests poll them with Wait.until, and the first
         * non-null one marks the call as done.
         */
        JSONObject reply;
        String replyUrl;
        String error;

        LoginCallback(String password) {
            this.password = password;
        }

        @Override
        public Call<String> getAPIB(String url, String tag, ApiService apiService) {
            EncryptionData data = new EncryptionData();
            data.setMobile("learner@example.com");
            data.setPassword(password);
            // The EncryptionData JSON is encrypted with EncryptionUtils before it becomes the
            // loginAuth body; url and tag are not used here.
            return apiService.loginAuth(EncryptionUtils.encrypt(new Gson().toJson(data)));
        }

        @Override
        public void SuccessCallBack(JSONObject jsonObject, String url, String tag, boolean flag) {
            reply = jsonObject;
            replyUrl = url;
        }

        @Override
        public void ErrorCallBack(String message, String url, String tag) {
            error = message;
        }
    }

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        MyApp.retrofit = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
        MyApp.retrofit = null;
    }

    @Test
    public void replyReachesSuccessCallBackDecryptedWithItsUrlKey() throws Exception {
        LoginCallback callback = new LoginCallback("learn123");
        // callApi's first argument is what the callbacks later receive as url, as the replyUrl
        // assertion checks.
        new ApiCaller(callback, RuntimeEnvironment.getApplication()).callApi("key-of-the-caller", "", false, false);
        Wait.until(() -> callback.reply != null || callback.error != null);

        assertNull(callback.error);
        assertEquals("key-of-the-caller", callback.replyUrl);
        assertEquals("true", callback.reply.optString("status"));
        // A non-empty jwt inside data shows the reply was decrypted into the real response object,
        // not just parsed as a status.
        assertTrue(callback.reply.getJSONObject("data").optString("jwt").length() > 0);

        LoginCallback wrong = new LoginCallback("nope");
        new ApiCaller(wrong, RuntimeEnvironment.getApplication()).callApi("key", "", false, false);
        Wait.until(() -> wrong.reply != null || wrong.error != null);
        // A refused request is still a reply: SuccessCallBack gets it with its status and message.
        assertEquals("false", wrong.reply.optString("status"));
        assertEquals("Invalid login details", wrong.reply.optString("message"));
    }

    @Test
    public void failedRequestReachesErrorCallBack() {
        // With the backend stopped, the request cannot connect, and the failure has to come
        // through ErrorCallBack.
        backend.stop();
        LoginCallback callback = new LoginCallback("learn123");
        new ApiCaller(callback, RuntimeEnvironment.getApplication()).callApi("key", "", false, false);
        Wait.until(() -> callback.reply != null || callback.error != null);

        assertNull(callback.reply);
        // Only checked for being non-empty, since the wording depends on the failure.
        assertTrue(callback.error.length() > 0);
    }
}
