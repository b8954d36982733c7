/*
 * Drives the six-digit OTP screen, which either verifies a phone number before sign-up or a
 * password change, or logs the user in with an OTP. onCreate reads the arguments into mobile,
 * loginType, loginWithOtp and the shared encryptionData; onCreateView binds the layout;
 * onViewCreated wires the listeners and starts the resend timer. A hidden input field receives
 * every keystroke, and onTextChanged mirrors it into the six visible boxes. A verify or resend tap
 * sets otp and calls ApiCaller, which asks getAPIB for the encrypted request and later hands the
 * reply to SuccessCallBack or ErrorCallBack, keyed by the same endpoint URL string.
 */
package com.myapp.android.login.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.databinding.ActivityOtpScreenBinding
import app.sync.ApiCaller
import app.sync.ApiService
import app.ui.ThrottledClickListener
import app.util.AppUtils
import app.util.EncryptionUtils
import app.util.PreferencesHelper
import app.util.handleApiError
import app.util.showSnackbarError
import app.util.singleClick
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.login.activity.LoginModuleActivity
import com.myapp.android.room.MyAppRoom
import com.myapp.android.theme.activity.ThemeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call

/**
 * Acts as its own API callback and its own focus, key and text listener, so each handler switches
 * on the view id or the endpoint URL to tell its sources apart.
 */
class OtpScreenFragment : Fragment(), ApiCaller.ApiCallback, View.OnFocusChangeListener, View.OnKeyListener,
    TextWatcher {
    // Cache of views looked up by id, cleared together with the view
    private val viewsById: MutableMap<Int, View> = mutableMapOf<Int, View>()
    /**
     * Created in onViewCreated; because it is lateinit, touching it earlier throws.
     */
    lateinit var networkCall: ApiCaller
    /**
     * Holds the entered code from a verify tap until the reply arrives. Resend and onDestroy reset
     * it to empty, and the response handlers use its emptiness to tell a verify reply from a
     * resend reply.
     */
    private var otp: String = "";
    /**
     * Phone number shown in the title and sent with the verification request; it comes from the
     * "mobile" argument or from the decoded login data.
     */
    private var mobile: String = "";
    /**
     * "1" means registration: isRegistration becomes "1", and a verified code leads to sign-up
     * instead of the password change screen.
     */
    private var loginType: String = "";
    /**
     * Replaced on each restartTimer call and cancelled before replacement and in onDestroy; those
     * calls are guarded by isInitialized because the timer may never have been started.
     */
    lateinit var countDownTimer: CountDownTimer
    /**
     * Filled by bindViews during onCreateView; every later use dereferences it with !!, so the
     * handlers rely on the view having been created.
     */
    private var binding: ActivityOtpScreenBinding? = null
    /**
     * Set in onCreate only when arguments are present; with "loginwithOtp" = "1" and empty
     * "loginwithotpdata" it stays uninitialised until a login_with_otp request creates an empty one.
     */
    private lateinit var encryptionData: EncryptionData
    /**
     * Sent as is_registration with send_verification_otp; it stays "0" unless the type argument is
     * "1".
     */
    private var isRegistration = "0"
    /**
     * "1" routes both verify and resend to login_with_otp; any other value uses
     * send_verification_otp.
     */
    private var loginWithOtp = ""
    /**
     * Shows the server message as a snackbar. A null message is dropped, and code and
     * failureCallback are not used.
     */
    override fun ErrorCallBack(msg: String?, code: String?, failureCallback: String?) {
        if (msg != null) {
            requireActivity().showSnackbarError(msg)
        }
    }

    /**
     * Making the field focusable in touch mode first lets requestFocus succeed on a touch screen,
     * where a field that is not focusable in touch mode refuses focus.
     */
    fun focusEditText(editText: EditText?) {
        if (editText == null) return
        editText.setFocusable(true)
        editText.setFocusableInTouchMode(true)
        editText.requestFocus()
    }

    /**
     * Cancelling the old timer first keeps two timers from writing to the same timer views at
     * once; the new timer counts a fresh 60 seconds.
     */
    private fun restartTimer() {
        binding!!.apply {

            if (::countDownTimer.isInitialized) {
                countDownTimer.cancel()
            }
            countDownTimer = ResendCountDownTimer(binding!!)
            countDownTimer.start()
        }
    }

    private fun showKeyboard(editText: EditText?) {
        if (editText == null) return
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, 0)
    }

    /**
     * Closing the keyboard uses the field's window token, so the field has to be attached to a
     * window for this to take effect.
     */
    private fun hideKeyboard(editText: EditText?) {
        if (editText == null) return
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * Dispatches on the endpoint URL, which must equal the string passed to callApi exactly; a
     * null or unknown apiName does nothing. Each branch treats status "true" (compared as a
     * string) as success and sends anything else to handleApiError with auth_code and message.
     */
    @Throws(JSONException::class)
    override fun SuccessCallBack(
        jsonstring: JSONObject,
        apiName: String?,
        token: String?,
        isVisible: Boolean
    ) {
        if (apiName != null) {
            when (apiName) {
                "https://api.edu-portal.example/index.php/api/users/get_my_profile" -> {
                    // Profile is stored on the IO dispatcher; navigation to ThemeActivity has to
                    // wait for that and run on Main, and happens only when the activity has a
                    // bundle.
                    if (jsonstring.optString("status") == "true") {
                        requireActivity().showSnackbarError(jsonstring.optString("message"))
                        // The host activity must be a LoginModuleActivity, or this cast throws.
                        val loginActivity = requireActivity() as LoginModuleActivity
                        CoroutineScope(Dispatchers.IO).launch {
                            loginActivity.getMyProfile(jsonstring)
                            withContext(Dispatchers.Main) {
                                // If the activity has no bundle, the profile is stored but no
                                // screen opens. NEW_TASK together with CLEAR_TASK removes the
                                // login screens from the back stack.
                                loginActivity.bundle?.let {
                                    AppUtils.launchActivity(
                                        Intent(
                                            loginActivity, ThemeActivity::class.java
                                        ).setFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        ).putExtras(it), loginActivity
                                    )
                                }
                            }
                        }
                    } else {
                        handleApiError(
                            activity,
                            jsonstring.optString("auth_code"),
                            jsonstring.optString("message"),
                            false
                        )
                    }
                }


                "https://api.edu-portal.example/index.php/api/users/send_verification_otp" -> {
                    if (jsonstring.optString("status") == "true") {
                        // A non-empty otp means this reply answers a verify tap. After a resend,
                        // otp is empty and only the server message is shown.
                        if (otp.isNotEmpty()) {
                            if (::countDownTimer.isInitialized) {
                                countDownTimer.cancel()
                            }
                            // Passes the verified code and the number on to the next screen under
                            // the keys "otp" and "mobile".
                            val bundle = Bundle()
                            bundle.putString(
                                "otp", otp
                            )
                            bundle.putString(
                                "mobile", mobile
                            )
                            // Example: type "1" from the arguments goes to sign-up, while "", "2"
                            // or any other value goes to the password change screen.
                            if (loginType == "1") {
                                ((requireActivity() as LoginModuleActivity).navController
                                    .navigate(
                                        R.id.action_otpScreenFragment_to_signUpFragment, bundle
                                    ))

                            } else {
                                ((requireActivity() as LoginModuleActivity).navController
                                    .navigate(
                                        R.id.action_otpScreenFragment_to_chnagePasswordFragment,
                                        bundle
                                    ))
                            }
                        } else {
                            requireActivity().showSnackbarError(jsonstring.optString("message"))
                        }
                    } else {
                        handleApiError(
                            activity,
                            jsonstring.optString("auth_code"),
                            jsonstring.optString("message"),
                            false
                        )
                    }
                }


                "https://api.edu-portal.example/index.php/api/users/login_with_otp" -> {
                    if (jsonstring.optString("status") == "true") {
                        requireActivity().showSnackbarError(jsonstring.optString("message"))
                        // As above, a non-empty otp marks a verify reply. The JWT from data.jwt is
                        // committed synchronously before get_my_profile is requested; a missing
                        // "data" object makes getJSONObject throw JSONException.
                        if (otp.isNotEmpty()) {
                            val jSONObject = jsonstring.getJSONObject("data")
                            PreferencesHelper.getInstance().editor.putString(
                                "jwt", jSONObject.optString("jwt")
                            ).commit()
                            networkCall.callApi(
                                "https://api.edu-portal.example/index.php/api/users/get_my_profile", "", false, false)
                        } else {
                            // Resend reply: nothing is stored, and the user waits for the new
                            // code.
                            otp = ""
                        }
                    } else {
                        handleApiError(
                            activity,
                            jsonstring.optString("auth_code"),
                            jsonstring.optString("message"),
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the Retrofit call for each endpoint. Each body is the Gson JSON of an EncryptionData
     * passed through EncryptionUtils.encrypt, and a null result from encrypt throws on !!.
     */
    override fun getAPIB(apiName: String?, token: String?, service: ApiService): Call<String> {
        when (apiName) {

            "https://api.edu-portal.example/index.php/api/users/get_my_profile" -> {
                // Uses a fresh object, so the profile request carries only mobile, device id and
                // is_social "0", not the otp fields left on encryptionData.
                val data = EncryptionData()
                data.setMobile(encryptionData.getMobile())
                data.setDevice_id(encryptionData.getDevice_id())
                data.setIs_social("0")
                val json2 = Gson().toJson(data)
                return service.getMyProfile(
                    EncryptionUtils.encrypt(json2)!!
                )
            }


            "https://api.edu-portal.example/index.php/api/users/send_verification_otp" -> {
                // These setters change the shared encryptionData, so the values stay on it for
                // later requests. Resend is set to "1" on every call, whether verify or resend.
                encryptionData.setMobile(mobile)
                encryptionData.setOtp(otp)
                encryptionData.setIs_registration(isRegistration)
                encryptionData.setResend("1")

                return service.sendVerificationOtp(
                    EncryptionUtils.encrypt(
                        Gson().toJson(encryptionData)
                    )!!
                )
            }


            "https://api.edu-portal.example/index.php/api/users/login_with_otp" -> {
                // Created empty when onCreate found no login data, so the request then carries
                // only the otp field.
                if (!::encryptionData.isInitialized) encryptionData = EncryptionData()
                // Resend sends an empty otp and verify sends the six digits, for example "123456";
                // the same endpoint serves both.
                val isNull = otp.isEmpty()
                if (isNull)
                    encryptionData.setOtp("")
                else
                    encryptionData.setOtp(otp)
                return service.loginWithOtp(
                    EncryptionUtils.encrypt(
                        Gson().toJson(encryptionData)
                    )!!
                )
            }
        }
        // Any other endpoint name falls back to a send_verification_otp call with the current
        // encryptionData.
        return service.sendVerificationOtp(
            EncryptionUtils.encrypt(
                Gson().toJson(
                    encryptionData
                )
            )!!
        )
    }

    /**
     * Reads the arguments once per fragment instance. Without arguments every field keeps its
     * default and encryptionData stays uninitialised.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val arguments = arguments
        if (arguments != null) {
            loginWithOtp = arguments.getString("loginwithOtp", "")
            if (loginWithOtp == "1") {
                // loginwithotpdata is the JSON of an EncryptionData; its mobile becomes the number
                // that is shown and verified.
                val data = arguments.getString("loginwithotpdata", "")
                if (data.isNotEmpty()) {
                    encryptionData = Gson()
                        .fromJson(
                            data, EncryptionData::class.java
                        )
                    mobile = encryptionData.getMobile()
                }
            } else {
                // The verification flow starts with an empty payload, which getAPIB fills on each
                // send_verification_otp request.
                encryptionData = EncryptionData()
                mobile = arguments.getString("mobile", "")
                loginType = arguments.getString("type", "")
                if (loginType == "1") {
                    isRegistration = "1"
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val createFragment = layoutInflater.inflate(
            R.layout.activity_otp_screen, viewGroup, false
        )
        bindViews(createFragment)
        return createFragment
    }

    // Binds the layout's views, failing with the name of the first id that is missing
    private fun bindViews(view: View) {
        val iV_back: ImageView?
        var i = R.id.OPT1ET
        val oPT1ET: EditText?
        oPT1ET = view.findViewById(R.id.OPT1ET)
        if (oPT1ET != null) {
            i = R.id.OPT2ET
            val oPT2ET: EditText?
            oPT2ET = view.findViewById(R.id.OPT2ET)
            if (oPT2ET != null) {
                i = R.id.OPT3ET
                val oPT3ET: EditText?
                oPT3ET = view.findViewById(R.id.OPT3ET)
                if (oPT3ET != null) {
                    i = R.id.OPT4ET
                    val oPT4ET: EditText?
                    oPT4ET = view.findViewById(R.id.OPT4ET)
                    if (oPT4ET != null) {
                        i = R.id.OPT5ET
                        val oPT5ET: EditText?
                        oPT5ET = view.findViewById(R.id.OPT5ET)
                        if (oPT5ET != null) {
                            i = R.id.OPT6ET
                            val oPT6ET: EditText?
                            oPT6ET = view.findViewById(R.id.OPT6ET)
                            if (oPT6ET != null) {
                                i = R.id.iv_back
                                iV_back = view.findViewById(R.id.iv_back)
                                if (iV_back != null) {
                                    i = R.id.pin_hidden_edittext
                                    val editText: EditText?
                                    editText = view.findViewById(R.id.pin_hidden_edittext)
                                    if (editText != null) {
                                        i = R.id.resendOtpLayout
                                        val linearLayout: LinearLayout?
                                        linearLayout = view.findViewById(R.id.resendOtpLayout)
                                        if (linearLayout != null) {
                                            i = R.id.resendotpTV
                                            val textView: TextView?
                                            textView = view.findViewById(R.id.resendotpTV)
                                            if (textView != null) {
                                                i = R.id.resendotpTV1
                                                val textView2: TextView?
                                                textView2 = view.findViewById(R.id.resendotpTV1)
                                                if (textView2 != null) {
                                                    i = R.id.title
                                                    val textView3: TextView?
                                                    textView3 = view.findViewById(R.id.title)
                                                    if (textView3 != null) {
                                                        i = R.id.tv_timer
                                                        val title: TextView?
                                                        title = view.findViewById(R.id.tv_timer)
                                                        if (title != null) {
                                                            i = R.id.verifyBtn
                                                            val tvTimer: Button?
                                                            tvTimer = view.findViewById(R.id.verifyBtn)
                                                            if (tvTimer != null) {
                                                                i = R.id.verifyTextTV
                                                                val button: TextView?
                                                                button = view.findViewById(R.id.verifyTextTV)
                                                                if (button != null) {
                                                                    // Arguments are positional, so their order decides
                                                                    // which binding property each view fills. The local
                                                                    // names differ from the ids they hold; for example,
                                                                    // title holds tv_timer.
                                                                    binding =
                                                                        ActivityOtpScreenBinding(
                                                                            view as NestedScrollView,
                                                                            oPT1ET,
                                                                            oPT2ET,
                                                                            oPT3ET,
                                                                            oPT4ET,
                                                                            oPT5ET,
                                                                            oPT6ET,
                                                                            iV_back,
                                                                            editText,
                                                                            linearLayout,
                                                                            textView,
                                                                            textView2,
                                                                            textView3,
                                                                            title,
                                                                            tvTimer,
                                                                            button
                                                                        )
                                                                    // Returning here skips the throw below, which runs
                                                                    // only when some lookup returned null.
                                                                    return
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(
                    i
                )
        )
    }

    /**
     * Stops the countdown so it does not tick after the fragment is gone, and drops the entered
     * code.
     */
    public override fun onDestroy() {
        super.onDestroy()
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        otp = ""
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        viewsById.clear()
    }

    /**
     * When any of the six boxes gains focus, focus moves to the hidden input and the keyboard
     * opens, so all typing lands in the one field that onTextChanged mirrors. Losing focus is
     * ignored.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (view.id) {
            R.id.OPT1ET -> {
                if (hasFocus) {
                    focusEditText(binding!!.pinHiddenEdittext)
                    showKeyboard(binding!!.pinHiddenEdittext)
                }
            }

            R.id.OPT2ET -> {
                if (hasFocus) {
                    focusEditText(binding!!.pinHiddenEdittext)
                    showKeyboard(binding!!.pinHiddenEdittext)
                }
            }

            R.id.OPT3ET -> {
                if (hasFocus) {
                    focusEditText(binding!!.pinHiddenEdittext)
                    showKeyboard(binding!!.pinHiddenEdittext)
                }
            }

            R.id.OPT4ET -> {
                if (hasFocus) {
                    focusEditText(binding!!.pinHiddenEdittext)
                    showKeyboard(binding!!.pinHiddenEdittext)
                }
            }

            R.id.OPT5ET -> {
                if (hasFocus) {
                    focusEditText(binding!!.pinHiddenEdittext)
                    showKeyboard(binding!!.pinHiddenEdittext)
                }
            }

            R.id.OPT6ET -> {
                if (hasFocus) {
                    focusEditText(binding!!.pinHiddenEdittext)
                    showKeyboard(binding!!.pinHiddenEdittext)
                }
            }
        }
    }

    // Backspace on the hidden input clears the box of the last entered digit
    override fun onKey(view: View, i: Int, keyEvent: KeyEvent): Boolean {
        // Only key-down counts, so one press clears one box. Only events from pin_hidden_edittext
        // act, although the six boxes share this listener. The listener runs before the field
        // applies the delete, so the length is still the old one: with "1234" it clears otp4, and
        // then the field drops to "123". Returning false lets the field perform the delete itself.
        if (keyEvent.action == KeyEvent.ACTION_DOWN) {
            when (view.id) {
                R.id.pin_hidden_edittext -> {
                    if (i == KeyEvent.KEYCODE_DEL) {
                        if (binding!!.pinHiddenEdittext.text.length == 6) {
                            binding!!.otp6.setText("")
                        } else if (binding!!.pinHiddenEdittext.text.length == 5) {
                            binding!!.otp5.setText("")
                        } else if (binding!!.pinHiddenEdittext.text.length == 4) {
                            binding!!.otp4.setText("")
                        } else if (binding!!.pinHiddenEdittext.text.length == 3) {
                            binding!!.otp3.setText("")
                        } else if (binding!!.pinHiddenEdittext.text.length == 2) {
                            binding!!.otp2.setText("")
                        } else if (binding!!.pinHiddenEdittext.text.length == 1) {
                            binding!!.otp1.setText("")
                        }
                    }
                }
            }
        }
        return false
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onStop() {
        super.onStop()
    }

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    /**
     * Each change to the hidden input writes the last character into the box at the new length and
     * clears the boxes after it, so the boxes follow both typing and deleting. Example: "123" puts
     * "3" in otp3 and empties otp4 to otp6. Empty input clears only otp1, and lengths above 6
     * change nothing.
     */
    override fun onTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {
        if (s.isEmpty()) {
            binding!!.otp1.setText("")
        } else if (s.length == 1) {
            binding!!.otp1.setText(s[0].toString() + "")
            binding!!.otp2.setText("")
            binding!!.otp3.setText("")
            binding!!.otp4.setText("")
            binding!!.otp5.setText("")
            binding!!.otp6.setText("")
        } else if (s.length == 2) {
            binding!!.otp2.setText(s[1].toString() + "")
            binding!!.otp3.setText("")
            binding!!.otp4.setText("")
            binding!!.otp5.setText("")
            binding!!.otp6.setText("")
        } else if (s.length == 3) {
            binding!!.otp3.setText(s[2].toString() + "")
            binding!!.otp4.setText("")
            binding!!.otp5.setText("")
            binding!!.otp6.setText("")
        } else if (s.length == 4) {
            binding!!.otp4.setText(s[3].toString() + "")
            binding!!.otp5.setText("")
            binding!!.otp6.setText("")
        } else if (s.length == 5) {
            binding!!.otp5.setText(s[4].toString() + "")
            binding!!.otp6.setText("")

        } else if (s.length == 6) {
            // With six digits the code is complete, so the keyboard closes.
            binding!!.otp6.setText(s[5].toString() + "")
            hideKeyboard(binding!!.otp6)

        }
    }

    /**
     * networkCall is created here, before any click handler can fire and call it.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        networkCall = ApiCaller(this, activity)
        MyAppRoom.getAppDatabase(requireContext())

        binding!!.apply {

            // The hidden field is the only text source; the six boxes are filled from it and are
            // never read back.
            pinHiddenEdittext.addTextChangedListener(this@OtpScreenFragment)

            otp1.onFocusChangeListener = this@OtpScreenFragment
            otp2.onFocusChangeListener = this@OtpScreenFragment
            otp3.onFocusChangeListener = this@OtpScreenFragment
            otp4.onFocusChangeListener = this@OtpScreenFragment
            otp5.onFocusChangeListener = this@OtpScreenFragment
            otp6.onFocusChangeListener = this@OtpScreenFragment

            otp1.setOnKeyListener(this@OtpScreenFragment)
            otp2.setOnKeyListener(this@OtpScreenFragment)
            otp3.setOnKeyListener(this@OtpScreenFragment)
            otp4.setOnKeyListener(this@OtpScreenFragment)
            otp5.setOnKeyListener(this@OtpScreenFragment)
            otp6.setOnKeyListener(this@OtpScreenFragment)

            pinHiddenEdittext.setOnKeyListener(this@OtpScreenFragment)

            resendOtpTv.setOnClickListener(
                ThrottledClickListener({

                    // Clearing otp first makes the resend reply take the resend branch in
                    // SuccessCallBack. The timer restarts even without a network, and in that case
                    // no request is sent.
                    otp = ""
                    pinHiddenEdittext.text.clear()
                    otp1.text.clear()
                    otp2.text.clear()
                    otp3.text.clear()
                    otp4.text.clear()
                    otp5.text.clear()
                    otp6.text.clear()
                    restartTimer()
                    if (AppUtils.isNetworkAvailable(requireContext())) {
                        if (loginWithOtp == "1") {
                            networkCall.callApi(
                                "https://api.edu-portal.example/index.php/api/users/login_with_otp", "", true, false)
                        } else {
                            networkCall.callApi(
                                "https://api.edu-portal.example/index.php/api/users/send_verification_otp", "", true, false)
                        }
                    }
                })
            )

            verifyBtn.singleClick(1000L) {
                // Trims characters up to and including the space. Example: " 12345 " becomes
                // "12345", which has 5 characters, so the digit-count message shows and nothing is
                // sent.
                val txt = pinHiddenEdittext.text.toString().trim { it <= ' ' }
                when {
                    txt.isEmpty() -> {
                        requireActivity().showSnackbarError(getString(R.string.otp_field_is_required))
                    }

                    txt.length == 6 -> {
                        otp = txt
                        if (loginWithOtp == "1") {
                            networkCall.callApi(
                                "https://api.edu-portal.example/index.php/api/users/login_with_otp", "", true, false)
                        } else {
                            networkCall.callApi(
                                "https://api.edu-portal.example/index.php/api/users/send_verification_otp", "", true, false)
                        }
                    }

                    else -> {
                        requireActivity().showSnackbarError(getString(R.string.otpdigit))
                    }
                }
            }


            // Pops this fragment off the navigation back stack, returning to the previous screen.
            ivBack.singleClick(500L) {
                Navigation.findNavController(it).popBackStack()
            }

            verifyTextTV.text = "Verify number - $mobile"
            // Starts the first countdown as soon as the view is ready, so resend stays hidden
            // until it ends.
            restartTimer()

        }
    }


}
