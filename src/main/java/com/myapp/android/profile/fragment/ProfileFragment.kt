/*
 * Edits the signed-in user's profile. It fills the name, email, phone, state, city and picture
 * fields from stored user data, checks the input on submit, and sends an encrypted update. Each
 * request is named by a URL-like key passed to apiRequest.callApi. getAPIB builds the body for
 * that key, and SuccessCallBack handles the reply for the same key. State and city lists, the
 * chosen names and the chosen state id live in companion-object fields that the nested
 * StateCityAdapter also reads and writes, so a choice made in the dialog flows back into the
 * cities request and the fields. A new picture first asks for an upload URL; UploadViewModel then
 * uploads the file, and its result sets the picture path sent with the next update.
 */
package com.myapp.android.profile.fragment

import android.annotation.SuppressLint
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.core.main.util.showToastError
import app.util.handleApiError
import app.util.singleClick
import com.myapp.android.utils.isNullOrEmptyWithNullString
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.databinding.FragmentProfileBinding
import app.databinding.StateCityDialogBinding
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.login.activity.LoginModuleActivity
import com.myapp.android.model.Userinfo.Data
import com.myapp.android.model.Userinfo.StatesCities.StatesCities
import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData
import com.myapp.android.profile.ProfileActivityNew
import app.util.AppUtils
import app.util.EncryptionUtils
import com.myapp.android.utils.MyApp
import app.util.PreferencesHelper
import app.util.UploadViewModel
import app.profile.listener.ProfileFragmentCityWatcher
import app.profile.listener.StateCityClickListener
import app.sync.ApiCaller
import app.sync.ApiService
import java.io.File
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call

/**
 * Acts as both the ApiCaller callback and the click listener for the four state and city views
 * registered in onViewCreated, so every request key must be handled alike in getAPIB and
 * SuccessCallBack.
 */
class ProfileFragment : Fragment(), ApiCaller.ApiCallback, View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroy; every binding!! access below requires it to be
     * set at that moment.
     */
    private var binding: FragmentProfileBinding? = null
    /**
     * Only cleared when the view is destroyed; nothing shown here adds entries.
     */
    var hashMap: MutableMap<Int, View> = LinkedHashMap()
    lateinit var imageViewProfile: ImageView
    /**
     * Set by callThis and read twice: as the upload source, and to delete the local file once the
     * upload result arrives.
     */
    private var localImagePath = ""
    private lateinit var awsUploadViewModel: UploadViewModel
    @JvmField
    var statesCitiesList: ArrayList<StatesCitiesData> = ArrayList()
    /**
     * "1" means the dialog lists states and "2" means it lists cities; it is passed to
     * showStateCityDialog as its searchType.
     */
    private var lastSearchType: String = ""
    lateinit var stateCityAdapter: StateCityAdapter

    companion object {
        /**
         * "1" makes the next successful cities response open the city dialog by itself; it is set
         * to "0" once that happens or when a state is picked in the dialog. As a companion field
         * it outlives any one fragment instance.
         */
        var pendingCityLookup: String = "1"
        /**
         * Replaced in each onViewCreated; handleItemClick reaches it statically to request cities.
         */
        var apiRequest: ApiCaller? = null
        @SuppressLint("StaticFieldLeak")
        var profilePicturePath = ""
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var statesData: StatesCities? = null

        @SuppressLint("StaticFieldLeak")
        @JvmField
        var citiesData: StatesCities? = null
        @SuppressLint("StaticFieldLeak")
        var selectedCityName = ""
        @JvmField
        var selectedStateName = ""
        /**
         * Sent as state_id in the cities request; it must be set before that request is made.
         */
        var selectedStateId: String = ""
    }

    /**
     * Reassigned each time showStateCityDialog runs, so it always refers to the newest dialog.
     */
    lateinit var binding1: StateCityDialogBinding

    /**
     * Loaded in onViewCreated; on a successful update it is changed and saved back.
     */
    lateinit var userData: Data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout and then binds it, rather than inflating through the binding.
        val view = inflater.inflate(R.layout.fragment_profile, container, false)

        val binding = view.let { FragmentProfileBinding.bind(it) }

        binding.let { this.binding = it }
        return binding.root
    }
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
        hashMap.clear()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The host must be ProfileActivityNew; the cast and the image picker below depend on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ProfileActivityNew).setToolbarTitle("Edit Profile")
        // Initialize AWS Upload ViewModel
        awsUploadViewModel = ViewModelProvider(this).get(UploadViewModel::class.java)

        // Set up profile image view
        imageViewProfile = binding!!.profileImage

        binding!!.State.setOnClickListener(this)
        binding!!.city.setOnClickListener(this)
        binding!!.stateSpinner.setOnClickListener(this)
        binding!!.districtSpinner.setOnClickListener(this)

        // Created before any callApi; the states request further down and the submit handler both
        // use this instance.
        apiRequest = ApiCaller(this, requireContext())
        // Clears any selection shared from an earlier screen, so the dialog starts fresh.
        citiesData = null
        selectedStateName = ""
        selectedCityName = ""
        userData = PreferencesHelper.getInstance().userData
        // Get user data
        if (userData.name != null) {
            binding!!.nameTV.setText(userData.name)
        }

        // Email can be typed only when none is stored; a stored email is shown locked.
        if (userData.email.isNullOrEmpty()) {
            binding!!.emailTV.setEnabled(true)
        } else {
            binding!!.emailTV.setEnabled(false)
            binding!!.emailTV.setText(userData.email)
        }

        if (userData.mobile != null) {
            binding!!.etPhone.setEnabled(false)
            binding!!.etPhone.setText(userData.mobile)
        }

        binding!!.changePassword.setVisibility(View.VISIBLE)
        // Checks run in this order: name not blank, email not blank and matching
        // Patterns.EMAIL_ADDRESS, state not empty, city not empty and not the district
        // placeholder. Only then is the update sent. The trim here removes spaces and control
        // characters.
        binding!!.submit.singleClick(500L) {

            if (binding!!.nameTV.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                if (binding!!.emailTV.text.toString().trim { it <= ' ' }.isEmpty()) {
                    Toast.makeText(requireContext(), getString(R.string.emailnotvalid), Toast.LENGTH_SHORT).show()
                } else if (!Patterns.EMAIL_ADDRESS.matcher(binding!!.emailTV.text.toString().trim { it <= ' ' })
                        .matches()
                ) {
                    Toast.makeText(requireContext(), getString(R.string.emailnotvalid), Toast.LENGTH_SHORT).show()
                } else if (binding!!.stateSpinner.text.toString().isEmpty()) {
                    Toast.makeText(requireContext(), getString(R.string.selectstate), Toast.LENGTH_SHORT).show()
                } else if (binding!!.districtSpinner.text.toString().isNotEmpty() &&
                    binding!!.districtSpinner.text.toString().equals(
                        getString(R.string.district),
                        ignoreCase = true
                    ).not()
                ) {

                    // No body is given here; getAPIB reads the field values at the moment the call
                    // is built.
                    apiRequest!!.callApi(
                        "https://api.coursehub.example/index.php/api/users/update_profile",
                        "",
                        false,
                        false
                    )
                } else {
                    Toast.makeText(requireContext(), getString(R.string.selectdistrict), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(requireContext(), getString(R.string.namenotvalid), Toast.LENGTH_SHORT).show()
            }
        }

        // Progress is hidden for every result. Only a result with a non-empty file deletes the
        // local copy, hides imagelayout, makes the cover background fully opaque (alpha 255) and
        // stores the file URL for the next update.
        awsUploadViewModel.result.observe(viewLifecycleOwner) {
            AppUtils.hideProgress()
            if (it != null && !it.file.isNullOrEmpty()) {
                val file1 = File(localImagePath)
                if (file1.exists()) {
                    file1.delete()
                }

                binding!!.imagelayout.setVisibility(android.view.View.GONE)
                val background = binding!!.cvrTransparentLayout.background
                background?.alpha = 255

                profilePicturePath = it.file!!
                Glide.with(requireContext()).load(it.file).apply(
                    RequestOptions().placeholder(R.mipmap.default_profile_img)
                ).into(imageViewProfile)
            }
        }

        // Opens the login module with is_change_pass set to true.
        binding!!.changePassword.singleClick(500L) {
            val intent = Intent(requireContext(), LoginModuleActivity::class.java)
            intent.putExtra("is_change_pass", true)
            AppUtils.launchActivity(intent, requireActivity())
        }

        // States are fetched on every view creation; until the reply is parsed, tapping the state
        // field shows the nostateavailable toast.
        apiRequest!!.callApi(
            "https://api.coursehub.example/index.php/api/master_hit/get_states",
            "",
            false,
            false
        )

        // These texts come from stored data, so the saved state and city pass the submit checks
        // without opening the dialog.
        if (userData.state != null) {
            binding!!.stateSpinner.setText(userData.state)
        }
        if (userData.city != null) {
            binding!!.districtSpinner.setText(userData.city)
        }

        if (userData.profilePicture != null) {

            profilePicturePath = userData.profilePicture!!
            Glide.with(requireContext()).load(profilePicturePath).apply(
                RequestOptions().placeholder(R.mipmap.default_profile_img)
            ).into(imageViewProfile)
        }

        // Picking the image is left to the host activity.
        binding!!.cvrTransparentLayout.singleClick(500L) {
            (requireActivity() as ProfileActivityNew).pickImage()
        }

        // Hidden here, but its click still navigates to the KYC destination if the view is ever
        // shown.
        binding!!.tvKyc.setVisibility(View.GONE)

        binding!!.tvKyc.singleClick(500L) {
            findNavController().navigate(R.id.action_profileFragment_to_KYCFragment)
        }
    }

    /**
     * s3Key and fileSize are inputs for the upload-URL request built in getAPIB.
     */
    private var s3Key: String = ""
    private var fileSize: String = ""

    /**
     * Stores the file details first, because getAPIB and the upload step read these fields; then
     * it asks for an upload URL. No request is sent while apiRequest is null.
     */
    fun callThis(fullImagePath: String, fileLength: String, bucketPath: String) {
        localImagePath = fullImagePath.toString()
        fileSize = fileLength.toString()
        s3Key= bucketPath.toString()
        apiRequest?.callApi(
            "https://api.coursehub.example/index.php/api/s3/generate_s3_url",
            "",
            false,
            false
        )
    }

    // Api call success
    @SuppressLint("SuspiciousIndentation")
    @Throws(JSONException::class)
    override fun SuccessCallBack(jsonstring: JSONObject, type: String?, apiData: String?, isString: Boolean) {
        // Dispatches on the same key strings that getAPIB uses.
        when (type) {
            "https://api.coursehub.example/index.php/api/users/update_profile" -> {
                try {
                    // getBoolean throws when status is missing or not a boolean; the catch below
                    // then leaves everything unchanged.
                    val status = jsonstring.getBoolean("status")
                    if (status) {
                        // Becomes an empty string when data or profile_picture is absent from the
                        // reply.
                        userData.profilePicture = jsonstring.optJSONObject("data")?.optString("profile_picture").orEmpty()
                        // Saved values are trimmed, whereas the values sent in getAPIB are not.
                        userData.name = binding!!.nameTV.text.toString().trim { it <= ' ' }
                        userData.email = binding!!.emailTV.text.toString().trim()
                        userData.state = binding!!.stateSpinner.text.toString().trim { it <= ' ' }
                        userData.city = binding!!.districtSpinner.text.toString().trim { it <= ' ' }
                        PreferencesHelper.getInstance().saveUserData(userData)
                        MyApp.defaultValue = binding!!.nameTV.text.toString().trim { it <= ' ' }
                        MyApp.defaultValue = binding!!.nameTV.text.toString().trim { it <= ' ' }
                        Toast.makeText(requireContext(), getString(R.string.profileupdated), Toast.LENGTH_SHORT).show()
                        // Finishing the activity ends the screen only after the data has been
                        // saved.
                        requireActivity().finish()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "" + jsonstring.optString("message"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "https://api.coursehub.example/index.php/api/master_hit/get_states" -> {
                try {
                    val status = jsonstring.getBoolean("status")
                    if (status) {
                        // The whole reply is parsed as StatesCities, not just its data array.
                        statesData = Gson().fromJson(jsonstring.toString(), StatesCities::class.java)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "https://api.coursehub.example/index.php/api/master_hit/get_cities" -> {
                try {
                    val status = jsonstring.getBoolean("status")
                    if (status) {
                        citiesData = Gson().fromJson(jsonstring.toString(), StatesCities::class.java)

                        // Here is you can Automattically display in dialog
                        if (pendingCityLookup.equals("1", ignoreCase = true)) {
                            // Reached only after a city-field tap found no loaded cities; a state
                            // picked in the dialog sets the flag to "0", so its cities load
                            // without opening the dialog.
                            lastSearchType = "2"
                            // Check the District Arraylist
                            this.showStateCityDialog(lastSearchType, citiesData!!)
                            pendingCityLookup = "0"
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "https://api.coursehub.example/index.php/api/s3/generate_s3_url" -> {
                // Here status is read as text. JSONObject.getString turns a boolean true into
                // "true", so both forms pass this check.
                val status = jsonstring.getString("status")
                if (status == "true") {
                    val dataObject: JSONObject = jsonstring.getJSONObject("data")
                    // Progress is shown before the upload starts; the result observer in
                    // onViewCreated hides it.
                    AppUtils.showProgress(requireActivity())
                    // The upload runs on the IO dispatcher, using the signed upload_url, the local
                    // path and the accessible_url.
                    CoroutineScope(Dispatchers.IO).launch {

                        awsUploadViewModel.uploadFile(
                            dataObject.optString("upload_url"),
                            localImagePath,
                            dataObject.optString("accessible_url"), "image/*"
                        )
                        Unit
                    }
                } else if (jsonstring.has("auth_code")) {
                    val authCode = jsonstring.getString("auth_code")
                    // The auth_code alert is shown only when isNullOrEmptyWithNullString returns false for the code.
                    if (!isNullOrEmptyWithNullString(authCode)) {
                        handleApiError(
                            requireContext(),
                            if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                            jsonstring.getString("message"),
                            false
                        )
                    }
                } else {
                    // Any other failure without an auth_code shows the server message as an error
                    // toast.
                    requireContext().showToastError(jsonstring.getString("message"))
                }
            }
        }
    }


    /**
     * Each request is built the same way: fill an EncryptionData, turn it into JSON with Gson,
     * encrypt it with EncryptionUtils, and pass it to the matching ApiService method. Any unknown
     * key returns null.
     */
    override fun getAPIB(
        type: String?,
        apiData: String?,
        b: ApiService?
    ): Call<String>? {
        val encryptionData = EncryptionData()
        return when (type) {
            "https://api.coursehub.example/index.php/api/users/update_profile" -> {
                // Values are read from the fields untrimmed, at the moment the call is built.
                encryptionData.notification = userData.notification
                encryptionData.name = binding!!.nameTV.text.toString()
                encryptionData.email = binding!!.emailTV.text.toString()
                encryptionData.profile_picture = profilePicturePath
                encryptionData.state =
                    binding!!.stateSpinner.text.toString()
                encryptionData.city =
                    binding!!.districtSpinner.text.toString()

                // b!! throws if no service is passed; the upload-URL branch returns null in that
                // case instead.
                b!!.updateProfile(EncryptionUtils.encrypt(Gson().toJson(encryptionData)))
            }
            "https://api.coursehub.example/index.php/api/master_hit/get_states" -> {
                encryptionData.user_id = MyApp.userId
                b!!.getStates(EncryptionUtils.encrypt(Gson().toJson(encryptionData)))
            }
            "https://api.coursehub.example/index.php/api/master_hit/get_cities" -> {
                // Set earlier by onClick's name match or by handleItemClick.
                encryptionData.state_id = selectedStateId
                b!!.getCities(EncryptionUtils.encrypt(Gson().toJson(encryptionData)))
            }
            "https://api.coursehub.example/index.php/api/s3/generate_s3_url" -> {
                // The extension is always ".jpg", whatever file was picked.
                encryptionData.ext = ".jpg"
                encryptionData.key=s3Key
                encryptionData.size= fileSize
                var call: Call<String>? = null
                if (b != null) {
                    call = b.generateS3Url(EncryptionUtils.encrypt(Gson().toJson(encryptionData)))
                }
                call
            }
            else -> {
                null
            }
        }
    }
    /**
     * Only a non-null response text is shown, as an error toast.
     */
    override fun ErrorCallBack(resp: String?, type: String?, apiData: String?) {
        resp?.let { requireContext().showToastError(it) }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.State, R.id.stateSpinner -> {
                // The state dialog opens only when states are loaded and the list is not empty.
                if ((statesData != null) && (statesData!!.getData().size != 0)) {
                    lastSearchType = "1"
                    this.showStateCityDialog(lastSearchType, statesData!!)

                } else {
                    Toast.makeText(requireContext(), getString(R.string.nostateavailable), Toast.LENGTH_SHORT).show()
                }

            }

            R.id.city, R.id.districtSpinner -> {

                // Here we Check the Cities ArrayList
                if ((citiesData != null) && (citiesData?.getData()?.size != 0)) {

                    lastSearchType = "2"
                    this.showStateCityDialog(lastSearchType, citiesData!!)

                } else if (statesData != null) {

                    if ((statesData!!.getData().size <= 0)){
                        Toast.makeText(requireContext(), getString(R.string.selectstate), Toast.LENGTH_SHORT).show()
                    }else{
                        // By giving state ID to the citiesData Arraylist
                        for (statesCitiesData in statesData!!.getData()) {
                            // Matches on userData.state, not on the field text, ignoring case; for
                            // example, a stored "kerala" matches "Kerala". With no match nothing
                            // is requested, and each matching entry sends its own request.
                            if (userData.state.equals(statesCitiesData.getName(),ignoreCase = true)){


                                // Setting the flag to "1" makes the cities reply open the dialog
                                // automatically.
                                pendingCityLookup = "1"
                                selectedStateId = statesCitiesData.getId()
                                apiRequest?.callApi(
                                    "https://api.coursehub.example/index.php/api/master_hit/get_cities",
                                    "",
                                    false,
                                    false
                                )
                            }
                        }
                    }
                }
            }


            else -> {

            }
        }
    }

    /*
    * Method to show the dailog
    * */

    fun showStateCityDialog(searchType: String, countryArrayList: StatesCities) {
        // A new dialog is built on every call.
        val dialog = Dialog(requireContext())
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent_background)
        // requestFeature must come before setContentView below; Android rejects it once content
        // has been added.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window animations come from R.style.DialogTheme.
        dialog.window!!.attributes.windowAnimations = R.style.DialogTheme


        binding1 = StateCityDialogBinding.inflate(layoutInflater)


        dialog.setContentView(binding1.root)
        dialog.setCancelable(true)



        // The hint depends on searchType; any value other than "1" or "2" keeps the layout's
        // default hint.
        if (searchType.equals("1", ignoreCase = true)) {
            // State
            binding1.searchEditText.hint = getString(R.string.search_state)
        } else if (searchType.equals("2", ignoreCase = true)) {
            // Cities
            binding1.searchEditText.hint = getString(R.string.search_district)
        }


        // Looked up through the dialog after setContentView, so it finds the view inside
        // binding1.root.
        val tvCancel = dialog.findViewById<TextView>(R.id.tv_cancel)

        val ivClearSearch = binding1.ivClearSearch
        ivClearSearch.singleClick(500L) {
            binding1.searchEditText.setText("")
        }

        // Cancel closes the dialog through DialogCancelListener.
        tvCancel.singleClick(500L, DialogCancelListener(dialog))

        binding1.searchList.setHasFixedSize(true)
        binding1.searchList.layoutManager = LinearLayoutManager(requireContext())

        // The adapter gets the full list plus the fragment's binding, so item clicks can write
        // straight into the state and city fields.
        stateCityAdapter = StateCityAdapter(
            requireContext(),
            countryArrayList.getData(),
            searchType,
            dialog,
            binding!!
        )



        binding1.searchList.setAdapter(stateCityAdapter)


        // Search text changes go to ProfileFragmentCityWatcher together with this fragment and the
        // searchType.
        binding1.searchEditText.addTextChangedListener(ProfileFragmentCityWatcher(this,searchType))


        /*
        * calling dialog Show method
        * */
        dialog.show()
    }


    /**
     * Shows one row per StatesCitiesData name. countryArrayList is a var, so it can be swapped for
     * another list.
     */
    class StateCityAdapter(

        var context: Context,
        var countryArrayList: List<StatesCitiesData>,
        var searchType: String, var dialog: Dialog?
        , var binding: FragmentProfileBinding

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return countryArrayList.size
        }

        /**
         * Every row uses the same layout, so viewType is ignored.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.state_city_dialog_adapter_item, parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast is valid because onCreateViewHolder only ever creates ItemViewHolder.
            val item: ItemViewHolder = holder as ItemViewHolder
            // data set for each item
            val curerntItem: StatesCitiesData = countryArrayList.get(position)
            item.nameView.setText(curerntItem.getName())


            // Item click listener here
            item.nameView.singleClick(500L, StateCityClickListener(this, curerntItem))
        }


        /**
         * Marked inner, so the holder keeps a reference to the adapter.
         */
        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var nameView: TextView = itemView.findViewById<TextView>(R.id.nameTv)
        }

        companion object {
            // Stores the selected state or city and updates the spinners

            @JvmStatic
            fun handleItemClick(
                adapter: StateCityAdapter,
                s: String,
                curerntItem: StatesCitiesData,
                itemBinding: FragmentProfileBinding
                ) {
                    // "1" handles a state choice and "2" a city choice; any other type does
                    // nothing.
                    if (s.equals(
                            "1",
                            ignoreCase = true
                        )
                    ) {

                        // When the SelectedCountry is diff then only do call the cities
                        if (curerntItem.getName() != selectedStateName) {
                            // The item is found again in statesData by exact, case-sensitive name.
                            // With no match the method returns and nothing changes; statesData!!
                            // throws if states were never loaded.
                            var stateId: StatesCitiesData? = null


                            for (data in statesData!!.getData()) {
                                if (data.getName() == curerntItem.getName()){
                                    stateId=data
                                    break
                                }
                            }
                            if (stateId == null) {
                                return
                            }

                            // Example: switching from state A to state B stores B's name and id,
                            // shows B, resets the city field to the placeholder, and requests B's
                            // cities without opening the dialog, because the flag is "0".
                            selectedStateName = curerntItem.getName()

                            selectedStateId = stateId.getId()

                            // Set the selected Data in the state Spinner
                            itemBinding.stateSpinner.setText(curerntItem.getName())
                            pendingCityLookup = "0"

                            itemBinding.districtSpinner.setText(adapter.context.resources.getString(R.string.district))

                            // use ApiCall
                            apiRequest?.callApi(
                                "https://api.coursehub.example/index.php/api/master_hit/get_cities",
                                "",
                                false,
                                false
                            )
                        }
                    } else if (s.equals(
                            "2",
                            ignoreCase = true
                        )
                    ) {
                        // When the SelectedCity is diff then only update the city
                        if (curerntItem.getName() != selectedCityName) {
                            // Same lookup as for states, but in citiesData; with no match the city
                            // stays unchanged.
                            var cityId: StatesCitiesData? = null


                            for (data in citiesData?.getData()!!) {
                                if (data.getName() == curerntItem.getName()){
                                    cityId=data
                                    break
                                }
                            }
                            if (cityId == null) {
                                return
                            }

                            // Only the city name is stored; no city id is kept for the update.
                            selectedCityName = curerntItem.getName()

                            // Set the selected Data in the city Spinner
                            itemBinding.districtSpinner.setText(curerntItem.getName())
                        }
                    }
                }
        }

    }


}
