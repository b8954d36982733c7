/*
 * Lists the user's help-desk queries page by page, and opens either a query's replies or the
 * add-query form. onCreate makes the ApiCaller. onCreateView binds the views once, asks for the
 * first page and attaches the adapter, and onViewCreated wires scrolling, pull-to-refresh and the
 * add button. getAPIB sends mPage encrypted, and SuccessCallBack appends each returned page to
 * allQuery and submits the whole list again. mPage, isPaginationAvailable and status are shared by
 * the scroll listener, the refresh handler and the reply handler. An empty page stops further
 * paging, and status tells whether that empty reply came from paging or from a fresh load.
 */
package com.myapp.android.helpDesk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.HomeFragmentBinding;
import app.databinding.StatusViewBinding;
import app.util.AppUtils;
import app.util.EncryptionUtils;
import app.sync.ApiCaller;
import app.sync.ApiService;

import app.util.ViewUtilKt;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.helpDesk.QueryClickListener;
import com.myapp.android.helpDesk.adapter.HelpDeskAdapter;
import com.myapp.android.helpDesk.model.HelpDesk;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public final class HelpDeskFragment extends Fragment implements ApiCaller.ApiCallback, QueryClickListener {
    private HomeFragmentBinding _binding;

    /**
     * Page number sent with each request, starting at 1. The scroll listener raises it, and
     * pull-to-refresh sets it back to 1.
     */
    private int mPage = 1;
    /**
     * Cleared when a page comes back empty, which stops the scroll listener from asking for more;
     * any non-empty page sets it again.
     */
    private boolean isPaginationAvailable = true;
    public ApiCaller networkCall;
    /**
     * Every page received so far, in arrival order; the adapter is only ever given copies of it.
     */
    private final List<HelpDesk> allQuery = new ArrayList<>();
    private boolean loading;
    /**
     * True when the latest request came from scrolling, false after a refresh. It is only read
     * when a page is empty, to choose between the placeholder and the list.
     */
    private boolean status;
    public HelpDeskAdapter helpDeskAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNetworkCall(new ApiCaller(this, getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (_binding == null) {
            // The binding is cleared only in onDestroy, so a view created again from the back
            // stack reuses the old root and does not ask for the first page again.
            View view = inflater.inflate(R.layout.fragment_help_desk, container, false);
            // Binds the layout's views one by one; the id of the first missing one is reported
            int missingId = R.id.add_help_desk;
            FloatingActionButton addHelpDesk = view.findViewById(R.id.add_help_desk);
            if (addHelpDesk != null) {
                // The root scroll view is both the binding root and contentScroll, the view whose
                // scrolling drives paging.
                NestedScrollView contentScroll = (NestedScrollView) view;
                missingId = R.id.noDataFound;
                View noDataFoundView = view.findViewById(R.id.noDataFound);
                if (noDataFoundView != null) {
                    // noDataFound is an included layout, so it gets its own binding from the view
                    // that was found.
                    StatusViewBinding noDataFound = StatusViewBinding.bind(noDataFoundView);
                    missingId = R.id.pullto_referesh;
                    SwipeRefreshLayout pulltoReferesh = view.findViewById(R.id.pullto_referesh);
                    if (pulltoReferesh != null) {
                        missingId = R.id.rv_query;
                        RecyclerView rvQuery = view.findViewById(R.id.rv_query);
                        if (rvQuery != null) {
                            _binding = new HomeFragmentBinding(contentScroll, addHelpDesk, contentScroll, noDataFound,
                                    pulltoReferesh, rvQuery);
                            // The first page is requested as soon as the binding exists, and the
                            // adapter is attached right after.
                            getQuery(false);
                            setQueryAdapter();
                            return getBinding().root;
                        }
                    }
                }
            }
            // missingId still holds the id of the lookup that returned null.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return getBinding().root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        _binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Opens the add-query form; a successful submit there navigates back here.
        getBinding().addHelpDesk.setOnClickListener(it ->
                Navigation.findNavController(it).navigate(R.id.action_helpDeskFragment_to_addHelpDeskFragment, null));

        getBinding().noDataFound.description.setText("When you get Query, they\u2019ll show up here");
        getBinding().contentScroll.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Fires only when scrolling down with the offset at the bottom. For a child
                    // 2000 px tall in an 800 px viewport, any scrollY of 1200 or more qualifies.
                    if (v.getChildAt(v.getChildCount() - 1) != null
                            && scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()
                            && scrollY > oldScrollY) {
                        // mPage is raised before the request, so getAPIB sends the next page.
                        // status makes an empty reply keep the list visible.
                        if (isPaginationAvailable) {
                            mPage++;
                            status = true;
                            getQuery(false);
                        }
                    }
                });
        // Starts again from page 1 with an empty allQuery and status false, so an empty reply
        // shows the placeholder. The spinner stops at once instead of when the reply arrives.
        getBinding().pulltoReferesh.setOnRefreshListener(() -> {
            initialState();
            status = false;
            getQuery(false);
            getBinding().pulltoReferesh.setRefreshing(false);
        });
        getBinding().rvQuery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling the list down hides the add button; any other scroll, including none,
                // shows it again.
                if (dy > 0) {
                    getBinding().addHelpDesk.hide(); // hide fab button
                } else {
                    getBinding().addHelpDesk.show(); // show fab button
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Only resets the local state. The adapter keeps showing the old list until the next reply
     * submits a new one.
     */
    private void initialState() {
        mPage = 1;
        loading = true;
        allQuery.clear();
    }

    /**
     * Makes a new adapter with this fragment as its click listener, so taps reach onClickQuery.
     * allQuery is emptied to match the new, empty adapter.
     */
    private void setQueryAdapter() {
        setHelpDeskAdapter(new HelpDeskAdapter(requireContext()));
        getBinding().rvQuery.setAdapter(getHelpDeskAdapter());
        getHelpDeskAdapter().setClickListener(this);
        allQuery.clear();
    }

    /**
     * Only starts the request; the page sent is whatever mPage holds when getAPIB runs.
     */
    private void getQuery(boolean showProgress) {
        if (networkCall != null) {
            getNetworkCall().callApi(
                    "https://api.learning.example/index.php/api/help_desk/get_my_queries", "", showProgress, false);
        }
    }

    @Override
    public Call<String> getAPIB(String url, String requestTag, ApiService mRequestQueueInterface) {
        // Only the my-queries request is built here
        if (!Intrinsics.areEqual(url, "https://api.learning.example/index.php/api/help_desk/get_my_queries")) {
            throw new NullPointerException();
        }
        EncryptionData requestData = new EncryptionData();
        // Only the page number is sent, as a string: page 3 becomes "3" before Gson and
        // encryption.
        requestData.setPage(String.valueOf(mPage));
        String jsonString = new Gson().toJson(requestData);
        String getweay = EncryptionUtils.encrypt(jsonString);
        // Throws at once if no service was passed in.
        Intrinsics.checkNotNull(mRequestQueueInterface);
        return mRequestQueueInterface.getMyQueries(getweay);
    }

    @Override
    public void SuccessCallBack(JSONObject jsonstring, String url, String requestTag, boolean isEncryption)
            throws JSONException {
        // Replies for other URLs are ignored, as are null bodies.
        if (Intrinsics.areEqual(url, "https://api.learning.example/index.php/api/help_desk/get_my_queries")) {
            if (jsonstring != null) {
                if (jsonstring.optString("status").equals("true")) {

                    // A true status must come with data, or getJSONArray throws JSONException.
                    JSONArray data = jsonstring.getJSONArray("data");
                    if (data.length() > 0) {
                        isPaginationAvailable = true;
                        getBinding().noDataFound.layoutNoData.setVisibility(View.GONE);
                        getBinding().rvQuery.setVisibility(View.VISIBLE);
                        // The type token keeps the List element type, which Gson needs to build
                        // HelpDesk objects instead of generic maps.
                        Type listType = new HelpDeskListTypeToken().getType();
                        List<HelpDesk> query = new Gson().fromJson(data.toString(), listType);

                        // Pages are appended in arrival order; only a refresh or adapter setup
                        // empties allQuery.
                        allQuery.addAll(query);
                        // A copy is submitted: ListAdapter ignores the list object it already
                        // holds, so a later page would not show.
                        getHelpDeskAdapter().submitList(new ArrayList<>(allQuery));
                    } else {
                        // An empty page ends paging until some later page comes back non-empty.
                        isPaginationAvailable = false;
                        // Empty on a fresh load means there are no queries at all, so the
                        // placeholder replaces the list. Empty after paging only marks the end, so
                        // the list stays.
                        if (!status) {
                            getBinding().noDataFound.layoutNoData.setVisibility(View.VISIBLE);
                            getBinding().noDataFound.description.setText("When you get Query, they\u2019ll show up here");
                            getBinding().rvQuery.setVisibility(View.GONE);
                        } else {
                            getBinding().noDataFound.layoutNoData.setVisibility(View.GONE);
                            getBinding().rvQuery.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (jsonstring.optString("status").equals("false")) {
                    // auth_code is optional and defaults to empty. message must be present, or
                    // getString throws the JSONException this method declares.
                    String authCode = jsonstring.has("auth_code") ? jsonstring.getString("auth_code") : "";
                    ViewUtilKt.handleApiError(getContext(), authCode, jsonstring.getString("message"), false);
                }
            }
        }
    }

    @Override
    public void ErrorCallBack(String errorCause, String url, String requestTag) {
        // A failed request only shows its cause in a short toast; the list keeps what it had.
        AppUtils.showToast(getContext(), errorCause, Toast.LENGTH_SHORT);
    }

    @Override
    public void onClickQuery(HelpDesk query) {
        // Passes id, title, time and close date to the reply screen as string extras under these
        // keys.
        Bundle bundle = new Bundle();
        bundle.putString("query_id", query.getId());
        bundle.putString("title", query.getTitle());
        bundle.putString("time", query.getTime());
        bundle.putString("close_date", query.getCloseDate());
        NavHostFragment.findNavController(this).navigate(R.id.action_helpDeskFragment_to_helpDeskReplyFragment, bundle);
    }

    public final List<HelpDesk> getAllQuery() {
        return allQuery;
    }

    /**
     * Works only while the binding exists, from onCreateView until onDestroy; outside that it
     * throws instead of returning null.
     */
    public final HomeFragmentBinding getBinding() {
        HomeFragmentBinding binding = _binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Set by setQueryAdapter during onCreateView; before then it throws the Kotlin
     * uninitialized-property exception.
     */
    public final HelpDeskAdapter getHelpDeskAdapter() {
        HelpDeskAdapter helpDeskAdapter = this.helpDeskAdapter;
        if (helpDeskAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("helpDeskAdapter");
            throw null;
        }
        return helpDeskAdapter;
    }

    public final ApiCaller getNetworkCall() {
        ApiCaller networkCall = this.networkCall;
        if (networkCall == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkCall");
            throw null;
        }
        return networkCall;
    }

    public final boolean getStatus() {
        return status;
    }

    public final HomeFragmentBinding get_binding() {
        return _binding;
    }

    public final void setHelpDeskAdapter(HelpDeskAdapter helpDeskAdapter) {
        this.helpDeskAdapter = helpDeskAdapter;
    }

    public final void setNetworkCall(ApiCaller networkCall) {
        this.networkCall = networkCall;
    }

    public final void setStatus(boolean status) {
        this.status = status;
    }

    public final void set_binding(HomeFragmentBinding binding) {
        _binding = binding;
    }
}
