package com.myapp.android.appDetailsDesc;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;
import com.myapp.android.encryptionModel.EncryptionData;

import app.sync.ApiCaller;
import app.sync.ApiService;
import app.util.AppUtils;
import app.util.EncryptionUtils;
import app.util.HtmlWebLoadRunnable;
import app.util.ViewUtilKt;
import kotlin.NotImplementedError;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * One of the app's info pages (terms of service, privacy policy, about): extra title is shown above
 * the page that extra api_url (…/master_hit/terms, policies or about) returns. Opened from the home
 * side menu.
 */
public class AppDetailsActivity extends MyAppBaseActivity implements ApiCaller.ApiCallback {
    private WebView page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_details);
        ((TextView) findViewById(R.id.page_title)).setText(getIntent().getStringExtra("title"));
        page = findViewById(R.id.page_content);
        new ApiCaller(this, this).callApi(getIntent().getStringExtra("api_url"), "", true, false);
    }

    @Override
    public Call<String> getAPIB(String url, String tag, ApiService apiService) {
        // The url is only the key that names the page; its host is not the request's.
        String body = EncryptionUtils.encrypt(new Gson().toJson(new EncryptionData()));
        if (url.endsWith("master_hit/terms")) return apiService.getTerms(body);
        if (url.endsWith("master_hit/policies")) return apiService.getPolicies(body);
        if (url.endsWith("master_hit/about")) return apiService.getAbout(body);
        // Only the three page keys are known; any other api_url ends here with
        // NotImplementedError.
        throw new NotImplementedError();
    }

    @Override
    public void SuccessCallBack(JSONObject json, String url, String tag, boolean flag) throws JSONException {
        // Only the string "true" passes; a JSON boolean true also reads as "true" through
        // optString.
        if (json.optString("status").equals("true")) {
            // Posted so the WebView is touched on its own thread, whichever thread delivers the
            // reply.
            page.post(new HtmlWebLoadRunnable(page, json.getJSONObject("data").optString("content")));
        } else {
            // A missing auth_code reads as "", but a missing message throws JSONException to the
            // caller.
            ViewUtilKt.handleApiError(this, json.optString("auth_code"), json.getString("message"), false);
        }
    }

    @Override
    public void ErrorCallBack(String message, String url, String tag) {
        AppUtils.showToast(this, message, Toast.LENGTH_SHORT);
    }
}
