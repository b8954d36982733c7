/*
 * Drives the library screen through a single ApiCaller that sends three kinds of request and tells
 * them apart only by URL. getAPIB builds the encrypted body for each request, and SuccessCallBack
 * routes each reply. A course list reply replaces courses, records the server time and interval in
 * the API cache table, then shows either the list or an empty state. Removal and extension store
 * the tapped course in a field before calling, because getAPIB receives only the URL and reads the
 * course from there. A successful removal reloads the list, and a successful extension opens a
 * Razorpay checkout.
 */
package com.myapp.android.home.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.ExtendValidity;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.APITABLE;
import com.myapp.android.table.MycourseTable;
import com.myapp.android.utils.MyApp;
import com.myapp.android.utils.UtilsKt;
import com.razorpay.Checkout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.active.course.CourseRefreshListener;
import app.active.course.DismissDialogAction;
import app.active.course.FilterApplyAction;
import app.active.course.ResetFilterAction;
import app.core.common.util.CommonUtilKt;
import app.course.adapter2.MyCourseAdapter;
import app.data.dao.ApiDaoImpl;
import app.databinding.ActiveCourseBinding;
import app.databinding.OptionsItemBinding;
import app.subscribe.listener.ExtendCallback;
import app.sync.ApiCaller;
import app.sync.ApiService;
import app.util.EncryptionUtils;
import app.util.ViewUtilKt;
import kotlin.Unit;
import retrofit2.Call;

/**
 * My library, a screen of the home's bottom navigation: the courses the user holds
 * (course/get_my_courses), with a filter by batch / free / paid, pull-to-refresh that loads the list
 * again once its cache entry ("ut_012") has expired, and removal of a free course.
 */
public final class ActiveCourseFragment extends Fragment implements ApiCaller.ApiCallback, ExtendCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * getAPIB and SuccessCallBack compare URLs by equality, so these constants must stay distinct.
     * Any URL equal to neither REMOVE_COURSE nor EXTEND_PAYMENT is handled as the course list.
     */
    static final String MY_COURSES = "https://api.learning.example/index.php/api/course/get_my_courses";
    static final String REMOVE_COURSE = "https://api.learning.example/index.php/api/payment/remove_course";
    static final String EXTEND_PAYMENT = "https://api.learnhub.example/index.php/api/payment/f_payment";
    /** The API cache entry of the course list, read by CourseRefreshListener. */
    static final String CACHE_CODE = "ut_012";

    /**
     * Set to null in onDestroyView. Both API callbacks return early when it is null, since a reply
     * can arrive after the view is gone.
     */
    public ActiveCourseBinding binding;
    public ApiCaller apiClient;
    /** The whole list of the last reply; the filters pick from it. */
    public List<MycourseTable> courses = new ArrayList<>();
    /**
     * showFilterDialog copies these into the dialog: option1 is batch, option2 is free and option3
     * is paid. A new list reply does not change them.
     */
    public boolean freeFilter;
    public boolean paidFilter;
    public boolean batchFilter;
    private MyCourseAdapter courseAdapter;
    private Dialog filterDialog;
    private OptionsItemBinding filterOptions;
    /**
     * Set just before a remove or extension request and read when getAPIB builds the body.
     * courseToExtend and extension are read again by openCheckout once the order reply arrives.
     */
    private MycourseTable courseToRemove;
    private MycourseTable courseToExtend;
    private ExtendValidity extension;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActiveCourseBinding.inflate(inflater, container, false);
        // Passing this registers the fragment as the ExtendCallback that receives the adapter's
        // Remove and Payment actions.
        courseAdapter = new MyCourseAdapter(requireActivity(), 0, this);
        binding.courseList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.courseList.setAdapter(courseAdapter);
        binding.pulltoReferesh.setOnRefreshListener(new CourseRefreshListener(this));
        // singleClick takes a Kotlin function, so the Java lambda must return Unit.INSTANCE.
        ViewUtilKt.singleClick(binding.filter, 500, view -> {
            showFilterDialog();
            return Unit.INSTANCE;
        });
        apiClient = new ApiCaller(this, requireActivity());
        // Until a list has been loaded its cache entry counts as expired.
        if (getApiDao().getApiEntry(CACHE_CODE, MyApp.userId) == null)
            saveCacheEntry("-1", "0");
        // The list is requested on every view creation, whatever the cache entry says.
        apiClient.callApi(MY_COURSES, "", true, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed but the field is not cleared, so a later view of this fragment
        // reuses the same Dialog and filterOptions binding.
        if (filterDialog != null) filterDialog.dismiss();
        binding = null;
    }

    public MyAppRoom getDatabase() {
        return MyAppRoom.getInstance();
    }

    private ApiDaoImpl getApiDao() {
        // The cast ties this screen to the ApiDaoImpl class; any other DAO implementation would
        // throw ClassCastException here.
        return (ApiDaoImpl) getDatabase().getApiDao();
    }

    public MyCourseAdapter getCourseAdapter() {
        return courseAdapter;
    }

    /** The filter dialog: batch / free / paid options, apply, reset and close. */
    public Dialog getFilterDialog() {
        // The dialog is built once, on first use, and its three click actions are bound only then.
        // showFilterDialog relies on this call to make filterOptions non-null before touching it.
        if (filterDialog == null) {
            filterOptions = OptionsItemBinding.inflate(getLayoutInflater(), null, false);
            filterDialog = new Dialog(requireActivity());
            filterDialog.setContentView(filterOptions.getRoot());
            ViewUtilKt.singleClick(filterOptions.action, 500, new FilterApplyAction(filterOptions, this));
            ViewUtilKt.singleClick(filterOptions.label, 500, new ResetFilterAction(this));
            ViewUtilKt.singleClick(filterOptions.image, 500, new DismissDialogAction(this));
        }
        return filterDialog;
    }

    /** Opens the filter dialog with the filters now in force checked. */
    private void showFilterDialog() {
        Dialog dialog = getFilterDialog();
        filterOptions.option1.setChecked(batchFilter);
        filterOptions.option2.setChecked(freeFilter);
        filterOptions.option3.setChecked(paidFilter);
        dialog.show();
    }

    /** Shows these courses; filtered tells a filter's result from the whole list. */
    public void showCourses(List<MycourseTable> list, boolean filtered) {
        binding.noDataFound.setVisibility(View.GONE);
        binding.courseList.setVisibility(View.VISIBLE);
        binding.filter.setVisibility(View.VISIBLE);
        // A fresh ArrayList is passed because ListAdapter ignores a submitList call with the list
        // instance it already holds, so the same list could never trigger a redraw.
        courseAdapter.submitList(new ArrayList<>(list));
    }

    /**
     * Shows that there is no course: none matches the filter (filtered; the filter stays to change
     * it), or the library is empty.
     */
    public void showEmptyState(boolean filtered) {
        // The adapter is cleared as well as hidden, so old rows do not reappear the next time the
        // list is made visible.
        courseAdapter.submitList(Collections.emptyList());
        binding.courseList.setVisibility(View.GONE);
        binding.noDataFound.setVisibility(View.VISIBLE);
        binding.noDataFound.setText(filtered ? R.string.no_course_matches_filter : R.string.no_course_in_library);
        // An empty filter result keeps the filter button so the user can change it; an empty
        // library hides the button, since there is nothing to filter.
        binding.filter.setVisibility(filtered ? View.VISIBLE : View.GONE);
    }

    private void saveCacheEntry(String timestamp, String interval) {
        // The timestamp is stored in seconds and the interval as the server's text. onCreateView
        // writes "-1" and "0" when no entry exists yet.
        APITABLE entry = new APITABLE();
        entry.setCode(CACHE_CODE);
        entry.setUserid(MyApp.userId);
        entry.setTimestamp(timestamp);
        entry.setInterval(interval);
        getApiDao().insert(entry);
    }

    /**
     * MyCourseAdapter's row actions: "Remove" (delete button of a free course) and "Payment" (pay
     * button of the extend-validity sheet: an order for the chosen plan, then checkout, as the
     * purchase history's extend does).
     */
    @Override
    public void onValidityExtended(MycourseTable course, String action, ExtendValidity validity) {
        // The action strings come from MyCourseAdapter; any other action is ignored.
        if ("Remove".equals(action)) {
            courseToRemove = course;
            apiClient.callApi(REMOVE_COURSE, "", true, false);
        } else if ("Payment".equals(action)) {
            courseToExtend = course;
            extension = validity;
            apiClient.callApi(EXTEND_PAYMENT, "", true, false);
        }
    }

    /** Razorpay's checkout for the order the server created; its result goes to the host activity. */
    private void openCheckout(JSONObject order) throws JSONException {
        Checkout checkout = new Checkout();
        // With no "rzp" object in the order, the key is set to the empty string.
        checkout.setKeyID(order.optJSONObject("rzp") == null ? "" : order.getJSONObject("rzp").optString("key"));
        JSONObject options = new JSONObject();
        options.put("name", getString(R.string.app_name));
        // For a course with id 12 and plan id 3, this gives "Title #(12~3)".
        options.put("description", courseToExtend.getTitle() + " #(" + courseToExtend.getId() + "~" + extension.getId() + ")");
        options.put("currency", "INR");
        // Converts rupees to paise: "499.5" becomes 49950, and Math.round on a float returns an
        // int. A price that is not a number throws NumberFormatException, which is not a
        // JSONException.
        options.put("amount", Math.round(Float.parseFloat(extension.getPrice()) * 100));
        options.put("image", courseToExtend.getCover_image());
        // The order id is the pre_transaction_id from the server's reply data. An absent key gives
        // an empty string.
        options.put("order_id", order.optString("pre_transaction_id"));
        checkout.open(requireActivity(), options);
    }

    @Override
    public Call<String> getAPIB(String url, String tag, ApiService service) {
        // A new EncryptionData is built for each request, so values from an earlier request never
        // carry over.
        EncryptionData data = new EncryptionData();
        if (EXTEND_PAYMENT.equals(url)) {
            data.setType("3");
            data.setCourse_id(courseToExtend.getId());
            data.setPay_via("3");
            data.setTxn_id("");
            data.setExtender_id(extension.getId());
            data.setDelivery_price("0");
            data.setPurchase_type("0");
            data.setAddress_id("0");
            return service.submitPayment(EncryptionUtils.encrypt(new Gson().toJson(data)));
        }
        if (REMOVE_COURSE.equals(url)) {
            data.setCourse_id(courseToRemove.getId());
            return service.removeCourse(EncryptionUtils.encrypt(new Gson().toJson(data)));
        }
        // Reached by any URL other than the two above, so the course list is the default body.
        data.setUser_id(MyApp.userId);
        return service.getMyCourses(EncryptionUtils.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void SuccessCallBack(JSONObject json, String url, String tag, boolean flag) throws JSONException {
        if (binding == null) return;
        // Failures are checked in order: an auth_code is handled first, then removal and extension
        // only toast the message. A failed list load clears courses and shows the empty-library
        // state.
        if (!json.optBoolean("status")) {
            // optString returns "" for an absent key, so a reply without auth_code falls through
            // to the next branches.
            if (!UtilsKt.isNullOrEmptyWithNullString(json.optString("auth_code"))) {
                ViewUtilKt.handleApiError(getContext(), json.getString("auth_code"), json.optString("message"), false);
            } else if (REMOVE_COURSE.equals(url) || EXTEND_PAYMENT.equals(url)) {
                CommonUtilKt.toast(requireContext(), json.optString("message"));
            } else {
                courses = new ArrayList<>();
                showEmptyState(false);
            }
            return;
        }
        if (REMOVE_COURSE.equals(url)) {
            CommonUtilKt.toast(requireContext(), json.optString("message"));
            // A successful removal reloads the list from the server rather than editing the local
            // list.
            apiClient.callApi(MY_COURSES, "", true, false);
            return;
        }
        if (EXTEND_PAYMENT.equals(url)) {
            // getJSONObject throws JSONException when "data" is missing, and this method passes
            // that exception on to its caller.
            openCheckout(json.getJSONObject("data"));
            return;
        }
        // The server's clock, in seconds: the day counters and the cache entry go by it.
        if (json.has("time")) MyApp.timestamp = json.getLong("time") * 1000;
        // A reply without "data" yields an empty list rather than null. A "data" value that is not
        // an array makes getJSONArray throw JSONException.
        List<MycourseTable> list = json.has("data") ? new Gson().fromJson(json.getJSONArray("data").toString(),
                new TypeToken<List<MycourseTable>>() {}.getType()) : null;
        courses = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // A time of 1700000000 is stored in MyApp.timestamp as 1700000000000 ms and written back
        // here as 1700000000 seconds. Without "time", the previous MyApp.timestamp is saved. An
        // absent interval is saved as "0".
        saveCacheEntry(String.valueOf(MyApp.timestamp / 1000), json.optString("interval", "0"));
        if (courses.isEmpty()) showEmptyState(false);
        else showCourses(courses, false);
    }

    @Override
    public void ErrorCallBack(String message, String url, String tag) {
        if (binding == null) return;
        // Any failure stops the refresh spinner. A null message shows no toast.
        binding.pulltoReferesh.setRefreshing(false);
        if (message != null) CommonUtilKt.toast(requireContext(), message);
    }
}
