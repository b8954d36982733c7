package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.utils.MyApp;

import org.json.JSONObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.sync.ApiService;
import app.ui.DebouncedClickListener;
import app.util.EncryptionUtils;
import app.util.PreferencesHelper;

/** Signing the seeded learner in, and reading and driving screens in tests. */
public final class Screens {
    private Screens() {
    }

    /** Signs the seeded learner in through users/login_auth and keeps the session as the app does. */
    public static void signIn() throws Exception {
        EncryptionData data = new EncryptionData();
        data.setMobile("9876543210");
        data.setPassword("learn123");
        String body = MyApp.getRetrofit().create(ApiService.class)
                .loginAuth(EncryptionUtils.encrypt(new Gson().toJson(data))).execute().body();
        JSONObject user = new JSONObject(EncryptionUtils.decrypt(body, EncryptionUtils.getKey(), EncryptionUtils.getIv()))
                .getJSONObject("data");
        PreferencesHelper.instance = null;
        PreferencesHelper.getInstance().editor.putString("jwt", user.getString("jwt"))
                .putString("user_logged_in", user.toString()).commit();
        DebouncedClickListener.enabled = true;
    }

    /** Lets posted work, layout and the click gate's reset run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Clicks the view, then lets its work run. */
    public static void click(View view) {
        view.performClick();
        settle();
    }
}
