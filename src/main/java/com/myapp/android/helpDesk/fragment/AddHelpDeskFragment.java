/*
 * Shows a form for a new help-desk query with a title, a type and a description, checks it, and
 * sends it as one encrypted request. onCreate makes the ApiCaller with this fragment as its
 * callback. onCreateView binds the views, and onViewCreated fills the type spinner and wires the
 * submit button. A tap sends the request only after checkValidation passes. getAPIB builds the
 * request for the submit URL, and SuccessCallBack and ErrorCallBack handle the replies.
 * helpDeskType is set by the spinner listener and read by both validation and request building. A
 * successful reply navigates back to the query list.
 */
package com.myapp.android.helpDesk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.common.core.databinding.AddHelpDeskFragmentBinding;
import app.util.AppUtils;
import app.util.EncryptionUtils;
import app.sync.ApiCaller;
import app.sync.ApiService;

import app.core.common.util.CommonUtilKt;
import app.util.ViewUtilKt;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public final class AddHelpDeskFragment extends Fragment implements ApiCaller.ApiCallback {

    /**
     * Holds the view binding from onCreateView until onDestroy; getBinding throws while it is
     * null.
     */
    private AddHelpDeskFragmentBinding _binding;
    public ApiCaller networkCall;
    /**
     * Entry 0 is a prompt, not a type; the spinner listener ignores position 0, so choosing it
     * never sets helpDeskType.
     */
    private final String[] typeArr = {
            "Select Type",
            "Suggestion",
            "Complaint",
            "Query",
            "Other"
    };
    /**
     * Stays empty until a real type is picked; checkValidation treats empty as no selection, and
     * getAPIB sends the value as the category.
     */
    private String helpDeskType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNetworkCall(new ApiCaller(this, getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_help_desk, container, false);
        // Binds the layout's views one by one; the id of the first missing one is reported
        int missingId = R.id.desc;
        EditText desc = view.findViewById(R.id.desc);
        if (desc != null) {
            missingId = R.id.spinner_type;
            Spinner spinnerType = view.findViewById(R.id.spinner_type);
            if (spinnerType != null) {
                missingId = R.id.submitBtn;
                Button submitBtn = view.findViewById(R.id.submitBtn);
                if (submitBtn != null) {
                    missingId = com.razorpay.R.id.title;
                    EditText title = view.findViewById(com.razorpay.R.id.title);
                    if (title != null) {
                        _binding = new AddHelpDeskFragmentBinding((NestedScrollView) view, desc, spinnerType,
                                submitBtn, title);
                        return getBinding().root;
                    }
                }
            }
        }
        // Reached when any lookup returned null; missingId then still holds that view's id, so a
        // missing submitBtn reports the submitBtn resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, any getBinding call fails its null check.
        _binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settype();
        getBinding().submitBtn.setOnClickListener(it -> {

            // networkCall is set in onCreate, so the null test matters only if a tap arrives
            // before that.
            if (checkValidation() && networkCall != null) {
                getNetworkCall().callApi("https://api.learning.example/index.php/api/help_desk/submit_query", "",
                        false, false);
            }
        });
    }

    /**
     * Checks the fields in the order title, type, description and stops at the first failure, so
     * each tap shows only one error. Blank or whitespace-only text fails: a title of three spaces
     * trims to empty and gets the Enter Title error.
     */
    private boolean checkValidation() {
        if (getBinding().title.getText() == null
                || Intrinsics.areEqual(StringsKt.trim(getBinding().title.getText()).toString(), "")) {
            getBinding().title.setError("Enter Title");
            return false;
        } else if (StringsKt.equals(helpDeskType, "", true)) {
            AppUtils.showToast(getContext(), "Select Type", Toast.LENGTH_LONG);
            return false;
        } else if (getBinding().desc.getText() == null
                || Intrinsics.areEqual(StringsKt.trim(getBinding().desc.getText()).toString(), "")) {
            getBinding().desc.setError("Enter Description");
            return false;
        }

        return true;
    }

    private void settype() {
        Context context = getContext();
        // Without a context no adapter is made, and the spinner gets null and stays empty.
        ArrayAdapter<String> adapter = context != null
                ? new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, typeArr) : null;
        getBinding().spinnerType.setAdapter(adapter);
        getBinding().spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1 to 4 map straight to typeArr, so position 2 stores Complaint.
                // Picking the prompt later keeps the earlier type.
                if (position > 0) {
                    setHelpDeskType(getTypeArr()[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    @Override
    public Call<String> getAPIB(String url, String requestTag, ApiService mRequestQueueInterface) {
        // Only the submit-query request is built here
        if (!Intrinsics.areEqual(url, "https://api.learning.example/index.php/api/help_desk/submit_query")) {
            // Any other URL ends in an exception instead of a request.
            throw new NullPointerException();
        }
        // The form values go into an EncryptionData object, which Gson turns into JSON and
        // EncryptionUtils encrypts. The encrypted string is the only argument passed to
        // submitQuery.
        EncryptionData encryptionData = new EncryptionData();
        encryptionData.setCategory(helpDeskType);
        encryptionData.setTitle(getBinding().title.getText().toString());
        encryptionData.setDescription(getBinding().desc.getText().toString());
        String jsonString = new Gson().toJson(encryptionData);
        String getweay = EncryptionUtils.encrypt(jsonString);
        // Throws at once if no service was passed in.
        Intrinsics.checkNotNull(mRequestQueueInterface);
        return mRequestQueueInterface.submitQuery(getweay);
    }

    @Override
    public void SuccessCallBack(JSONObject jsonstring, String url, String requestTag, boolean isEncryption)
            throws JSONException {
        // Replies for other URLs are ignored, as are null bodies.
        if (Intrinsics.areEqual(url, "https://api.learning.example/index.php/api/help_desk/submit_query")) {
            if (jsonstring != null) {
                // status arrives as a string, and optString gives an empty string when it is
                // absent, so a reply whose status is neither true nor false does nothing.
                if (jsonstring.optString("status").equals("true")) {
                    FragmentActivity activity = requireActivity();
                    CommonUtilKt.toast(activity, jsonstring.optString("message"));
                    NavHostFragment.findNavController(this).navigate(R.id.action_addHelpDeskFragment_to_helpDeskFragment, null);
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
        // A failed request only shows its cause in a short toast; the form keeps what was typed.
        AppUtils.showToast(getContext(), errorCause, Toast.LENGTH_SHORT);
    }

    public final AddHelpDeskFragmentBinding getBinding() {
        AddHelpDeskFragmentBinding binding = _binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    public final String getHelpDeskType() {
        return helpDeskType;
    }

    /**
     * Throws the Kotlin uninitialized-property exception if onCreate has not set networkCall yet;
     * the throw null line is never reached.
     */
    public final ApiCaller getNetworkCall() {
        ApiCaller networkCall = this.networkCall;
        if (networkCall == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkCall");
            throw null;
        }
        return networkCall;
    }

    public final String[] getTypeArr() {
        return typeArr;
    }

    public final AddHelpDeskFragmentBinding get_binding() {
        return _binding;
    }

    public final void setHelpDeskType(String helpDeskType) {
        this.helpDeskType = helpDeskType;
    }

    public final void setNetworkCall(ApiCaller networkCall) {
        this.networkCall = networkCall;
    }

    public final void set_binding(AddHelpDeskFragmentBinding binding) {
        _binding = binding;
    }
}
