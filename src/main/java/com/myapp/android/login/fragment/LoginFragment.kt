/*
 * Drives a combined sign-in and sign-up screen: email and password go to a login request, and a
 * mobile number goes to an OTP request. Click handlers validate the inputs and then call
 * networkCall.callApi. The ApiCaller then calls back into getAPIB for an encrypted request body,
 * and the response goes to SuccessCallBack or ErrorCallBack. A successful login saves the jwt and
 * chains a profile request; a successful profile response stores the profile off the main thread
 * and opens ThemeActivity as a fresh task. A successful OTP request navigates to the OTP screen.
 * networkCall is assigned in onViewCreated, so every request path depends on that having run
 * first.
 */
package com.myapp.android.login.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.encryptionModel.LocationInfo
import com.myapp.android.login.activity.LoginModuleActivity
import com.myapp.android.theme.activity.ThemeActivity

import app.core.common.databinding.FragmentLoginBinding
import app.sync.ApiCaller
import app.sync.ApiService
import app.util.AppUtils
import app.util.EncryptionUtils
import app.util.PreferencesHelper
import app.core.common.util.buttonDebouncing
import app.core.common.util.toast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import retrofit2.Call

class LoginFragment : Fragment(), ApiCaller.ApiCallback {

    /**
     * Set in onCreateView and cleared in onDestroy; every binding!! below assumes the view is
     * currently inflated.
     */
    private var binding: FragmentLoginBinding? = null

    /**
     * Assigned in onViewCreated. Touching it earlier throws UninitializedPropertyAccessException,
     * which would happen if a callback or click arrived before then.
     */
    lateinit var networkCall: ApiCaller

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater property, not the inflater parameter,
        // and does not attach to the container.
        binding = FragmentLoginBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(frgamentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(frgamentView, savedInstanceState)
        // Passing this as the callback routes each request back through getAPIB, SuccessCallBack
        // and ErrorCallBack of this fragment.
        networkCall = ApiCaller(this, requireContext())

        binding!!.apply {
            // Only an exact stored value of "0" shows bottom1 and hides the sign-up tab and its
            // decorations; a missing key reads as "" and leaves the inflated layout unchanged.
            if (PreferencesHelper.getInstance().preferences.getString("signUpScreen", "") == "0") {
                bottom1.visibility = View.VISIBLE
                signUpTextView.visibility = View.GONE
                bottomline.visibility = View.GONE
                tvTermAndCondition.visibility = View.GONE
                view.visibility = View.GONE
                iconEmailPhone.visibility = View.VISIBLE
            }


            // Each tap is debounced for 500 ms; type 0 selects the email and password branch of
            // handleSubmitClick.
            loginBtn.buttonDebouncing(500) {
                handleSubmitClick(this@LoginFragment, 0)
            }
            forgetpasswordTV.buttonDebouncing(500) {
                Navigation.findNavController(it).navigate(R.id.action_loginFragmwnt_to_forgetpassword, null)
            }
            bottom1.buttonDebouncing(500) {
                Navigation.findNavController(it).navigate(R.id.action_loginFragmwnt_to_signUpFragment, null)
            }
            loginOtpTV.buttonDebouncing(500) {
                Navigation.findNavController(it).navigate(R.id.action_loginFragmwnt_to_login2Fragment, null)
            }
            // The sign-up button uses a longer 1000 ms debounce and type 1, which leads to the
            // mobile OTP request.
            signupBtn.buttonDebouncing(1000) {
                handleSubmitClick(this@LoginFragment, 1)
            }


            // The tab labels only swap colours and container visibility; they start no request.
            signInTextView.buttonDebouncing(500) {
                switchTabColors(this@LoginFragment, 0)
            }
            signUpTextView.buttonDebouncing(500) {
                switchTabColors(this@LoginFragment, 1)
            }
        }
    }


    /**
     * ApiCaller asks for a Retrofit Call for the given url. The body is an EncryptionData
     * serialized with Gson and passed through EncryptionUtils.encrypt, then sent as the single
     * argument. is_social is "0" in every branch.
     */
    override fun getAPIB(url: String?, TAG: String?, apiInterface: ApiService?): Call<String> {
        val data = EncryptionData()
        data.is_social = "0"

        return when (url) {
            "https://api.service.example/index.php/api/users/send_verification_otp" -> {

                binding!!.run {
                    data.mobile = etMobile.text.toString().trim()
                    // Falls back to the literal "1234" when the activity's deviceId is null or
                    // empty. The cast requires the host to be LoginModuleActivity, otherwise a
                    // ClassCastException is thrown.
                    data.device_id = if ((requireContext() as LoginModuleActivity).deviceId.isNullOrEmpty()) "1234" else {
                        (requireContext() as LoginModuleActivity).deviceId
                    }
                    data.is_social = "0"
                    data.otp = ""
                    data.is_registration = "1"
                    // Uses the stored firebase_token_id when it is present and non-empty, and
                    // otherwise AppUtils.getDeviceToken().
                    data.device_tokken =
                        if (TextUtils.isEmpty(PreferencesHelper.getInstance().preferences.getString("firebase_token_id", "")))
                            AppUtils.getDeviceToken()
                        else
                            PreferencesHelper.getInstance().preferences.getString("firebase_token_id", "")
                    // The OTP request sends fixed values: resend "0", an empty otp and
                    // is_registration "1".
                    data.resend = "0"

                    // Latitude and longitude come from preferences, and each becomes "N/A" when
                    // missing or empty. ip is always empty, and each Build field becomes "N/A"
                    // when empty.
                    data.location = LocationInfo().apply {
                        lat = if (TextUtils.isEmpty(PreferencesHelper.getInstance().preferences.getString("location_lat", ""))) "N/A" else PreferencesHelper.getInstance().preferences.getString("location_lat", "")
                        lng = if (TextUtils.isEmpty(PreferencesHelper.getInstance().preferences.getString("location_lng", ""))) "N/A" else PreferencesHelper.getInstance().preferences.getString("location_lng", "")
                        ip = ""
                        manufacturer = if (TextUtils.isEmpty(Build.MANUFACTURER)) "N/A" else Build.MANUFACTURER
                        device_model = if (TextUtils.isEmpty(Build.MODEL)) "N/A" else Build.MODEL
                        os_version = if (TextUtils.isEmpty(Build.VERSION.RELEASE)) "N/A" else Build.VERSION.RELEASE
                    }
                    val data1 = EncryptionUtils.encrypt(Gson().toJson(data))
                    // This return exits getAPIB from inside run, so the when expression's value is
                    // only used by the else branch.
                    return apiInterface!!.sendVerificationOtp(data1)
                }
            }

            "https://api.service.example/index.php/api/users/login_auth" -> {
                binding!!.run {
                    // The text of the email field is stored in the mobile property of the request.
                    data.mobile = etEmail.text.toString().trim()
                    data.device_id = if ((requireContext() as LoginModuleActivity).deviceId.isNullOrEmpty()) "1234" else {
                        (requireContext() as LoginModuleActivity).deviceId
                    }
                    data.password = etPassword.text.toString().trim()
                    val loginModuleActivity = requireContext() as LoginModuleActivity
                    // Unlike the OTP branch, login always takes AppUtils.getDeviceToken() and
                    // ignores the stored firebase token.
                    data.device_tokken = AppUtils.getDeviceToken()

                    data.location = LocationInfo().apply {
                        lat = if (TextUtils.isEmpty(PreferencesHelper.getInstance().preferences.getString("location_lat", ""))) "N/A" else PreferencesHelper.getInstance().preferences.getString("location_lat", "")
                        lng = if (TextUtils.isEmpty(PreferencesHelper.getInstance().preferences.getString("location_lng", ""))) "N/A" else PreferencesHelper.getInstance().preferences.getString("location_lng", "")
                        ip = ""
                        manufacturer = if (TextUtils.isEmpty(Build.MANUFACTURER)) "N/A" else Build.MANUFACTURER
                        device_model = if (TextUtils.isEmpty(Build.MODEL)) "N/A" else Build.MODEL
                        os_version = if (TextUtils.isEmpty(Build.VERSION.RELEASE)) "N/A" else Build.VERSION.RELEASE
                    }

                    val data1 = EncryptionUtils.encrypt(Gson().toJson(data))
                    return apiInterface!!.loginAuth(data1)
                }
            }

            "https://api.service.example/index.php/api/users/get_my_profile" -> {
                // The profile body carries only mobile, device_id, password and is_social, with no
                // location block.
                binding!!.run {
                    data.mobile = etMobile.text.toString().trim()
                    data.device_id = if ((requireContext() as LoginModuleActivity).deviceId.isNullOrEmpty()) "1234" else {
                        (requireContext() as LoginModuleActivity).deviceId
                    }
                    data.password = etPassword.text.toString().trim()
                    val data1 = EncryptionUtils.encrypt(Gson().toJson(data))
                    return apiInterface!!.getMyProfile(data1)
                }
            }

            else -> {
                // Any other url gets a body holding only is_social and is sent through loginAuth.
                val data1 = EncryptionUtils.encrypt(Gson().toJson(data))
                apiInterface!!.loginAuth(data1)
            }
        }
    }

    /**
     * A null message is dropped without feedback. requireContext throws if the fragment is no
     * longer attached.
     */
    override fun ErrorCallBack(errormessage: String?, callTag: String?, URL: String?) {
        errormessage?.let {
            requireContext().toast(it)
        }
    }

    /**
     * Dispatches on callTag against the same url strings. Success needs status to equal the string
     * "true"; on any other value, message is read with getString, which throws JSONException if
     * that key is absent.
     */
    override fun SuccessCallBack(jsonObject: JSONObject, callTag: String?, URL: String?, ISArray: Boolean) {
        when (callTag) {

            "https://api.service.example/index.php/api/users/send_verification_otp" -> {
                if (jsonObject.optString("status") == "true") {
                    val bundle = Bundle()
                    // The mobile number is read again from the field at response time, so an edit
                    // made during the request is what reaches the OTP screen.
                    bundle.putString("mobile", binding!!.etMobile.text.toString().trim())
                    bundle.putString("type", "1")
                    (requireContext() as LoginModuleActivity).navController.navigate(R.id.action_loginFragmwnt_to_otpScreenFragment, bundle)

                } else {
                    ErrorCallBack(jsonObject.getString("message"), callTag, URL)
                }
            }


            "https://api.service.example/index.php/api/users/login_auth" -> {
                if (jsonObject.optString("status") == "true") {
                    val dataJson = jsonObject.getJSONObject("data")
                    // commit writes synchronously, so the jwt is stored before the next line
                    // starts the profile request.
                    PreferencesHelper.getInstance().editor
                        .putString("jwt", dataJson.optString("jwt"))
                        .commit()
                    // The profile request is chained here, so a successful login only leaves this
                    // screen after the profile response arrives.
                    networkCall.callApi("https://api.service.example/index.php/api/users/get_my_profile", "", false, false)

                } else {
                    ErrorCallBack(jsonObject.getString("message"), callTag, URL)
                }
            }

            "https://api.service.example/index.php/api/users/get_my_profile" -> {
                if (jsonObject.optString("status") == "true") {
                    // Profile is stored off the main thread, then the theme screen opens on the main thread
                    val loginActivity = requireActivity() as LoginModuleActivity
                    // The activity is captured on the main thread before launch, so the IO block
                    // never calls requireActivity. The scope is created fresh and is not tied to
                    // the fragment lifecycle.
                    CoroutineScope(Dispatchers.IO).launch {
                        loginActivity.getMyProfile(jsonObject)
                        withContext(Dispatchers.Main) {
                            // ThemeActivity opens only when the activity's bundle is non-null;
                            // otherwise the profile is stored and the screen stays. NEW_TASK plus
                            // CLEAR_TASK removes the login task, so Back does not return here.
                            loginActivity.bundle?.let {
                                AppUtils.launchActivity(Intent(loginActivity, ThemeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtras(it), loginActivity)
                            }
                        }
                    }
                } else {
                    ErrorCallBack(jsonObject.getString("message"), callTag, URL)
                }
            }
        }


    }

    /**
     * The fragment argument is always this at both call sites. type 0 validates sign-in and type 1
     * validates sign-up, and a request starts only after every check passes.
     */
    private fun handleSubmitClick(fragment: LoginFragment, type: Int) {
        fragment.binding!!.run {
            var validate = false
            when (type) {

                0 -> {
                    // An empty email only moves focus to the field without a message; an empty
                    // password shows the passwordreq toast instead.
                    validate = if (TextUtils.isEmpty(AppUtils.getText(etEmail))) {
                        AppUtils.focus(etEmail)
                        false
                    } else if (TextUtils.isEmpty(AppUtils.getText(etPassword))) {
                        fragment.requireContext().toast(fragment.getString(R.string.passwordreq))
                        false
                    } else true
                    if (validate) {
                        fragment.networkCall.callApi("https://api.service.example/index.php/api/users/login_auth", "", true, false)
                    }
                }

                1 -> {
                    // Checks run in order: empty, Patterns.PHONE, exact length 10, then
                    // AppUtils.isBlocked. For example, "12345" matches the phone pattern but fails
                    // the length check, so showError is called.
                    validate = if (TextUtils.isEmpty(etMobile.text.toString())) {
                        AppUtils.focus(etMobile)
                        false
                    } else if (!Patterns.PHONE.matcher(etMobile.text.toString()).matches()) {
                        AppUtils.showError(etMobile, 2)
                        false
                    } else if (etMobile.text.toString().length != 10) {
                        AppUtils.showError(etMobile, 2)
                        false
                    } else if (AppUtils.isBlocked(etMobile.text.toString())) {
                        AppUtils.showError(etMobile, 2)
                        false
                    } else true
                    if (validate) {
                        fragment.networkCall.callApi("https://api.service.example/index.php/api/users/send_verification_otp", "", true, false)
                    }
                }
            }
        }
    }

    // Position 0 shows the sign-in form, position 1 the sign-up form
    private fun switchTabColors(fragment: LoginFragment, tabLayoutPosition: Int) {
        // The binding is captured once; both branches set all six views, so switching tabs leaves
        // no state from the other position.
        val binding = fragment.binding!!
        when (tabLayoutPosition) {
            0 -> {
                // Resources.getColor with a null theme resolves the colour without theme
                // attributes; the active tab gets login_text_color and the other gets
                // black_overlay.
                binding.signInTextView.setTextColor(fragment.resources.getColor(R.color.login_text_color, null))
                binding.signUpTextView.setTextColor(fragment.resources.getColor(R.color.black_overlay, null))
                binding.loginBottom.visibility = View.VISIBLE
                // INVISIBLE keeps the inactive underline's space so the tab row does not shift,
                // while GONE removes the hidden form from layout.
                binding.signupBottom.visibility = View.INVISIBLE
                binding.loginContainer.visibility = View.VISIBLE
                binding.signupContainer.visibility =  View.GONE
            }
            1 -> {
                binding.signInTextView.setTextColor(fragment.resources.getColor(R.color.black_overlay, null))
                binding.signUpTextView.setTextColor(fragment.resources.getColor(R.color.login_text_color, null))
                binding.loginBottom.visibility =  View.INVISIBLE
                binding.signupBottom.visibility = View.VISIBLE
                binding.loginContainer.visibility =  View.GONE
                binding.signupContainer.visibility = View.VISIBLE
            }
        }
    }
}
