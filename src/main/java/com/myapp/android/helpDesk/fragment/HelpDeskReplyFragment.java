/*
 * Shows one help-desk query's title and time, lists its replies, and lets the user post a new
 * reply. The arguments read in onCreate supply the query id, title, time and close date, and
 * onViewCreated fills the header, attaches the adapter and asks for the replies. ApiCaller calls
 * back into getAPIB to build an encrypted request for each endpoint, then into SuccessCallBack,
 * which decides on the endpoint string to update allReply and the list. A reply is only submitted
 * while closeDate is empty or "0".
 */
package com.myapp.android.helpDesk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.util.CommonUtilKt;
import app.util.ViewUtilKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.helpDesk.adapter.HelpDeskReplyAdapter;
import com.myapp.android.helpDesk.model.HelpDeskReply;

import app.util.AppUtils;
import app.util.EncryptionUtils;
import app.sync.ApiCaller;
import app.sync.ApiService;
import app.databinding.SearchBinding;
import app.databinding.StatusViewBinding;

import kotlin.NotImplementedError;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public final class HelpDeskReplyFragment extends Fragment implements ApiCaller.ApiCallback {

    /**
     * Holds the views bound in onCreateView; it is null before then and again after onDestroy, so
     * every getBinding() caller depends on the view being alive.
     */
    private SearchBinding _binding;

    public ApiCaller networkCall;
    public HelpDeskReplyAdapter replyAdapter;
    private String queryid = "";

    private String title = "";
    private String time = "";
    private String closeDate="";

    /**
     * Replies shown in the list; a full fetch replaces its contents, and each successful submit
     * appends one locally built item.
     */
    private final List<HelpDeskReply> allReply = new ArrayList<>();

    /**
     * Treats currentDate as epoch seconds and multiplies by 1000 for Date, so "90" becomes 90000
     * ms; a value that is not a whole number, such as "null", makes Long.parseLong throw
     * NumberFormatException.
     */
    private String getDate(String currentDate) {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault());
        Date currenTimeZone = new Date(Long.parseLong(currentDate) * 1000);

        // The formatted text, such as "05 Mar 2021 04:30 pm", goes through AppUtils.changeAMPM
        // before display.
        return AppUtils.changeAMPM(sdf.format(currenTimeZone));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, queryid, title and time stay "" and closeDate stays "".
        Bundle arguments = getArguments();
        if (arguments != null) {
            // String.valueOf turns a missing string argument into the text "null" rather than
            // null, so a missing "time" later fails in getDate.
            queryid = String.valueOf(arguments.getString("query_id"));
            title = String.valueOf(arguments.getString("title"));
            time = String.valueOf(arguments.getString("time"));
            // "0" is used only when the key is absent, and the send click treats "0" the same as
            // no close date.
            closeDate = arguments.getString("close_date","0").toString();
        }

        // Created in onCreate so the network caller exists before onViewCreated requests the first
        // load.
        setNetworkCall(new ApiCaller(this, requireContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_help_desk_reply, container, false);
        // Bind each required view; the first one missing from the layout is reported
        int missingId = R.id.et_message;
        // Each lookup runs only if the previous one succeeded, and missingId is updated first so
        // it always names the ID being looked up.
        EditText etMessage = view.findViewById(R.id.et_message);
        if (etMessage != null) {
            missingId = R.id.help_desk_time;
            TextView helpDeskTime = view.findViewById(R.id.help_desk_time);
            if (helpDeskTime != null) {
                missingId = R.id.help_desk_title;
                TextView helpDeskTitle = view.findViewById(R.id.help_desk_title);
                if (helpDeskTitle != null) {
                    missingId = R.id.iv_send;
                    ImageView ivSend = view.findViewById(R.id.iv_send);
                    if (ivSend != null) {
                        missingId = R.id.linearLayout;
                        LinearLayout linearLayout = view.findViewById(R.id.linearLayout);
                        if (linearLayout != null) {
                            missingId = R.id.noDataFound;
                            View noDataFoundView = view.findViewById(R.id.noDataFound);
                            if (noDataFoundView != null) {
                                StatusViewBinding noDataFound = StatusViewBinding.bind(noDataFoundView);
                                missingId = R.id.quert_ll;
                                RelativeLayout quertLl = view.findViewById(R.id.quert_ll);
                                if (quertLl != null) {
                                    missingId = R.id.rv_query;
                                    RecyclerView rvQuery = view.findViewById(R.id.rv_query);
                                    if (rvQuery != null) {
                                        // The root is cast to RelativeLayout, so a layout whose
                                        // root is another type throws ClassCastException here.
                                        _binding = new SearchBinding((RelativeLayout) view, etMessage, helpDeskTime,
                                                helpDeskTitle, ivSend, linearLayout, noDataFound, quertLl, rvQuery);
                                        return _binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that view's ID.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is attached in setReply before the fetch starts, so a response handled in
        // SuccessCallBack always finds getReplyAdapter() non-null.
        setQueryData();
        setReply();
        getQueryReply(true);

        getBinding().ivSend.setOnClickListener(clicked -> {
            Editable text = getBinding().etMessage.getText();
            // Blank or whitespace-only input shows a toast and sends nothing.
            if (StringsKt.trim(text).toString().length() == 0) {
                AppUtils.showToast(requireContext(), "Enter Message", Toast.LENGTH_LONG);
            } else if (closeDate.length() != 0 && !closeDate.equals("0")) {
                FragmentActivity activity = requireActivity();
                CommonUtilKt.toast(activity, "Your Query has been Resolved.");
            } else {
                // The message text is not passed along; getAPIB reads it from etMessage when
                // ApiCaller builds the request.
                submitQueryReply();
            }
        });

    }

    private void setQueryData() {
        getBinding().helpDeskTitle.setText(title);
        getBinding().helpDeskTime.setText(getDate(time));
    }

    /**
     * The parameters string is empty because getAPIB builds the request body; loader is forwarded
     * as callApi's third argument.
     */
    private void getQueryReply(boolean loader) {
        if (networkCall != null) {
            getNetworkCall().callApi("https://api.app.example/index.php/api/help_desk/get_query_replies", "", loader, false);
        }
    }

    private void submitQueryReply() {
        if (networkCall != null) {
            // Unlike the initial load, this call always passes false for that third argument.
            getNetworkCall().callApi("https://api.app.example/index.php/api/help_desk/submit_query_reply", "", false, false);
        }
    }

    private void setReply() {
        Context context = requireContext();
        setReplyAdapter(new HelpDeskReplyAdapter(context));
        getBinding().rvQuery.setAdapter(getReplyAdapter());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        getBinding().rvQuery.setLayoutManager(mLayoutManager);
    }

    @Override
    public Call<String> getAPIB(String url, String parameters, ApiService api) {
        EncryptionData encryptionData = new EncryptionData();
        if ("https://api.app.example/index.php/api/help_desk/get_query_replies".equals(url)) {
            encryptionData.setQuery_id(queryid);
            String encryptedStr = EncryptionUtils.encrypt(new Gson().toJson(encryptionData));
            return api.getQueryReplies(encryptedStr);
        } else if ("https://api.app.example/index.php/api/help_desk/submit_query_reply".equals(url)) {
            encryptionData.setQuery_id(queryid);
            // The text is read and trimmed here, when the request is built, so the server receives
            // what the field held at that moment.
            Editable text = getBinding().etMessage.getText();
            encryptionData.setText(StringsKt.trim(text).toString());
            String encryptedStr = EncryptionUtils.encrypt(new Gson().toJson(encryptionData));
            return api.submitQueryReply(encryptedStr);
        } else {
            throw new NotImplementedError();
        }
    }

    @Override
    public void SuccessCallBack(JSONObject r, String r_url, String status, boolean api) throws JSONException {
        if ("https://api.app.example/index.php/api/help_desk/get_query_replies".equals(r_url)) {
            if (r != null) {
                if (r.optString("status").equals("true")) {
                    JSONArray array = r.getJSONArray("data");
                    // An empty "data" array takes the same no-data path as a "false" status, but
                    // without the error handler.
                    if (array.length() > 0) {
                        getBinding().noDataFound.layoutNoData.setVisibility(View.GONE);
                        getBinding().rvQuery.setVisibility(View.VISIBLE);
                        // Gson needs the TypeToken to keep the generic List element type when
                        // parsing the array.
                        Type type = new TypeToken<List<? extends HelpDeskReply>>() {}.getType();
                        List<HelpDeskReply> query = new Gson().fromJson(array.toString(), type);

                        // Clearing before adding makes each successful fetch replace the list
                        // instead of adding to it.
                        allReply.clear();
                        allReply.addAll(query);

                        LinearLayoutManager mLayoutManager =
                                new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
                        getBinding().rvQuery.setLayoutManager(mLayoutManager);
                        getReplyAdapter().submitList(allReply);
                    } else {
                        getBinding().noDataFound.layoutNoData.setVisibility(View.VISIBLE);
                        getBinding().noDataFound.noDataTitle.setText("Reply not Found");
                        getBinding().noDataFound.noDataDesc.setText("Not Any Reply from support team.");
                        getBinding().rvQuery.setVisibility(View.GONE);
                    }
                } else if (r.optString("status").equals("false")) {
                    getBinding().noDataFound.layoutNoData.setVisibility(View.VISIBLE);
                    getBinding().noDataFound.noDataTitle.setText("Reply not Found");
                    getBinding().noDataFound.noDataDesc.setText("Not Any Reply from support team.");
                    getBinding().rvQuery.setVisibility(View.GONE);
                    // auth_code is optional and becomes "" when absent, while "message" is
                    // required, so getString throws JSONException if it is missing.
                    ViewUtilKt.handleApiError(
                            getContext(),
                            r.has("auth_code") ? r.getString("auth_code") : "",
                            r.getString("message"),
                            false
                    );
                }
            }
        } else if ("https://api.app.example/index.php/api/help_desk/submit_query_reply".equals(r_url)) {
            if (r != null) {
                if (r.optString("status").equals("true")) {
                    getBinding().noDataFound.layoutNoData.setVisibility(View.GONE);
                    getBinding().rvQuery.setVisibility(View.VISIBLE);

                    // The adapter receives a new list object holding the old replies plus the new
                    // item, rather than allReply itself.
                    List<HelpDeskReply> allComodity1 = CollectionsKt.toMutableList(allReply);
                    HelpDeskReply item = new HelpDeskReply();
                    // The text must be read before etMessage is cleared below, or the local item
                    // would be empty.
                    item.setText(StringsKt.trim(getBinding().etMessage.getText().toString()).toString());
                    // Stored in epoch seconds, the same unit getDate expects when it multiplies by
                    // 1000.
                    String date = String.valueOf(System.currentTimeMillis() / 1000);
                    item.setCreateDate(date);
                    allComodity1.add(item);
                    getReplyAdapter().submitList(allComodity1);
                    getBinding().etMessage.setText("");
                    // The new item is last, so size minus one scrolls to it; with two earlier
                    // replies the copy has three items and the target is position 2.
                    getBinding().rvQuery.smoothScrollToPosition(allComodity1.size() - 1);
                    // Appending here keeps allReply in step with what the adapter now shows, so a
                    // later submit copies it with this reply included.
                    allReply.add(item);
                } else if (r.optString("status").equals("false")) {
                    ViewUtilKt.handleApiError(
                            getContext(),
                            r.has("auth_code") ? r.getString("auth_code") : "",
                            r.getString("message"),
                            false
                    );
                }
            }
        }
    }

    @Override
    public void ErrorCallBack(String r_url, String err, String status) {
    }

    @Override
    public void onDestroy() {
        // The binding is released here in onDestroy, and getBinding() returns null from then on.
        super.onDestroy();
        _binding = null;
    }

    public final List<HelpDeskReply> getAllReply() {
        return allReply;
    }

    /**
     * Returns the same reference as get_binding(), with no null check.
     */
    public final SearchBinding getBinding() {
        return _binding;
    }

    public final String getCloseDate() {
        return closeDate;
    }

    public final ApiCaller getNetworkCall() {
        return networkCall;
    }

    public final String getQueryid() {
        return queryid;
    }

    public final HelpDeskReplyAdapter getReplyAdapter() {
        return replyAdapter;
    }

    public final String getTime() {
        return time;
    }

    public final String getTitle() {
        return title;
    }

    public final SearchBinding get_binding() {
        return _binding;
    }

    public final void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    /**
     * Replacing the caller affects later requests only; getQueryReply and submitQueryReply skip
     * the call when it is null.
     */
    public final void setNetworkCall(ApiCaller networkCall) {
        this.networkCall = networkCall;
    }

    public final void setQueryid(String queryid) {
        this.queryid = queryid;
    }

    public final void setReplyAdapter(HelpDeskReplyAdapter replyAdapter) {
        this.replyAdapter = replyAdapter;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * A binding set here is what every later getBinding() call uses, including SuccessCallBack's
     * view updates.
     */
    public final void set_binding(SearchBinding binding) {
        _binding = binding;
    }

}
