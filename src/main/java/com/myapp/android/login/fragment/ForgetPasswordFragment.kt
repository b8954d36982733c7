/*
 * Lets the user request a verification OTP for a mobile number or e-mail address and, when the
 * server accepts, opens the OTP screen with the entered value. A button click runs validate(),
 * then asks ApiCaller to call the OTP endpoint. ApiCaller calls back into getAPIB to build the
 * encrypted request body, and later into SuccessCallBack or ErrorCallBack with the result. The
 * view binding is shared state that both getAPIB and SuccessCallBack read, so both rely on the
 * view still existing when ApiCaller invokes them.
 */
package com.myapp.android.login.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.core.common.util.toast
import app.util.handleApiError
import app.util.singleClick
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.login.activity.LoginModuleActivity
import app.login.listeners.ForgetPasswordClickListener

import app.databinding.FormWithButtonBinding
import app.sync.ApiCaller
import app.sync.ApiService
import app.util.AppUtils
import app.util.EncryptionUtils

import org.json.JSONObject

import retrofit2.Call

class ForgetPasswordFragment : Fragment(), ApiCaller.ApiCallback {
    private var binding: FormWithButtonBinding? = null

    private lateinit var networkCall: ApiCaller
    companion object {
        const val defaultCode = 0
    }
    /**
     * Only the message is used: a null message shows nothing, and the error code and URL are
     * ignored.
     */
    override fun ErrorCallBack(message: String?, errorcode: String?, url: String?) {
        if (message != null) {
            requireContext().toast(message)
        }
    }

    override fun SuccessCallBack(
        jsonstring: JSONObject,
        url: String?,
        hashText: String?,
        needtoencrypt: Boolean
    ) {
        // Responses from any other URL are ignored.
        if (url == "https://api.app.example/index.php/api/users/send_verification_otp") {
            // optString returns an empty string for a missing key, so a response without "status"
            // falls into the error branch.
            if (jsonstring.optString("status") == "true") {
                val bundle = Bundle()
                // The field is read again when the response arrives, so the value passed on is
                // whatever the field holds at that moment.
                bundle.putString("mobile",binding!!.mobileTV.text.toString())
                (requireContext() as LoginModuleActivity).navController.navigate(R.id.action_forgetpassword_to_otpScreenFragment, bundle)
            } else {
                // The server's auth_code and message are handed to handleApiError rather than
                // being toasted here.
                handleApiError(
                    activity,
                    jsonstring.optString("auth_code"),
                    jsonstring.optString("message"),
                    false
                )
            }
        }
    }

    override fun getAPIB(url: String?, hashtext: String?, callAPI: ApiService?): Call<String> {
        val encryptionData = EncryptionData()
        // Both branches encrypt and send to sendVerificationOtp; only the OTP URL fills in any
        // fields, so any other URL sends an empty EncryptionData.
        return if (url == "https://api.app.example/index.php/api/users/send_verification_otp") {
            encryptionData.mobile = binding!!.mobileTV.text.toString()
            encryptionData.otp = ""
            encryptionData.is_registration = "0"
            encryptionData.resend = "0"
            // The model is serialized to JSON with Gson, and the encrypted string becomes the
            // request argument.
            val encryptedData = EncryptionUtils.encrypt(Gson().toJson(encryptionData))
            callAPI!!.sendVerificationOtp(encryptedData)
        } else {
            val encryptedData = EncryptionUtils.encrypt(Gson().toJson(encryptionData))
            callAPI!!.sendVerificationOtp(encryptedData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentView = layoutInflater.inflate(R.layout.fragment_forget_password, container, false)
        // Binding the inflated layout with FormWithButtonBinding requires it to contain mobileTV,
        // loginBtn and imageView.
        binding = FormWithButtonBinding.bind(fragmentView)
        return binding!!.root
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // networkCall is created only here, with this fragment as the callback target, so callApi
        // cannot run before the view exists.
        networkCall = ApiCaller(this,activity)
        binding!!.loginBtn.singleClick(1000L) {
            // Validation runs first, so an entry that fails it never reaches the network.
            if(validate()){
                networkCall.callApi("https://api.app.example/index.php/api/users/send_verification_otp","", true, false)
            }
        }
        binding!!.imageView.setOnClickListener(ForgetPasswordClickListener.INSTANCE)
    }

    // Digits are checked as a mobile number, anything else as an e-mail
    private fun validate(): Boolean {
        val mobile = AppUtils.getText(binding!!.mobileTV)
        return when {
            TextUtils.isDigitsOnly(mobile) -> {
                when {
                    TextUtils.isEmpty(mobile) -> {
                        AppUtils.showEmptyError(binding!!.mobileTV)
                        false
                    }
                    // Example: "98765" fails the exact 10-character check, while "9876543210"
                    // passes on to the blocked-number check.
                    !Patterns.PHONE.matcher(mobile).matches() || mobile.length != 10 -> {
                        AppUtils.showError(binding!!.mobileTV, 2)
                        false
                    }
                    // A blocked number shows the same error as a malformed one.
                    AppUtils.isBlocked(mobile) -> {
                        AppUtils.showError(binding!!.mobileTV, 2)
                        false
                    }
                    else -> true
                }
            }

            else -> {
                when {
                    TextUtils.isEmpty(mobile) -> {
                        AppUtils.showEmptyError(binding!!.mobileTV)
                        false
                    }
                    !Patterns.EMAIL_ADDRESS.matcher(mobile).matches() -> {
                        AppUtils.showEmptyError(binding!!.mobileTV)
                        false
                    }
                    else -> true
                }
            }
        }
    }

}
