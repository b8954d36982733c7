/*
 * Shows completed live classes as a list filled one page per request from a single API type.
 * refreshData resets paging and asks for page 1, and the scroll listener set up in onCreateView
 * raises pageNumber and asks for the next page. getAPIB encrypts the current pageNumber into each
 * request. SuccessCallBack adds each page to the list and updates the adapter, the empty view and
 * both spinners, while ErrorCallBack undoes the page step of a failed later request. The callbacks
 * read the views through checkNotNull, so onCreateView must have bound them first.
 */
package app.courses.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.common.util.CommonUtilKt;
import app.util.ViewUtilKt;
import com.myapp.android.utils.UtilsKt;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.home.liveclasses.Datum;
import com.myapp.android.home.liveclasses.LiveClassesData;
import com.myapp.android.utils.MyApp;

import app.databinding.EmptyStateBinding;
import app.databinding.LiveClassBinding;
import app.liveclass.adapter.LiveClassAdapter;
import app.util.AppUtils;
import app.util.EncryptionUtils;
import app.sync.ApiCaller;
import app.sync.ApiService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Paged list of completed live classes. The fragment fetches one page per request, appends the
 * results to liveClasses, and resubmits the list to the adapter.
 */
public final class CompletedClassesFragment extends Fragment implements ApiCaller.ApiCallback {
    public static final int DEFAULT_STATE = 0;
    public LiveClassAdapter adapter;
    public ApiCaller apiCaller;
    public LiveClassBinding binding;
    /**
     * Gate for the load-more listener. The listener clears it when it sends a request, and
     * refreshData, ErrorCallBack and a response whose status is true set it again. A non-true
     * status leaves it as it was, and so does an error thrown before the status branch ends, so
     * after a next-page request no further page is asked for until a refresh.
     */
    public boolean canLoadMore = true;
    public RelativeLayout emptyLayout;
    /**
     * Rows received since the last refresh, in page order. refreshData and onDestroy empty it, and
     * later pages are displayed from a copy of it.
     */
    public final List<Datum> liveClasses = new ArrayList();
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Page number sent with the next request. refreshData sets it to 1, the load-more listener
     * raises it before calling, and failures on pages above 1 lower it again.
     */
    public int pageNumber = 1;
    public SwipeRefreshLayout swipeRefresh;
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    public CompletedClassesFragment() {
        super();
    }

    @Override // app.sync.ApiCaller.ApiCallback
    public void ErrorCallBack(String jsonstring, String apitype, String typeApi) {
        Intrinsics.checkNotNullParameter(jsonstring, "jsonstring");
        Intrinsics.checkNotNullParameter(apitype, "apitype");
        Intrinsics.checkNotNullParameter(typeApi, "typeApi");
        // A failed request steps a later page back and lets paging and the spinners go again.
        if (Intrinsics.areEqual(apitype, "https://api.courses.example/index.php/api/course/get_live_videos")) {
            // Example: a failed page 3 drops pageNumber to 2, so the next scroll asks for 3 again;
            // a failed page 1 stays at 1.
            if (this.pageNumber > 1) {
                this.pageNumber--;
            }
            this.canLoadMore = true;
            ProgressBar progressBar = this.progressBar;
            Intrinsics.checkNotNull(progressBar);
            progressBar.setVisibility(View.GONE);
            SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
            Intrinsics.checkNotNull(swipeRefreshLayout);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Online, it resets paging and asks for page 1. Offline, it only stops the pull spinner and
     * shows the no-internet toast, leaving the current rows and pageNumber untouched.
     */
    public final void refreshData() {
        if (AppUtils.isNetworkAvailable(requireActivity())) {
            this.canLoadMore = true;
            // The old rows are dropped before page 1 is requested, so the response replaces them
            // instead of being appended after them.
            this.liveClasses.clear();
            this.pageNumber = 1;
            ApiCaller apiCaller = this.apiCaller;
            Intrinsics.checkNotNull(apiCaller);
            apiCaller.callApi("https://api.courses.example/index.php/api/course/get_live_videos", "", true, false);
            return;
        }
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        Intrinsics.checkNotNull(swipeRefreshLayout);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        String string = requireActivity().getResources().getString(R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().resour\u2026g.no_internet_connection)");
        CommonUtilKt.toast(requireActivity, string);
    }

    @Override // app.sync.ApiCaller.ApiCallback
    public void SuccessCallBack(JSONObject jsonstring, String apitype, String typeApi, boolean z2) {
        Intrinsics.checkNotNullParameter(jsonstring, "jsonstring");
        Intrinsics.checkNotNullParameter(apitype, "apitype");
        Intrinsics.checkNotNullParameter(typeApi, "typeApi");
        if (Intrinsics.areEqual(apitype, "https://api.courses.example/index.php/api/course/get_live_videos")) {
            // The server's clock, in seconds: the chat and presence of a class opened from here go by it.
            if (jsonstring.has("time")) MyApp.timestamp = jsonstring.optLong("time") * 1000L;
            try {
                try {
                    // The status field is compared to "true" ignoring case, so "TRUE" also counts.
                    // A missing status makes getString throw, which the catch below only prints.
                    if (StringsKt.equals(jsonstring.getString("status"), "true", true)) {
                        // The whole response is turned back into text and parsed by Gson into
                        // LiveClassesData to reach its data list.
                        LiveClassesData liveClassesData = (LiveClassesData) new Gson().fromJson(jsonstring.toString(), LiveClassesData.class);
                        List<Datum> data = liveClassesData.getData();
                        // A null data list skips every display update but still re-enables paging
                        // below.
                        if (data != null) {
                            // Rows are appended before the page test, so after refreshData's clear
                            // the list holds exactly page 1 when pageNumber is 1.
                            this.liveClasses.addAll(data);
                            if (this.pageNumber == 1) {
                                Collection<Datum> firstPage = liveClassesData.getData();
                                Intrinsics.checkNotNullExpressionValue(firstPage, "liveClasses.data");
                                // An empty first page shows the empty view and clears the
                                // previous rows.
                                if (!firstPage.isEmpty()) {
                                    View view = this.emptyLayout;
                                    Intrinsics.checkNotNull(view);
                                    if (view.getVisibility() == View.VISIBLE) {
                                        view.setVisibility(View.GONE);
                                    }
                                    LiveClassAdapter adapter = this.adapter;
                                    Intrinsics.checkNotNull(adapter);
                                    // Page 1 passes the server's list itself to the adapter; the
                                    // footer spinner is not touched on this branch.
                                    adapter.submitList(data);
                                } else {
                                    View emptyView = this.emptyLayout;
                                    Intrinsics.checkNotNull(emptyView);
                                    emptyView.setVisibility(View.VISIBLE);
                                    LiveClassAdapter emptyAdapter = this.adapter;
                                    Intrinsics.checkNotNull(emptyAdapter);
                                    emptyAdapter.submitList(data);
                                }
                            } else {
                                ProgressBar progressBar = this.progressBar;
                                Intrinsics.checkNotNull(progressBar);
                                progressBar.setVisibility(View.GONE);
                                Collection<Datum> nextPage = liveClassesData.getData();
                                Intrinsics.checkNotNullExpressionValue(nextPage, "liveClasses.data");
                                // An empty later page changes nothing on screen, and paging stays
                                // enabled, so each further scroll to the end asks for the next
                                // number again.
                                if (!nextPage.isEmpty()) {
                                    // A new list holding every accumulated row is submitted, so
                                    // the adapter receives an object separate from liveClasses,
                                    // which keeps changing.
                                    ArrayList arrayList = new ArrayList();
                                    arrayList.addAll(this.liveClasses);
                                    LiveClassAdapter adapter = this.adapter;
                                    Intrinsics.checkNotNull(adapter);
                                    adapter.submitList(arrayList);
                                }
                            }
                        }
                        this.canLoadMore = true;
                    } else {
                        // Example: a non-true status for page 4 hides the footer spinner and steps
                        // pageNumber back to 3. For page 1 it shows the empty view with the
                        // no-completed-class text and an empty list.
                        if (this.pageNumber > 1) {
                            ProgressBar progressBar = this.progressBar;
                            Intrinsics.checkNotNull(progressBar);
                            progressBar.setVisibility(View.GONE);
                            this.pageNumber--;
                        } else {
                            View emptyView = this.emptyLayout;
                            Intrinsics.checkNotNull(emptyView);
                            emptyView.setVisibility(View.VISIBLE);
                            LiveClassBinding binding = this.binding;
                            Intrinsics.checkNotNull(binding);
                            EmptyStateBinding emptyStateBinding = binding.noDataFound;
                            TextView descriptionText = emptyStateBinding == null ? null : emptyStateBinding.descriptionText;
                            if (descriptionText != null) {
                                descriptionText.setText(requireContext().getResources().getString(R.string.no_completed_class_found));
                            }
                            LiveClassAdapter adapter = this.adapter;
                            Intrinsics.checkNotNull(adapter);
                            adapter.submitList(Collections.emptyList());
                        }
                        // The auth_code is handled only when it is present and passes the isNullOrEmptyWithNullString
                        // check.
                        if (jsonstring.has("auth_code") && !UtilsKt.isNullOrEmptyWithNullString(jsonstring.getString("auth_code"))) {
                            // The message field is read with getString, so a response that carries
                            // auth_code but no message throws into the catch below before
                            // handleApiError runs.
                            ViewUtilKt.handleApiError(getContext(), jsonstring.has("auth_code") ? jsonstring.getString("auth_code") : "", jsonstring.getString("message"), false);
                        }
                    }
                } catch (Exception e2) {
                    // Parse and JSON errors are only printed; nothing is shown to the user and
                    // canLoadMore keeps its current value.
                    e2.printStackTrace();
                }
            } catch (Throwable th) {
                // Any throwable that is not an Exception stops the pull spinner before being
                // rethrown, matching the normal path below.
                SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
                Intrinsics.checkNotNull(swipeRefreshLayout);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                throw th;
            }
            SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
            Intrinsics.checkNotNull(swipeRefreshLayout);
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override // app.sync.ApiCaller.ApiCallback
    public Call<String> getAPIB(String apitype, String typeApi, ApiService service) {
        Intrinsics.checkNotNullParameter(apitype, "apitype");
        Intrinsics.checkNotNullParameter(typeApi, "typeApi");
        Intrinsics.checkNotNullParameter(service, "service");
        if (!Intrinsics.areEqual(apitype, "https://api.courses.example/index.php/api/course/get_live_videos")) {
            return null;
        }
        EncryptionData encryptionData = new EncryptionData();
        // pageNumber is read when the call is built, e.g. 2 becomes the string "2".
        encryptionData.setPage(new StringBuilder().append("").append(this.pageNumber).toString());
        // The type value is the only request field that differs from the one LiveClassesFragment
        // sends, where it is "0".
        encryptionData.setType("2");
        encryptionData.setRevert_api("");
        String encrypt = EncryptionUtils.encrypt(new Gson().toJson(encryptionData));
        Intrinsics.checkNotNullExpressionValue(encrypt, "getcoursedatadoseStrScr");
        return service.getLiveVideos(encrypt);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LiveClassBinding binding = LiveClassBinding.inflate(getLayoutInflater());
        this.binding = binding;
        Intrinsics.checkNotNull(binding);
        this.recyclerView = binding.liveClassList;
        this.progressBar = binding.loadingProgress;
        this.emptyLayout = binding.noDataFound.rootLayout;
        this.swipeRefresh = binding.swipeContainer;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        this.adapter = new LiveClassAdapter(requireActivity, 0);
        RecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setAdapter(this.adapter);
        // ApiCaller receives this fragment as its ApiCallback, the interface whose getAPIB,
        // SuccessCallBack and ErrorCallBack are implemented here.
        this.apiCaller = new ApiCaller(this, requireActivity());
        // refreshData must follow the assignments of apiCaller and swipeRefresh, since it reads
        // both through checkNotNull.
        refreshData();
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        Intrinsics.checkNotNull(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new CompletedRefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Loads the next page when the list is scrolled to its end
        ViewUtilKt.addLoadMoreListener(recyclerView, new Function0<Unit>() {
            @Override // kotlin.jvm.functions.Function0
            public Unit invoke() {
                CompletedClassesFragment fragment = CompletedClassesFragment.this;
                // The flag lets one trigger through and blocks further ones until a callback or a
                // refresh sets it again; no network check is made before the request.
                if (fragment.canLoadMore) {
                    fragment.canLoadMore = false;
                    ProgressBar progressBar = fragment.progressBar;
                    Intrinsics.checkNotNull(progressBar);
                    progressBar.setVisibility(View.VISIBLE);
                    // pageNumber is raised before callApi because getAPIB reads it when building
                    // the request, e.g. 1 becomes 2 and page 2 is asked for.
                    fragment.pageNumber = fragment.pageNumber + 1;
                    ApiCaller apiCaller = fragment.apiCaller;
                    Intrinsics.checkNotNull(apiCaller);
                    apiCaller.callApi("https://api.courses.example/index.php/api/course/get_live_videos", "", false, false);
                }
                return Unit.INSTANCE;
            }
        });
        FrameLayout root = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        this.liveClasses.clear();
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // The adapter is detached from the list before the view is destroyed, so the RecyclerView
        // no longer references it.
        RecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setAdapter(null);
        super.onDestroyView();
        this.cachedViews.clear();
    }
}
