/*
 * Shows a paged list of upcoming live classes loaded from the course API's live-video endpoint.
 * onViewCreated binds the views, builds the adapter and the ApiCaller, asks for page 1, and wires
 * up pull-to-refresh and a load-more trigger on the list. getAPIB turns the current page into an
 * encrypted request, and the reply comes back to SuccessCallBack or ErrorCallBack, which update
 * the adapter, the empty view, the progress bar and the refresh spinner. page, canLoadMore and
 * liveClasses are shared by all of these: canLoadMore is cleared while a later page is being
 * fetched, and page is stepped back by one when that fetch fails or returns a non-true status.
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

/**
 * Acts as its own ApiCaller callback, so both the request for a call and the handling of its reply
 * live here, matched by the endpoint URL passed as apitype.
 */
public final class UpcomingClassesFragment extends Fragment implements ApiCaller.ApiCallback {
    public LiveClassAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public RelativeLayout noClassLayout;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * While false, the load-more trigger does nothing, so repeated scroll events cannot start a
     * second request until a callback sets it back to true.
     */
    public boolean canLoadMore = true;
    /**
     * One-based number of the page last requested; getAPIB sends it as the page parameter, and
     * loadFirstPage resets it to 1.
     */
    public int page = 1;
    /**
     * Holds every row received since the last reset to page 1, in arrival order; later pages are
     * appended here and the adapter is given a copy of the whole list.
     */
    public final List<Datum> liveClasses = new ArrayList();
    public ApiCaller apiClient;
    public LiveClassBinding binding;
    public Map<Integer, View> viewCache;
    public static final int DEFAULT_VALUE = 0;


    public UpcomingClassesFragment() {
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is kept in a field because onViewCreated and the page-1 empty state in
        // SuccessCallBack read its child views later.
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
        EmptyStateBinding emptyState = liveClassBinding.noDataFound;
        Intrinsics.checkNotNull(emptyState);
        this.noClassLayout = emptyState.rootLayout;
        liveClassBinding = this.binding;
        Intrinsics.checkNotNull(liveClassBinding);
        this.recyclerView = liveClassBinding.liveClassList;
        liveClassBinding = this.binding;
        Intrinsics.checkNotNull(liveClassBinding);
        this.progressBar = liveClassBinding.loadingProgress;
        liveClassBinding = this.binding;
        Intrinsics.checkNotNull(liveClassBinding);
        this.swipeRefresh = liveClassBinding.swipeContainer;
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The second argument is 1 here, while LiveClassesFragment passes 0.
        this.adapter = new LiveClassAdapter(activity, 1);
        RecyclerView list = this.recyclerView;
        Intrinsics.checkNotNull(list);
        list.setItemAnimator(null);
        list = this.recyclerView;
        Intrinsics.checkNotNull(list);
        list.setAdapter(this.adapter);
        activity = this.requireActivity();
        // The ApiCaller must exist before loadFirstPage runs on the next line, because
        // loadFirstPage passes its request through a not-null check on this field that would throw
        // on null; swipeRefresh is also assigned above because the offline branch of loadFirstPage
        // uses it.
        this.apiClient = new ApiCaller((ApiCaller.ApiCallback)this, activity);
        this.loadFirstPage();
        SwipeRefreshLayout refreshLayout = this.swipeRefresh;
        Intrinsics.checkNotNull(refreshLayout);
        refreshLayout.setOnRefreshListener(new UpcomingRefreshListener(this));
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
                // When offline, or while a request is outstanding, a load-more event does nothing
                // and shows no message.
                if (UpcomingClassesFragment.this.canLoadMore && AppUtils.isNetworkAvailable(UpcomingClassesFragment.this.getActivity())) {
                    UpcomingClassesFragment.this.canLoadMore = false;
                    ProgressBar loadingView = UpcomingClassesFragment.this.progressBar;
                    Intrinsics.checkNotNull(loadingView);
                    loadingView.setVisibility(View.VISIBLE);
                    // page is raised before callApi, and getAPIB builds its request from the
                    // current value, so after page 1 has loaded this asks for page 2.
                    UpcomingClassesFragment.this.page = UpcomingClassesFragment.this.page + 1;
                    ApiCaller caller = UpcomingClassesFragment.this.apiClient;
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
        // Detaching the adapter makes the RecyclerView drop it before the view is torn down, while
        // the fragment still keeps the adapter in its field.
        list.setAdapter(null);
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onDestroy() {
        // The accumulated rows are kept across onDestroyView and dropped only when the fragment
        // itself is destroyed.
        this.liveClasses.clear();
        super.onDestroy();
    }

    /**
     * Restarts paging from page 1 when online. Offline, the current list, page and flag stay as
     * they are; only the refresh spinner is stopped and the no-internet message is passed to
     * toast.
     */
    public final void loadFirstPage() {
        if (AppUtils.isNetworkAvailable(this.requireActivity())) {
            // canLoadMore, liveClasses and page are reset before the request, so the reply is
            // handled as page 1, which replaces the adapter contents instead of appending to them.
            this.canLoadMore = true;
            this.liveClasses.clear();
            this.page = 1;
            ApiCaller caller = this.apiClient;
            Intrinsics.checkNotNull(caller);
            caller.callApi("https://api.courses.example/index.php/api/course/get_live_videos", "", false, false);
        } else {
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
            pageText.append(this.page);
            params.setPage(pageText.toString());
            // This fragment sends type "1", where LiveClassesFragment sends "0".
            params.setType("1");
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
                // A missing status key makes getString throw, and the exception lands in the catch
                // below; the finally block still stops the refresh spinner.
                String status = jsonstring.getString("status");
                Gson gson;
                // The status is matched case-insensitively, so "True" and "TRUE" also count as
                // success.
                if (StringsKt.equals(status, "true", true)) {
                    gson = new Gson();
                    String jsonData = jsonstring.toString();
                    // Gson maps the whole response object onto LiveClassesData, and only its data
                    // list is used from it.
                    LiveClassesData liveClasses = gson.fromJson(jsonData, LiveClassesData.class);
                    List arrayList =liveClasses.getData();
                    // A null data list adds nothing and leaves the screen unchanged, but
                    // canLoadMore is still set back to true below.
                    if (arrayList != null) {
                        this.liveClasses.addAll(arrayList);
                        View statusView;
                        if (this.page == 1) {
                            Collection classData=liveClasses.getData();

                            Intrinsics.checkNotNullExpressionValue(classData, "liveClasses.data");
                            // An empty first page shows the empty view and clears the previous
                            // rows.
                            if (!classData.isEmpty()) {
                                statusView = this.noClassLayout;
                                Intrinsics.checkNotNull(statusView);
                                if (statusView.getVisibility() == View.VISIBLE) {
                                    statusView = this.noClassLayout;
                                    Intrinsics.checkNotNull(statusView);
                                    statusView.setVisibility(View.GONE);
                                }

                                LiveClassAdapter listAdapter = this.adapter;
                                Intrinsics.checkNotNull(listAdapter);
                                listAdapter.submitList(arrayList);
                            } else {
                                statusView = this.noClassLayout;
                                Intrinsics.checkNotNull(statusView);
                                statusView.setVisibility(View.VISIBLE);
                                LiveClassAdapter listAdapter = this.adapter;
                                Intrinsics.checkNotNull(listAdapter);
                                listAdapter.submitList(arrayList);
                            }
                        } else {
                            // For a later page, the progress bar that the load-more trigger showed
                            // is hidden first.
                            statusView = this.progressBar;
                            Intrinsics.checkNotNull(statusView);
                            statusView.setVisibility(View.GONE);
                            Collection pageData = (Collection)liveClasses.getData();
                            Intrinsics.checkNotNullExpressionValue(pageData, "liveClasses.data");
                            // An empty later page leaves the adapter untouched, and page keeps its
                            // raised value.
                            if (!pageData.isEmpty()) {
                                // A new ArrayList holding all rows is submitted, so the list the
                                // adapter holds is a separate object from liveClasses, and later
                                // appends to the field do not change it. For example, pages of 10
                                // and 4 rows give the adapter 14 rows.
                                List allClasses = (List)(new ArrayList());
                                allClasses.addAll((Collection)this.liveClasses);
                                LiveClassAdapter listAdapter = this.adapter;
                                Intrinsics.checkNotNull(listAdapter);
                               listAdapter.submitList(allClasses);
                            }
                        }
                    }

                    // Reached only when the status is true, whether or not any data came back.
                    this.canLoadMore = true;
                } else {
                    View emptyView;
                    // A non-true status on a later page hides the progress bar and undoes the page
                    // increment, so page 3 goes back to 2. On page 1 it shows the empty view with
                    // the no-upcoming-class text and empties the list.
                    if (this.page > 1) {
                        emptyView = this.progressBar;
                        Intrinsics.checkNotNull(emptyView);
                        emptyView.setVisibility(View.GONE);
                        page = page-1;
                    } else {
                        emptyView = this.noClassLayout;
                        Intrinsics.checkNotNull(emptyView);
                        emptyView.setVisibility(View.VISIBLE);
                        LiveClassBinding liveClassBinding = this.binding;
                        Intrinsics.checkNotNull(liveClassBinding);
                        EmptyStateBinding emptyState = liveClassBinding.noDataFound;
                        TextView descriptionView;
                        if(emptyState != null){
                            descriptionView = emptyState.descriptionText;
                        }else{
                            descriptionView=null;
                        }

                        if (descriptionView != null) {
                            descriptionView.setText(this.requireContext().getResources().getString(R.string.no_upcoming_class_found));
                        }

                        LiveClassAdapter emptyAdapter = this.adapter;
                        Intrinsics.checkNotNull(emptyAdapter);
                        emptyAdapter.submitList(Collections.emptyList());
                    }

                    // auth_code is handed to handleApiError only when the key exists and isNullOrEmptyWithNullString rejects
                    // its value.
                    if (jsonstring.has("auth_code") && !UtilsKt.isNullOrEmptyWithNullString(jsonstring.getString("auth_code"))) {
                        Context context = this.getContext();
                        String authCode = jsonstring.has("auth_code") ? jsonstring.getString("auth_code") : "";
                        ViewUtilKt.handleApiError(context, authCode, jsonstring.getString("message"), false);
                    }
                }
            } catch (Exception exception) {
                // Any JSON or parsing exception is only printed; rows and flags already changed
                // before it stay changed.
                exception.printStackTrace();
            } finally {
                // Runs whatever the outcome of a reply for this endpoint, so the pull-to-refresh
                // spinner is turned off after every such reply.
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
            this.canLoadMore = true;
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
