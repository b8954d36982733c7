package testutil;

import com.google.gson.Gson;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.utils.MyApp;

import org.json.JSONObject;

import app.sync.ApiService;
import app.util.EncryptionUtils;
import app.util.PreferencesHelper;

/** Signs the seeded user (9876543210 / learn123, id 1) in at the running backend and keeps the session's jwt. */
public final class SignedInUser {
    private SignedInUser() {
    }

    public static void signIn() throws Exception {
        MyApp.retrofit = null;
        PreferencesHelper.instance = null;
        EncryptionData data = new EncryptionData();
        data.setMobile("9876543210");
        data.setPassword("learn123");
        String reply = MyApp.getRetrofit().create(ApiService.class)
                .loginAuth(EncryptionUtils.encrypt(new Gson().toJson(data))).execute().body();
        JSONObject json = new JSONObject(EncryptionUtils.decrypt(reply, EncryptionUtils.getKey(), EncryptionUtils.getIv()));
        PreferencesHelper.getInstance().editor.putString("jwt", json.getJSONObject("data").getString("jwt")).commit();
    }
}
