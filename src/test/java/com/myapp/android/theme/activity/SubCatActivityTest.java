package com.myapp.android.theme.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.room.RoomTest;
import com.myapp.android.utils.MyApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.sync.ApiService;
import app.util.EncryptionUtils;
import app.util.PreferencesHelper;
import backend.Backend;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class SubCatActivityTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        MyApp.retrofit = null;
        PreferencesHelper.instance = null;
        signIn();
    }

    @After
    public void stop() {
        backend.stop();
        MyApp.retrofit = null;
        RoomTest.reset();
    }

    private void signIn() throws Exception {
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
    }

    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    static void dump(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    private static SubCatActivity open(Intent intent) {
        ActivityController<SubCatActivity> controller = Robolectric.buildActivity(SubCatActivity.class, intent).setup().visible();
        return controller.get();
    }

    @Test
    public void aHomeTabShowsItsCategoriesCourses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubCatActivity.class)
                .putExtra("revert_api", "all_courses").putExtra("title", "All Courses");
        SubCatActivity activity = open(intent);
        View root = activity.getWindow().getDecorView();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        try { Wait.until(() -> shows(root, "Bank PO Complete Course")); } finally { dump(root, ""); }
        assertTrue(shows(root, "Bank Clerk Starter (Free)"));
    }
}
