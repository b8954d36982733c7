/*
 * Shows live classes as a paged list from the same live-videos API type as the completed list,
 * with child views bound in onViewCreated rather than onCreateView. loadFirstPage resets state and
 * asks for page 1, and the load-more listener asks for each next page while online. getAPIB turns
 * page into the encrypted request. SuccessCallBack appends pages to liveClasses and drives the
 * adapter, the empty view and the spinners, while ErrorCallBack undoes the page step of a failed
 * later request. The canLoadMore flag, page and liveClasses are the state these methods share.
 */
package app.courses.live;

import android.content.Context;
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

import app.liveclass.adapter.LiveClassAdapter;
import app.databinding.EmptyStateBinding;
import app.databinding.LiveClassBinding;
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

public final class LiveClassesFragment extends Fragment implements ApiCaller.ApiCallback {
    public LiveClassAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Gate for the load-more listener. It is true from construction, cleared when a next-page
     * request goes out, and set again by loadFirstPage, ErrorCallBack or a true status.
     */
    public boolean canLoadMore;
    /**
     * Holds 0 until loadFirstPage runs online. Example: if the device is offline at start it stays
     * 0, and the first online load-more raises it to 1, so that response is handled as a first
     * page.
     */
    public int page;
    /**
     * Every row received since the last reset, in page order; later pages are displayed from a
     * copy of it.
     */
    public final List<Datum> liveClasses = new ArrayList();
    public ProgressBar progressBar;
    public RelativeLayout noLiveLayout;
    public SwipeRefreshLayout swipeRefresh;
    public ApiCaller apiClient;
    public LiveClassBinding binding;
    public Map<Integer, View> viewCache;
    public static final int DEFAULT_VALUE = 0;

    public LiveClassesFragment() {
        this.viewCache = new LinkedHashMap<>();
        this.canLoadMore = true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = LiveClassBinding.inflate(this.getLayoutInflater());
        LiveClassBinding liveClassBinding = this.binding;
        Intrinsics.checkNotNull(liveClassBinding);
        FrameLayout root = liveClassBinding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LiveClassBinding liveClassBinding = this.binding;
        Intrinsics.checkNotNull(liveClassBinding);
        this.recyclerView = liveClassBinding.liveClassList;
        liveClassBinding = this.binding;
        Intrinsics.checkNotNull(liveClassBinding);
        this.swipeRefresh = liveClassBinding.swipeContainer;
        liveClassBinding = this.binding;
        Intrinsics.checkNotNull(liveClassBinding);
        EmptyStateBinding emptyState = liveClassBinding.noDataFound;
        // noLiveLayout becomes null when the empty-state binding is absent; the success handler
        // later reads it through checkNotNull.
        this.noLiveLayout = emptyState != null ? emptyState.rootLayout : null;
        liveClassBinding = this.binding;
        Intrinsics.checkNotNull(liveClassBinding);
        this.progressBar = liveClassBinding.loadingProgress;
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        this.adapter = new LiveClassAdapter(activity, 0);
        RecyclerView list = this.recyclerView;
        Intrinsics.checkNotNull(list);
        list.setAdapter(this.adapter);
        activity = this.requireActivity();
        // The fragment is passed as the ApiCallback whose getAPIB, SuccessCallBack and
        // ErrorCallBack are implemented below.
        this.apiClient = new ApiCaller((ApiCaller.ApiCallback)this, activity);
        // loadFirstPage must come after apiClient and swipeRefresh are assigned, since it reads
        // both through checkNotNull.
        this.loadFirstPage();
        SwipeRefreshLayout refreshLayout = this.swipeRefresh;
        Intrinsics.checkNotNull(refreshLayout);
        refreshLayout.setOnRefreshListener(new LiveClassesRefreshListener(this));
        FragmentActivity layoutActivity = this.requireActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(layoutActivity);
        RecyclerView listView = this.recyclerView;
        Intrinsics.checkNotNull(listView);
        listView.setLayoutManager(layoutManager);
        listView = this.recyclerView;
        Intrinsics.checkNotNull(listView);
        // Pagination: requests the next page when the list asks for more items
        ViewUtilKt.addLoadMoreListener(listView, new Function0() {
            @Override
            public Object invoke() {
                // The request needs both the flag and a live network. Offline, nothing is sent and
                // page is not raised, so the trigger can simply fire again later.
                if (LiveClassesFragment.this.canLoadMore && AppUtils.isNetworkAvailable(LiveClassesFragment.this.getActivity())) {
                    LiveClassesFragment.this.canLoadMore = false;
                    ProgressBar loadingView = LiveClassesFragment.this.progressBar;
                    Intrinsics.checkNotNull(loadingView);
                    loadingView.setVisibility(View.VISIBLE);
                    // page is raised before callApi so getAPIB builds the request with the new
                    // value, e.g. 2 becomes 3 and page 3 is asked for.
                    LiveClassesFragment.this.page = LiveClassesFragment.this.page + 1;
                    ApiCaller caller = LiveClassesFragment.this.apiClient;
                    Intrinsics.checkNotNull(caller);
                    caller.callApi("https://api.courses.example/index.php/api/course/get_live_videos", "", false, false);
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onDestroyView() {
        RecyclerView list = this.recyclerView;
        Intrinsics.checkNotNull(list);
        list.setAdapter(null);
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onDestroy() {
        // Rows survive the view's destruction and are dropped here only when the fragment itself
        // is destroyed.
        this.liveClasses.clear();
        super.onDestroy();
    }

    /**
     * Online, this resets the flag, list and page, then requests page 1. Offline, it only stops
     * the spinner and passes the no-internet message to toast.
     */
    public final void loadFirstPage() {
        if (AppUtils.isNetworkAvailable(this.requireActivity())) {
            // The flag is re-enabled here as well, so a refresh reopens paging after a non-true
            // status left it closed.
            this.canLoadMore = true;
            // Clearing before page 1 is requested means the first response replaces the old rows
            // instead of being appended.
            this.liveClasses.clear();
            this.page = 1;
            ApiCaller caller = this.apiClient;
            Intrinsics.checkNotNull(caller);
            caller.callApi("https://api.courses.example/index.php/api/course/get_live_videos", "", true, false);
        } else {
            // Offline, page and rows are left as they are, so once the device is back online
            // scrolling continues from the previous page.
            SwipeRefreshLayout refreshLayout = this.swipeRefresh;
            Intrinsics.checkNotNull(refreshLayout);
            if (refreshLayout.isRefreshing()) {
                refreshLayout = this.swipeRefresh;
                Intrinsics.checkNotNull(refreshLayout);
                refreshLayout.setRefreshing(false);
            }

            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            String message = this.requireActivity().getResources().getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(message, "requireActivity().resour…g.no_internet_connection)");
            CommonUtilKt.toast(activity, message);
        }

    }

    @Override
    public Call<String> getAPIB(String apitype, String typeApi, ApiService service) {
        Intrinsics.checkNotNullParameter(apitype, "apitype");
        Intrinsics.checkNotNullParameter(typeApi, "typeApi");
        Intrinsics.checkNotNullParameter(service, "service");
        if (Intrinsics.areEqual(apitype, "https://api.courses.example/index.php/api/course/get_live_videos")) {
            EncryptionData params = new EncryptionData();
            StringBuilder pageText = new StringBuilder();
            pageText.append("");
            // page is written as decimal text, e.g. 3 becomes "3".
            pageText.append(this.page);
            params.setPage(pageText.toString());
            // This type value is the only field that differs from CompletedClassesFragment's
            // request, which sends "2".
            params.setType("0");
            params.setRevert_api("");
            // The request parameters are sent encrypted
            String getcoursedatadoseStrScr = EncryptionUtils.encrypt((new Gson()).toJson(params));
            Intrinsics.checkNotNullExpressionValue(getcoursedatadoseStrScr, "getcoursedatadoseStrScr");
            return service.getLiveVideos(getcoursedatadoseStrScr);
        }

        return null;
    }

    @Override
    public void SuccessCallBack(JSONObject jsonstring, String apitype, String typeApi, boolean isLoading) {
        Intrinsics.checkNotNullParameter(jsonstring, "jsonstring");
        Intrinsics.checkNotNullParameter(apitype, "apitype");
        Intrinsics.checkNotNullParameter(typeApi, "typeApi");
        if (Intrinsics.areEqual(apitype, "https://api.courses.example/index.php/api/course/get_live_videos")) {
            // The server's clock, in seconds: the chat and presence of a class opened from here go by it.
            if (jsonstring.has("time")) MyApp.timestamp = jsonstring.optLong("time") * 1000L;
            try {
                // A missing status makes getString throw; the catch prints it and canLoadMore
                // stays as it was.
                String status = jsonstring.getString("status");

                Gson gson;

                if (StringsKt.equals(status, "true", true)) {
                    gson = new Gson();

                    String jsonData = jsonstring.toString();
                    // The full response is turned back into text and parsed by Gson to reach its
                    // data list.
                    LiveClassesData liveClasses = gson.fromJson(jsonData, LiveClassesData.class);
                    List classList=liveClasses.getData();
                    // A null data list leaves the screen unchanged, but paging is still re-enabled
                    // below.
                    if (classList!=null) {
                        // Rows are appended before the page check, so after loadFirstPage's clear
                        // the list equals page 1 on that branch.
                        this.liveClasses.addAll(classList);
                        View statusView;
                        if (this.page == 1) {
                            Collection classData = (Collection)liveClasses.getData();
                            Intrinsics.checkNotNullExpressionValue(classData, "liveClasses.data");
                            // An empty first page shows the empty view and clears the previous
                            // rows.
                            if (!classData.isEmpty()) {
                                statusView = this.noLiveLayout;
                                Intrinsics.checkNotNull(statusView);
                                if (statusView.getVisibility() == View.VISIBLE) {
                                    statusView = this.noLiveLayout;
                                    Intrinsics.checkNotNull(statusView);
                                    statusView.setVisibility(View.GONE);
                                }

                                LiveClassAdapter listAdapter = this.adapter;
                                Intrinsics.checkNotNull(listAdapter);
                                // Page 1 submits the server's list directly; the footer spinner is
                                // not touched here.
                                listAdapter.submitList((List)classList);
                            } else {
                                statusView = this.noLiveLayout;
                                Intrinsics.checkNotNull(statusView);
                                statusView.setVisibility(View.VISIBLE);
                                LiveClassAdapter listAdapter = this.adapter;
                                Intrinsics.checkNotNull(listAdapter);
                                listAdapter.submitList((List)classList);
                            }
                        } else {
                            // On later pages the footer spinner shown by the load-more listener is
                            // hidden first.
                            statusView = this.progressBar;
                            Intrinsics.checkNotNull(statusView);
                            statusView.setVisibility(View.GONE);
                            Collection pageData = (Collection)liveClasses.getData();
                            Intrinsics.checkNotNullExpressionValue(pageData, "liveClasses.data");
                            // An empty later page leaves the list as it is while page stays
                            // raised, so the next trigger asks for the number after it.
                            if (!pageData.isEmpty()) {
                                // A fresh list of all accumulated rows is submitted, so the
                                // adapter gets an object separate from liveClasses.
                                List allClasses = (List)(new ArrayList());
                                allClasses.addAll((Collection)this.liveClasses);
                                LiveClassAdapter listAdapter = this.adapter;
                                Intrinsics.checkNotNull(listAdapter);
                                listAdapter.submitList((List)allClasses);
                            }
                        }
                    }

                    // Reached only for a true status. A non-true one leaves canLoadMore false
                    // until loadFirstPage sets it again.
                    this.canLoadMore = true;
                } else {
                    View emptyView;
                    Context context;
                    // Example: a non-true status for page 4 hides the footer spinner and sets page
                    // to 3. For page 1 the empty view shows the no-live-class text and the list is
                    // emptied.
                    if (this.page > 1) {
                        emptyView = this.progressBar;
                        Intrinsics.checkNotNull(emptyView);
                        emptyView.setVisibility(View.GONE);
                        this.page--;
                    } else {
                        emptyView = this.noLiveLayout;
                        Intrinsics.checkNotNull(emptyView);
                        emptyView.setVisibility(View.VISIBLE);
                        LiveClassBinding liveClassBinding = this.binding;
                        Intrinsics.checkNotNull(liveClassBinding);
                        TextView descriptionView = liveClassBinding.noDataFound.descriptionText;

                        descriptionView.setText((CharSequence)this.requireContext().getResources().getString(R.string.no_live_class_found));
                        LiveClassAdapter emptyAdapter = this.adapter;
                        Intrinsics.checkNotNull(emptyAdapter);
                        emptyAdapter.submitList(Collections.emptyList());
                    }

                    // The response is passed to handleApiError only when auth_code is present and isNullOrEmptyWithNullString
                    // rejects it.
                    if (jsonstring.has("auth_code") && !UtilsKt.isNullOrEmptyWithNullString(jsonstring.getString("auth_code"))) {
                        context = this.getContext();

                        String authCode = jsonstring.has("auth_code") ? jsonstring.getString("auth_code") : "";
                        // message is read with getString, so a response that carries auth_code but
                        // no message throws into the catch before handleApiError runs.
                        ViewUtilKt.handleApiError(context, authCode, jsonstring.getString("message"), false);
                    }
                }
            } catch (Exception exception) {
                 // Errors are only printed; no message is shown.
                 exception.printStackTrace();
            } finally {
                SwipeRefreshLayout refreshLayout = this.swipeRefresh;
                Intrinsics.checkNotNull(refreshLayout);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout = this.swipeRefresh;
                    Intrinsics.checkNotNull(refreshLayout);
                    refreshLayout.setRefreshing(false);
                }

            }

        }

    }

    @Override
    public void ErrorCallBack(String jsonstring, String apitype, String typeApi) {
        Intrinsics.checkNotNullParameter(jsonstring, "jsonstring");
        Intrinsics.checkNotNullParameter(apitype, "apitype");
        Intrinsics.checkNotNullParameter(typeApi, "typeApi");
        if (Intrinsics.areEqual(apitype, "https://api.courses.example/index.php/api/course/get_live_videos")) {
            // A failed later page rolls page back by one, so the next trigger retries the same number.
            if (this.page > 1) {
                this.page--;
            }
            // canLoadMore is set again after any failure of this type, so the gate closed by the
            // listener reopens.
            this.canLoadMore = true;
            // The footer spinner is hidden unconditionally, while the pull spinner is stopped only
            // if it is running.
            ProgressBar loadingView = this.progressBar;
            Intrinsics.checkNotNull(loadingView);
            loadingView.setVisibility(View.GONE);
            SwipeRefreshLayout refreshLayout = this.swipeRefresh;
            Intrinsics.checkNotNull(refreshLayout);
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }


}
