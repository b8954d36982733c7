package testutil;

import com.google.gson.Gson;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.utils.MyApp;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import app.sync.ApiCaller;
import app.sync.ApiService;
import app.util.EncryptionUtils;
import app.util.PreferencesHelper;
import retrofit2.Call;

/** Signs the seeded user in through users/login_auth and keeps the session as the login screen does. */
public final class SignIn {
    private SignIn() {
    }

    public static void seededUser() {
        MyApp.retrofit = null;
        PreferencesHelper.instance = null;
        JSONObject[] reply = new JSONObject[1];
        new ApiCaller(new ApiCaller.ApiCallback() {
            @Override
            public Call<String> getAPIB(String url, String tag, ApiService service) {
                EncryptionData data = new EncryptionData();
                data.setMobile("9876543210");
                data.setPassword("learn123");
                return service.loginAuth(EncryptionUtils.encrypt(new Gson().toJson(data)));
            }

            @Override
            public void SuccessCallBack(JSONObject json, String url, String tag, boolean flag) {
                reply[0] = json;
            }

            @Override
            public void ErrorCallBack(String message, String url, String tag) {
                throw new AssertionError(message);
            }
        }, RuntimeEnvironment.getApplication()).callApi("login", "", false, false);
        Wait.until(() -> reply[0] != null);
        JSONObject user = reply[0].optJSONObject("data");
        PreferencesHelper prefs = PreferencesHelper.getInstance();
        prefs.editor.putString("jwt", user.optString("jwt")).commit();
        prefs.saveUserData(new Gson().fromJson(user.toString(), Data.class));
        MyApp.userId = user.optString("id");
    }
}
