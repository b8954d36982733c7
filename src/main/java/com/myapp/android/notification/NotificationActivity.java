/*
 * Loads the notification list through ApiCaller. fetchNotifications clears isDataLoaded and starts
 * a call, getAPIB builds the encrypted request from the current page, and SuccessCallBack or
 * ErrorCallBack sets isDataLoaded again. page, isLoadMore, hasMoreData and isDataLoaded are public
 * so the listeners can read and set them. getAPIB reads page only when the call is built, so page
 * and isLoadMore must be set before fetchNotifications is called.
 */
package com.myapp.android.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.notification.model.NotificationData;

import java.util.ArrayList;
import java.util.List;

import app.databinding.StatusViewBinding;
import app.notification.click.NotificationAdapter;
import app.sync.ApiCaller;
import app.sync.ApiService;
import app.util.AppUtils;
import app.util.EncryptionUtils;
import app.util.ViewUtilKt;
import notification.listeners.NotificationRefreshListener;
import notification.listeners.NotificationScrollListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The signed-in user's notifications, newest first, a page at a time: the next page when the list
 * is scrolled to its end (NotificationScrollListener), from the first page again when pulled down
 * (NotificationRefreshListener). Opened by the bell of the home screen.
 */
public class NotificationActivity extends MyAppBaseActivity implements ApiCaller.ApiCallback {
    private static final String NOTIFICATIONS = "https://api.learnhub.example/index.php/api/notification/get_notifications";

    /**
     * Page number sent with each request, starting at 1; ErrorCallBack steps it back after a later
     * page fails.
     */
    public int page = 1;
    /** Set while the request adds a page to the list; clear, the reply replaces the list. */
    public boolean isLoadMore;
    /** Cleared once a page comes back empty. */
    public boolean hasMoreData = true;
    /** Cleared while a page is being fetched. */
    public boolean isDataLoaded;
    public SwipeRefreshLayout pullToReferesh;
    private View loadingView;
    private StatusViewBinding emptyView;
    /**
     * The adapter holds this same list object, so it is cleared and filled in place, never
     * replaced, and notifyDataSetChanged redraws it.
     */
    private final List<NotificationData> notifications = new ArrayList<>();
    private NotificationAdapter adapter;
    private ApiCaller apiCaller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        pullToReferesh = findViewById(R.id.pull_to_refresh);
        loadingView = findViewById(R.id.loading_more);
        emptyView = StatusViewBinding.bind(findViewById(R.id.no_notification));
        emptyView.noDataTitle.setText(R.string.notification_empty);
        adapter = new NotificationAdapter(this, notifications);
        ((RecyclerView) findViewById(R.id.notification_list)).setAdapter(adapter);
        pullToReferesh.setOnRefreshListener(new NotificationRefreshListener(this));
        ((NestedScrollView) findViewById(R.id.notification_scroll)).setOnScrollChangeListener(new NotificationScrollListener(this));
        apiCaller = new ApiCaller(this, this);
        // The first load shows the loader, and because isLoadMore starts false its reply replaces
        // the list.
        fetchNotifications(true);
    }

    public View getLoadingView() {
        return loadingView;
    }

    /**
     * Restarts paging from page 1; isLoadMore is not touched here, so a refreshing caller must
     * also clear it, or the first page would be added after the old rows.
     */
    public void resetPagination() {
        page = 1;
        hasMoreData = true;
    }

    public void fetchNotifications(boolean showLoader) {
        // Cleared before the call so anything checking isDataLoaded sees a request in flight until
        // a callback sets it again.
        isDataLoaded = false;
        apiCaller.callApi(NOTIFICATIONS, "", showLoader, false);
    }

    @Override
    public Call<String> getAPIB(String url, String tag, ApiService apiService) {
        // The page goes as a string inside EncryptionData, which is turned into JSON and encrypted
        // to become the request parameter; page 3, for example, is sent as "3".
        EncryptionData data = new EncryptionData();
        data.setPage(String.valueOf(page));
        return apiService.getNotifications(EncryptionUtils.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void SuccessCallBack(JSONObject json, String url, String tag, boolean flag) throws JSONException {
        // Set and the loader hidden before the status check, so both branches end the loading
        // state.
        isDataLoaded = true;
        loadingView.setVisibility(View.GONE);
        // optString gives "" for a missing status, so a reply without one takes the error branch.
        if (json.optString("status").equals("true")) {
            JSONArray data = json.getJSONArray("data");
            List<NotificationData> received = new Gson().fromJson(data.toString(),
                    new TypeToken<List<NotificationData>>() {}.getType());
            // Only a fresh load drops the old rows; with isLoadMore set, the page is added to the
            // end.
            if (!isLoadMore) notifications.clear();
            // An empty page ends paging: page 4 returning [] sets hasMoreData false and leaves the
            // list as it was, or empties it on a fresh load.
            hasMoreData = !received.isEmpty();
            notifications.addAll(received);
            adapter.notifyDataSetChanged();
        } else {
            // getString throws JSONException when message is absent, leaving the method before the
            // empty view is updated.
            ViewUtilKt.handleApiError(this, json.optString("auth_code"), json.getString("message"), false);
        }
        // Runs after either branch, so the empty view shows whenever the list holds no rows,
        // including after a failed status.
        emptyView.root.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void ErrorCallBack(String message, String url, String tag) {
        // Set again so another fetch can start after a failure; with page 3 failing, page drops to
        // 2 and the next scroll asks for 3 again.
        isDataLoaded = true;
        // A later page that failed is asked for again on the next scroll, not skipped.
        if (page > 1) page--;
        loadingView.setVisibility(View.GONE);
        // Only a short toast is shown; the rows already loaded stay on screen.
        AppUtils.showToast(this, message, Toast.LENGTH_SHORT);
    }
}
