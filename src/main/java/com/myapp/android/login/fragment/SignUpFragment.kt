/*
 * Collects the sign-up form and shows states and cities in a searchable dialog: the state list is
 * fetched once the view is made, and a state's cities once that state is picked. Every request
 * goes through one ApiCaller; getAPIB builds the encrypted body from the url, and SuccessCallBack
 * stores the lists or moves on to the next step. Registration saves the reply's jwt, then requests
 * the profile, which LoginModuleActivity stores before the home screen opens on a fresh task.
 * stateId ties the steps together: it gates the city picker and validation, and goes out as
 * state_id.
 */
package com.myapp.android.login.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.toast
import app.databinding.StateCityDialogBinding
import app.login.listeners.CitySearchWatcher
import app.login.listeners.ClearSearchClickListener
import app.login.listeners.CountrySelectClickListener
import app.login.listeners.SignUpClickListener
import app.sync.ApiCaller
import app.sync.ApiService
import app.util.AppUtils
import app.util.EncryptionUtils
import app.util.PreferencesHelper
import app.util.handleApiError
import app.util.singleClick
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.login.activity.LoginModuleActivity
import com.myapp.android.model.Userinfo.StatesCities.StatesCities
import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData
import com.myapp.android.theme.activity.ThemeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call
import states.callback.StatesCitiesListener

/**
 * Sign-up after the mobile number's OTP is verified (args mobile and otp): name, e-mail,
 * password, state and city (picked from master_hit lists in a searchable dialog), then
 * users/registration; the new user is signed in and the home screen opens.
 */
class SignUpFragment : Fragment(), ApiCaller.ApiCallback, StatesCitiesListener {

    /**
     * The urls double as keys, since getAPIB and SuccessCallBack switch on the url they are given.
     * getAPIB treats any url it does not list as registration.
     */
    companion object {
        const val defaultCode = 0
        const val REGISTRATION = "https://api.learnhub.example/index.php/api/users/registration"
        const val GET_STATES = "https://api.learnhub.example/index.php/api/master_hit/get_states"
        const val GET_CITIES = "https://api.learnhub.example/index.php/api/master_hit/get_cities"
        const val GET_MY_PROFILE = "https://api.learnhub.example/index.php/api/users/get_my_profile"
    }

    /** The picker rows that match the search text. */
    @JvmField
    val filteredList = ArrayList<StatesCitiesData>()

    /**
     * Replaced each time the picker opens; null before the first.
     */
    @JvmField
    var countryAdapter: StatesCitiesAdapter? = null

    private lateinit var networkCall: ApiCaller
    private lateinit var etName: EditText
    private lateinit var etEmail: EditText
    private lateinit var etPassword: EditText
    private lateinit var tvState: TextView
    private lateinit var tvCity: TextView
    /**
     * Set by showPicker and kept after the dialog closes. The three getters below use !!, so
     * calling them before the first picker opens throws.
     */
    private var dialogBinding: StateCityDialogBinding? = null

    /** Picker type "1" lists the states, type "2" the cities of the picked state. */
    private var countriesData = StatesCities()
    /**
     * Overwritten by every GET_CITIES reply; until the first reply arrives, the city picker lists
     * whatever a new StatesCities holds.
     */
    private var statesData = StatesCities()
    /**
     * Assigned only in onStateSelected, for type "1".
     */
    private var stateId = ""
    private var mobile = ""
    private var otp = ""

    fun getCountriesData(): StatesCities = countriesData
    fun getStatesData(): StatesCities = statesData
    fun getClearButton(): View = dialogBinding!!.ivClearSearch
    fun getSearchInput(): EditText = dialogBinding!!.searchEditText
    fun getCityRecyclerView(): RecyclerView = dialogBinding!!.searchList

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        layoutInflater.inflate(R.layout.fragment_sign_up, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mobile = arguments?.getString("mobile", "") ?: ""
        otp = arguments?.getString("otp", "") ?: ""
        networkCall = ApiCaller(this, requireActivity())
        etName = view.findViewById(R.id.etName)
        etEmail = view.findViewById(R.id.etEmail)
        etPassword = view.findViewById(R.id.etPassword)
        tvState = view.findViewById(R.id.tvState)
        tvCity = view.findViewById(R.id.tvCity)
        view.findViewById<View>(R.id.iv_back).setOnClickListener(SignUpClickListener.INSTANCE)
        tvState.singleClick(500L) { showPicker("1") }
        tvCity.singleClick(500L) {
            // The city list depends on a state, so the city picker stays closed until stateId is
            // set.
            if (stateId.isEmpty()) requireContext().toast(getString(R.string.selectstate)) else showPicker("2")
        }
        view.findViewById<View>(R.id.submitBtn).singleClick(1000L) { if (validate()) networkCall.callApi(REGISTRATION, "", true, false) }
        // Fetched with no loader as soon as the view exists. A state picker opened before the
        // reply arrives shows the initial StatesCities.
        networkCall.callApi(GET_STATES, "", false, false)
    }

    /**
     * Checks run in order and stop at the first failure: a filled name with "abc" as the e-mail
     * shows only the e-mail error.
     */
    private fun validate(): Boolean = when {
        TextUtils.isEmpty(AppUtils.getText(etName)) -> { AppUtils.showEmptyError(etName); false }
        !Patterns.EMAIL_ADDRESS.matcher(AppUtils.getText(etEmail)).matches() -> {
            etEmail.error = getString(R.string.emailnotvalid); etEmail.requestFocus(); false
        }
        AppUtils.getText(etPassword).length < 6 -> { etPassword.error = getString(R.string.password_too_short); false }
        stateId.isEmpty() -> { requireContext().toast(getString(R.string.selectstate)); false }
        // onStateSelected clears the city on every new state, so this check catches a state that
        // was changed after the city was picked.
        TextUtils.isEmpty(tvCity.text) -> { requireContext().toast(getString(R.string.selectdistrict)); false }
        else -> true
    }

    /**
     * Each call builds a new dialog and adapter and replaces dialogBinding, so the getters always
     * reach the latest dialog.
     */
    private fun showPicker(type: String) {
        val dialog = Dialog(requireContext())
        val binding = StateCityDialogBinding.inflate(layoutInflater)
        dialogBinding = binding
        dialog.setContentView(binding.root)
        filteredList.clear()
        // filteredList, not the source list, backs the adapter. It is refilled with every row of
        // the states list (type "1") or the cities list.
        filteredList.addAll((if (type == "1") countriesData else statesData).data)
        countryAdapter = StatesCitiesAdapter(filteredList, dialog, type, this)
        binding.searchList.layoutManager = LinearLayoutManager(requireContext())
        binding.searchList.adapter = countryAdapter
        binding.searchEditText.addTextChangedListener(CitySearchWatcher(this, type))
        binding.ivClearSearch.setOnClickListener(ClearSearchClickListener(this))
        binding.root.findViewById<View>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun onStateSelected(type: String, data: StatesCitiesData) {
        if (type == "1") {
            tvState.text = data.name
            // Set before GET_CITIES is called, since getAPIB reads stateId when it builds that
            // request.
            stateId = data.id
            // The old city belongs to the old state, so it is cleared, and validation fails until
            // a new one is picked.
            tvCity.text = ""
            networkCall.callApi(GET_CITIES, "", true, false)
        } else {
            tvCity.text = data.name
        }
    }

    /**
     * Any url not listed, in practice REGISTRATION, falls to the else branch, which sends the
     * whole form.
     */
    override fun getAPIB(url: String?, tag: String?, apiService: ApiService?): Call<String> {
        val data = EncryptionData()
        return when (url) {
            GET_STATES -> apiService!!.getStates(EncryptionUtils.encrypt(Gson().toJson(data)))
            GET_CITIES -> {
                data.state_id = stateId
                apiService!!.getCities(EncryptionUtils.encrypt(Gson().toJson(data)))
            }
            GET_MY_PROFILE -> {
                data.mobile = mobile
                data.is_social = "0"
                apiService!!.getMyProfile(EncryptionUtils.encrypt(Gson().toJson(data)))
            }
            else -> {
                data.name = AppUtils.getText(etName)
                data.email = AppUtils.getText(etEmail)
                data.password = AppUtils.getText(etPassword)
                data.mobile = mobile
                data.otp = otp
                data.state = tvState.text.toString()
                data.city = tvCity.text.toString()
                data.is_social = "0"
                // The cast means this fragment has to be hosted by LoginModuleActivity.
                data.device_id = (requireActivity() as LoginModuleActivity).deviceId
                // The stored token is used unless it is null or empty; in that case
                // AppUtils.getDeviceToken supplies it.
                data.device_tokken = PreferencesHelper.getInstance().preferences.getString("firebase_token_id", "")
                    .takeUnless { it.isNullOrEmpty() } ?: AppUtils.getDeviceToken()
                apiService!!.registration(EncryptionUtils.encrypt(Gson().toJson(data)))
            }
        }
    }

    override fun SuccessCallBack(jsonObject: JSONObject, url: String?, tag: String?, flag: Boolean) {
        // A failed status on any request stops here, so a failed registration stores no jwt and
        // asks for no profile.
        if (jsonObject.optString("status") != "true") {
            handleApiError(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"), false)
            return
        }
        when (url) {
            GET_STATES -> countriesData = Gson().fromJson(jsonObject.toString(), StatesCities::class.java)
            GET_CITIES -> statesData = Gson().fromJson(jsonObject.toString(), StatesCities::class.java)
            REGISTRATION -> {
                // commit writes synchronously, so the jwt is saved before the profile request
                // starts.
                PreferencesHelper.getInstance().editor
                    .putString("jwt", jsonObject.getJSONObject("data").optString("jwt")).commit()
                networkCall.callApi(GET_MY_PROFILE, "", false, false)
            }
            GET_MY_PROFILE -> {
                // If the fragment is detached or hosted elsewhere, the profile is not stored and
                // nothing opens.
                val act = activity as? LoginModuleActivity ?: return
                // Parsing and saving run on an IO thread. Only the launch of the home screen goes
                // back to the main thread, after the user is stored.
                CoroutineScope(Dispatchers.IO).launch {
                    act.getMyProfile(jsonObject)
                    withContext(Dispatchers.Main) {
                        act.bundle?.let {
                            // The flags clear the task, so Back from the home screen does not
                            // return to sign-up. The extras LoginModuleActivity was opened with
                            // are passed along.
                            AppUtils.launchActivity(Intent(act, ThemeActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtras(it), act)
                        }
                    }
                }
            }
        }
    }

    override fun ErrorCallBack(message: String?, url: String?, tag: String?) {
        message?.let { requireContext().toast(it) }
    }

    /** The rows of the state/city picker; a tap reports the row to the listener. */
    class StatesCitiesAdapter(
        @JvmField var items: ArrayList<StatesCitiesData>,
        @JvmField val dialog: Dialog?,
        @JvmField val countryType: String,
        @JvmField val listener: StatesCitiesListener
    ) : RecyclerView.Adapter<StatesCitiesAdapter.Holder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.nameTv)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(R.layout.state_city_dialog_adapter_item, parent, false)
        )

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.name.text = items[position].name
            // A new click listener is made on each bind, so it always carries the row now at this
            // position.
            holder.itemView.setOnClickListener(CountrySelectClickListener(this, items[position]))
        }
    }
}
