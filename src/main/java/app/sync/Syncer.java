package app.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.APITABLE;
import com.myapp.android.utils.MyApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.dao.ApiDaoImpl;
import app.util.EncryptionUtils;
import retrofit2.Call;

/**
 * Keeps what the app stores in step with the server. sync() asks the server's change detector
 * (change_detector/get_api_versions) when its data last changed; SyncCallback posts the reply to
 * ChangeDetectTask, which compares that time with the one stored for the user (PigibagTable) and
 * calls fetchTables when the server has changed since.
 */
public final class Syncer {
    /**
     * SuccessCallBack uses this url to recognise the reply, so sync must pass it to callApi
     * unchanged.
     */
    static final String API_VERSIONS = "https://api.learnhub.example/index.php/api/change_detector/get_api_versions";
    /** fetchTables' key for the change detector's list of the APIs whose replies the app keeps. */
    static final String CHANGE_DETECTOR = "changedetecter";

    public final MyAppRoom database;
    private final ApiCaller apiCaller;

    public Syncer(Context context) {
        database = MyAppRoom.getAppDatabase(context);
        apiCaller = new ApiCaller(new SyncCallback(this), context);
    }

    public void sync() {
        // Sent with an empty tag, without a loader, and with the flag false.
        apiCaller.callApi(API_VERSIONS, "", false, false);
    }

    /**
     * Fetches the tables the key names, in ApiCaller.callApi's form. For the change detector's key
     * these are the APIs whose replies the app keeps, each with its interval; each one's cache
     * entry (APITABLE) is stored as expired, so its screen loads from the server at the next
     * refresh.
     */
    public void fetchTables(String key, String tag, boolean showLoader, boolean flag) {
        apiCaller.callApi(key, tag, showLoader, flag);
    }

    public static final class SyncCallback implements ApiCaller.ApiCallback {
        public final Syncer outer;

        SyncCallback(Syncer outer) {
            this.outer = outer;
        }

        @Override
        public Call<String> getAPIB(String url, String tag, ApiService apiService) {
            EncryptionData data = new EncryptionData();
            data.setUser_id(MyApp.userId);
            // The body carries only the user id, encrypted.
            return apiService.getApiVersions(EncryptionUtils.encrypt(new Gson().toJson(data)));
        }

        @Override
        public void SuccessCallBack(JSONObject jsonObject, String url, String tag, boolean flag) throws JSONException {
            // A reply whose status is false or missing is dropped, and stored data is left as it
            // was.
            if (!jsonObject.optBoolean("status")) return;
            JSONObject data = jsonObject.getJSONObject("data");
            if (API_VERSIONS.equals(url)) {
                // ChangeDetectTask runs later on the main thread, after this callback has
                // returned.
                new Handler(Looper.getMainLooper()).post(new ChangeDetectTask(this, data));
            } else if (CHANGE_DETECTOR.equals(url)) {
                JSONArray apis = data.getJSONArray("apis");
                for (int i = 0; i < apis.length(); i++) {
                    APITABLE entry = new APITABLE();
                    entry.setCode(apis.getJSONObject(i).getString("code"));
                    entry.setUserid(MyApp.userId);
                    // "-1" is what marks the entry as expired. An api that has no interval gets
                    // "0".
                    entry.setTimestamp("-1");
                    entry.setInterval(apis.getJSONObject(i).optString("interval", "0"));
                    ((ApiDaoImpl) outer.database.getApiDao()).insert(entry);
                }
            }
        }

        @Override
        public void ErrorCallBack(String message, String url, String tag) {
            // A sync that fails is tried again the next time the home screen opens.
        }
    }
}
