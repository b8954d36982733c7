/*
 * Takes a new password twice, checks it, and sends it through ApiCaller to one of two endpoints,
 * chosen by whether a mobile argument was given. getAPIB builds the encrypted body for the chosen
 * url. SuccessCallBack then either shows the reply's message or hands the failure to
 * handleApiError.
 */
package com.myapp.android.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.core.common.util.toast
import app.login.listeners.ChangePasswordNavigation
import app.sync.ApiCaller
import app.sync.ApiService
import app.util.AppUtils
import app.util.EncryptionUtils
import app.util.handleApiError
import app.util.singleClick
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import org.json.JSONObject
import retrofit2.Call

/**
 * A new password: after an OTP check (args mobile and otp, users/update_password) or for the
 * signed-in user (users/change_password). Success shows the server's message; closing it returns
 * to sign-in.
 */
class ChangePasswordFragment : Fragment(), ApiCaller.ApiCallback {

    /**
     * The two urls also act as keys: getAPIB compares the url it gets against UPDATE_PASSWORD to
     * pick the body and the call.
     */
    companion object {
        const val defaultCode = 0
        const val UPDATE_PASSWORD = "https://api.learnhub.example/index.php/api/users/update_password"
        const val CHANGE_PASSWORD = "https://api.learnhub.example/index.php/api/users/change_password"
    }

    private lateinit var networkCall: ApiCaller
    private lateinit var etPassword: EditText
    private lateinit var etConfirmPassword: EditText
    /**
     * Empty when the arguments lack mobile, and then submit sends to CHANGE_PASSWORD instead.
     */
    private var mobile = ""
    private var otp = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        layoutInflater.inflate(R.layout.fragment_change_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mobile = arguments?.getString("mobile", "") ?: ""
        otp = arguments?.getString("otp", "") ?: ""
        networkCall = ApiCaller(this, requireActivity())
        etPassword = view.findViewById(R.id.etPassword)
        etConfirmPassword = view.findViewById(R.id.etConfirmPassword)
        view.findViewById<View>(R.id.iv_back).singleClick(500L) {
            // popBackStack returns false when this screen is the graph's start, as when opened
            // with is_change_pass, and then the activity is closed instead.
            if (!Navigation.findNavController(it).popBackStack()) requireActivity().finish()
        }
        view.findViewById<View>(R.id.submitBtn).singleClick(1000L) {
            when {
                // Length is checked first, then the match. "abc12" fails as too short even if
                // confirmed, while "abcdef" against "abcdeg" puts the error on the confirm field.
                AppUtils.getText(etPassword).length < 6 -> etPassword.error = getString(R.string.password_too_short)
                AppUtils.getText(etPassword) != AppUtils.getText(etConfirmPassword) ->
                    etConfirmPassword.error = getString(R.string.passwords_differ)
                else -> networkCall.callApi(if (mobile.isEmpty()) CHANGE_PASSWORD else UPDATE_PASSWORD, "", true, false)
            }
        }
    }

    override fun getAPIB(url: String?, tag: String?, apiService: ApiService?): Call<String> {
        val data = EncryptionData()
        // The password is read from the field when the request is built, not when submit was
        // tapped.
        data.password = AppUtils.getText(etPassword)
        // Any url other than UPDATE_PASSWORD gets a body with only the password and goes to
        // changePassword.
        if (url == UPDATE_PASSWORD) {
            data.mobile = mobile
            data.otp = otp
            return apiService!!.updatePassword(EncryptionUtils.encrypt(Gson().toJson(data)))
        }
        return apiService!!.changePassword(EncryptionUtils.encrypt(Gson().toJson(data)))
    }

    override fun SuccessCallBack(jsonObject: JSONObject, url: String?, tag: String?, flag: Boolean) {
        if (jsonObject.optString("status") == "true") {
            AppUtils.showMessageDialog(requireActivity(), jsonObject.optString("message"), ChangePasswordNavigation(this))
        } else {
            handleApiError(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"), false)
        }
    }

    override fun ErrorCallBack(message: String?, url: String?, tag: String?) {
        // A transport failure only shows the message, if any; the fields keep their text for
        // another try.
        message?.let { requireContext().toast(it) }
    }
}
