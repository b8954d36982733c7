/*
 * Shows the videos suggested for one revert_api value. onCreate reads that value from the intent,
 * wires the list, the empty view and pull-to-refresh, and calls refreshVideos once. refreshVideos
 * hands the request to ApiCaller, which asks getAPIB for the encrypted call and then reports to
 * SuccessCallBack or ErrorCallBack. A reply replaces the whole list and toggles the no-data view,
 * and every outcome stops the refresh spinner.
 */
package com.myapp.android.liveClass.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.home.liveclasses.Datum;
import com.myapp.android.home.liveclasses.LiveClassesData;
import com.myapp.android.utils.UtilsKt;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import app.core.common.util.CommonUtilKt;
import app.databinding.LiveClassBinding;
import app.liveclass.adapter.LiveClassAdapter;
import app.liveclass.listener.SwipeRefreshListener;
import app.sync.ApiCaller;
import app.sync.ApiService;
import app.util.AppUtils;
import app.util.EncryptionUtils;
import app.util.ViewUtilKt;
import retrofit2.Call;

/**
 * The videos a home tab (type "4") suggests: the list of course/get_suggested_videos for the tab's
 * revert_api, in the recorded-class cards of LiveClassAdapter; pull down to load it again.
 */
public class SuggestedVideosActivity extends AppCompatActivity implements ApiCaller.ApiCallback {
    /**
     * getAPIB ignores the url it is given, so this constant only names the request; the body and
     * endpoint always come from getSuggestedVideos.
     */
    static final String SUGGESTED_VIDEOS = "https://api.learnhub.example/index.php/api/course/get_suggested_videos";

    public LiveClassBinding binding;
    public LiveClassAdapter adapter;
    public ApiCaller apiCaller;
    public String revertApi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LiveClassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without the extra, revertApi stays an empty string, so the request never carries a null
        // revert_api.
        if (getIntent().getStringExtra("revert_api") != null)
            revertApi = getIntent().getStringExtra("revert_api");
        adapter = new LiveClassAdapter(this, 2);
        binding.liveClassList.setLayoutManager(new LinearLayoutManager(this));
        binding.liveClassList.setAdapter(adapter);
        binding.noDataFound.rootLayout.setVisibility(View.GONE);
        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshListener(this));
        apiCaller = new ApiCaller(this, this);
        refreshVideos();
    }

    /** Loads the suggested videos again; offline, only says so. */
    public void refreshVideos() {
        if (AppUtils.isNetworkAvailable(this)) {
            // The third argument is true only for a load that did not start from a pull-down, such
            // as the first one from onCreate.
            apiCaller.callApi(SUGGESTED_VIDEOS, "", !binding.swipeContainer.isRefreshing(), false);
            return;
        }
        // Offline, the spinner is stopped so a pull-down does not spin forever, and the list on
        // screen is left as it was.
        binding.swipeContainer.setRefreshing(false);
        CommonUtilKt.toast(this, getString(R.string.no_internet_connection));
    }

    @Override
    public Call<String> getAPIB(String url, String tag, ApiService service) {
        EncryptionData data = new EncryptionData();
        data.setRevert_api(revertApi);
        return service.getSuggestedVideos(EncryptionUtils.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void SuccessCallBack(JSONObject json, String url, String tag, boolean flag) throws JSONException {
        binding.swipeContainer.setRefreshing(false);
        // Starts empty, so a reply with status false, or with a null data list, clears the list
        // and shows the no-data view.
        List<Datum> videos = Collections.emptyList();
        // org.json's optBoolean takes both a JSON true and the string "true" as true.
        if (json.optBoolean("status")) {
            LiveClassesData data = new Gson().fromJson(json.toString(), LiveClassesData.class);
            if (data.getData() != null) videos = data.getData();
        } else if (!UtilsKt.isNullOrEmptyWithNullString(json.optString("auth_code"))) {
            // Reached only when auth_code is non-empty, so getString finds the key. A failed reply
            // without an auth_code shows just the empty state.
            ViewUtilKt.handleApiError(this, json.getString("auth_code"), json.optString("message"), true);
        }
        adapter.submitList(videos);
        showEmptyState(videos.isEmpty());
    }

    @Override
    public void ErrorCallBack(String message, String url, String tag) {
        // A transport failure keeps the list already shown; it only stops the spinner and shows
        // the message, if any.
        binding.swipeContainer.setRefreshing(false);
        if (message != null) CommonUtilKt.toast(this, message);
    }

    private void showEmptyState(boolean empty) {
        binding.noDataFound.rootLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.noDataFound.descriptionText.setText(R.string.no_suggested_video_found);
    }
}
