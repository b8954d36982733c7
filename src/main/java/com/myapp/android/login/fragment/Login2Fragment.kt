/*
 * Logs a user in with a mobile number through an OTP. A validated 10-digit number is sent in an
 * encrypted request that also carries the device id, push token, location and device details. On
 * success, the same request data is forwarded as JSON to the OTP screen. The encryptionData field
 * ties these steps together: it is created in onViewCreated, filled in getAPIB and serialized
 * again in SuccessCallBack. A separate link navigates to the forgot-password screen.
 */
package com.myapp.android.login.fragment

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import app.core.common.util.toast
import app.util.singleClick
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.encryptionModel.LocationInfo
import com.myapp.android.login.activity.LoginModuleActivity

import com.myapp.android.databinding.Login2Binding
import app.sync.ApiCaller
import app.sync.ApiService
import app.util.AppUtils
import app.util.EncryptionUtils
import app.util.PreferencesHelper

import org.json.JSONObject

import retrofit2.Call

class Login2Fragment : Fragment(), ApiCaller.ApiCallback {

    private var binding: Login2Binding? = null
    private lateinit var networkCall: ApiCaller
    /**
     * Assigned in onViewCreated, so getAPIB and SuccessCallBack must run after it. The one
     * instance is reused for every click, and each request overwrites its fields.
     */
    private lateinit var encryptionData : EncryptionData

    /**
     * Only the first argument is shown; the other two are ignored.
     */
    override fun ErrorCallBack(s1: String?, errorCode: String?, errorJson: String?) {
        s1?.let { requireContext().toast(it) }
    }

    override fun SuccessCallBack(jsonObject: JSONObject, url: String?, hashText: String?, isSuccess: Boolean) {
        if (url == "https://api.app.example/index.php/api/users/login_with_otp") {
            if (jsonObject.optString("status") == "true") {

                val bundle = Bundle()
                // The exact object that getAPIB built, including its location info, is what the
                // OTP screen receives.
                bundle.putString("loginwithotpdata", Gson().toJson(encryptionData))
                bundle.putString("loginwithOtp","1")
                (requireContext() as LoginModuleActivity).navController.navigate(R.id.action_login2Fragment_to_otpScreenFragment,bundle)
            }else{
                // getString throws JSONException when "message" is missing, unlike the optString
                // check above it. The URL and hash text are passed in the error-code and URL
                // positions.
                ErrorCallBack(jsonObject.getString("message"), url,hashText)

            }

        }
    }

    override fun getAPIB(url: String?, hashText: String?, callAPI: ApiService?): Call<String> {
        // Set before the branch, so the non-login path sends it too.
        encryptionData.is_social = "0"

        return if (url == "https://api.app.example/index.php/api/users/login_with_otp") {
            encryptionData.mobile = binding!!.etMobile.text.toString().trim()
            // Uses the activity's deviceId and falls back to the fixed "1234" when it is null or
            // empty.
            encryptionData.device_id = if ((requireContext()!! as LoginModuleActivity).deviceId.isNullOrEmpty()){
                "1234"
            }else{
                (requireContext()!! as LoginModuleActivity).deviceId
            }
            encryptionData.is_social = "0"
            encryptionData.otp = ""
            encryptionData.is_registration = "1"
            // The stored firebase_token_id is preferred; only when it is empty is
            // AppUtils.getDeviceToken() used.
            encryptionData.device_tokken = if (TextUtils.isEmpty(PreferencesHelper.getInstance().preferences.getString("firebase_token_id", ""))) AppUtils.getDeviceToken() else PreferencesHelper.getInstance().preferences.getString("firebase_token_id", "")
            encryptionData.resend = "0"

            val info = LocationInfo()
            // Latitude and longitude come from preferences as strings, with "N/A" when nothing is
            // stored.
            info.lat = if (TextUtils.isEmpty(PreferencesHelper.getInstance().preferences.getString("location_lat", ""))) "N/A" else PreferencesHelper.getInstance().preferences.getString("location_lat", "")
            info.lng = if (TextUtils.isEmpty(PreferencesHelper.getInstance().preferences.getString("location_lng", ""))) "N/A" else PreferencesHelper.getInstance().preferences.getString("location_lng", "")
            info.ip = ""
            // Each Build value falls back to "N/A" if empty.
            info.manufacturer = if (TextUtils.isEmpty(Build.MANUFACTURER)) "N/A" else Build.MANUFACTURER
            info.device_model = if (TextUtils.isEmpty(Build.MODEL)) "N/A" else Build.MODEL
            info.os_version = if (TextUtils.isEmpty(Build.VERSION.RELEASE)) "N/A" else Build.VERSION.RELEASE

            encryptionData.location = info
            // The location is attached before serialization, so it is inside the encrypted
            // payload.
            val encryptedData = EncryptionUtils.encrypt(Gson().toJson(encryptionData))
            callAPI!!.loginWithOtp(encryptedData)
        } else {
            // Because encryptionData is reused, this path sends is_social plus whatever fields an
            // earlier request left behind.
            val encryptedData = EncryptionUtils.encrypt(Gson().toJson(encryptionData))
            callAPI!!.loginWithOtp(encryptedData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView = layoutInflater.inflate(R.layout.fragment_login_2, container, false)
        binding = Login2Binding.bind(fragmentView)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any binding!! access in a late callback would throw NullPointerException.
        binding = null
    }

    override fun onViewCreated(frgamentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(frgamentView, savedInstanceState)
        networkCall = ApiCaller(this, requireContext())
        encryptionData = EncryptionData()
        // Validation must pass before the login request is made.
        binding!!.loginBtn.singleClick(500L) {
            if (validateForm()) {
                networkCall.callApi("https://api.app.example/index.php/api/users/login_with_otp", "", true, false)
            }
        }
        binding!!.forgetpasswordTV.singleClick(500L) {
            // Navigates without arguments.
            Navigation.findNavController(it).navigate(R.id.action_login2Fragment_to_forgetpassword, null)
        }
    }

    /**
     * Checks run in order and the first failure wins. Example: "98765 43210" can match the phone
     * pattern but is 11 characters, so it fails the length check. The text is not trimmed here,
     * although getAPIB trims it before sending.
     */
    private fun validateForm(): Boolean {
        return when {
            TextUtils.isEmpty(binding!!.etMobile.text.toString()) -> {
                AppUtils.showEmptyError(binding!!.etMobile)
                false
            }
            !Patterns.PHONE.matcher(binding!!.etMobile.text.toString()).matches() -> {
                AppUtils.showError(binding!!.etMobile, 2)
                false
            }
            binding!!.etMobile.text.toString().length != 10 -> {
                AppUtils.showError(binding!!.etMobile, 2)
                false
            }
            AppUtils.isBlocked(binding!!.etMobile.text.toString()) -> {
                AppUtils.showError(binding!!.etMobile, 2)
                false
            }
            else -> true
        }
    }
}
