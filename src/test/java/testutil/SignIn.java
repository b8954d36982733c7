package testutil;

import com.google.gson.Gson;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.Userinfo.Data;
<<<<<<< HEAD
=======
import com.myapp.android.utils.MyApp;
>>>>>>> part-c

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import app.sync.ApiCaller;
import app.sync.ApiService;
import app.util.EncryptionUtils;
import app.util.PreferencesHelper;
import retrofit2.Call;

<<<<<<< HEAD
/** Signs the seeded user in against the running backend and stores the session as the app does. */
=======
/** Signs the seeded user in through users/login_auth and keeps the session as the login screen does. */
>>>>>>> part-c
public final class SignIn {
    private SignIn() {
    }

<<<<<<< HEAD
    public static void seededUser() throws Exception {
=======
    public static void seededUser() {
        MyApp.retrofit = null;
>>>>>>> part-c
        PreferencesHelper.instance = null;
        JSONObject[] reply = new JSONObject[1];
        new ApiCaller(new ApiCaller.ApiCallback() {
            @Override
<<<<<<< HEAD
            public Call<String> getAPIB(String url, String tag, ApiService apiService) {
                EncryptionData data = new EncryptionData();
                data.setMobile("9876543210");
                data.setPassword("learn123");
                return apiService.loginAuth(EncryptionUtils.encrypt(new Gson().toJson(data)));
            }

            @Override
            public void SuccessCallBack(JSONObject jsonObject, String url, String tag, boolean flag) {
                reply[0] = jsonObject;
=======
            public Call<String> getAPIB(String url, String tag, ApiService service) {
                EncryptionData data = new EncryptionData();
                data.setMobile("9876543210");
                data.setPassword("learn123");
                return service.loginAuth(EncryptionUtils.encrypt(new Gson().toJson(data)));
            }

            @Override
            public void SuccessCallBack(JSONObject json, String url, String tag, boolean flag) {
                reply[0] = json;
>>>>>>> part-c
            }

            @Override
            public void ErrorCallBack(String message, String url, String tag) {
                throw new AssertionError(message);
            }
        }, RuntimeEnvironment.getApplication()).callApi("login", "", false, false);
        Wait.until(() -> reply[0] != null);
<<<<<<< HEAD
        JSONObject data = reply[0].getJSONObject("data");
        PreferencesHelper.getInstance().editor.putString("jwt", data.getString("jwt")).commit();
        PreferencesHelper.getInstance().saveUserData(new Gson().fromJson(data.toString(), Data.class));
=======
        JSONObject user = reply[0].optJSONObject("data");
        PreferencesHelper prefs = PreferencesHelper.getInstance();
        prefs.editor.putString("jwt", user.optString("jwt")).commit();
        prefs.saveUserData(new Gson().fromJson(user.toString(), Data.class));
        MyApp.userId = user.optString("id");
>>>>>>> part-c
    }
}
