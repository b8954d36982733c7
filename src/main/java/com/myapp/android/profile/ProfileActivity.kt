/*
 * Edits the stored user's profile and sends it through ApiCaller. Its getAPIB builds the encrypted
 * request for each URL, and SuccessCallBack and ErrorCallBack receive the replies. The state list
 * is fetched at the end of onCreate. Picking a state in the dialog stores its id and fetches that
 * state's districts, and both lists are held in the companion. A cropped photo first gets its
 * destination from generate_s3_url, is then uploaded on the IO dispatcher, and the upload result
 * observed in onCreate becomes profilePicture. The profile request carries the form fields and
 * that picture.
 */
package com.myapp.android.profile

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.toast
import app.databinding.StateCityDialogBinding
import app.profile.filter.ProfileActivityCityWatcher
import app.profile.filter.ProfileDialogActionHandler
import app.profile.filter.ProfileImageResultHandler
import app.profile.filter.ProfileObserverAdapter
import app.profile.filter.ProfileUpdateClickListener
import app.sync.ApiCaller
import app.sync.ApiService
import app.util.AppUtils
import app.util.EncryptionUtils
import app.util.PreferencesHelper
import app.util.UploadViewModel
import app.util.handleApiError
import app.util.singleClick
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.MediaFile
import com.myapp.android.model.Userinfo.Data
import com.myapp.android.model.Userinfo.StatesCities.StatesCities
import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData
import com.theartofdev.edmodo.cropper.CropImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import java.io.File

/**
 * The older profile form (the app's profile screen is ProfileActivityNew): name, e-mail, state and
 * district (picked in a searchable list) and a photo from the gallery, cropped and uploaded; Save
 * asks for confirmation (ProfileUpdateClickListener), then users/update_profile stores it all, the
 * user the server returns is kept and the form closes.
 */
class ProfileActivity : MyAppBaseActivity(), ApiCaller.ApiCallback {
    private lateinit var name: EditText
    private lateinit var email: EditText
    private lateinit var photo: ImageView
    private lateinit var state: TextView
    private lateinit var city: TextView
    private lateinit var upload: UploadViewModel
    /**
     * Id of the last state picked; sent as state_id when districts are fetched.
     */
    private var stateId = ""
    /**
     * The current photo's URL: the stored one at start, replaced by the uploaded file's URL, and
     * sent with the profile.
     */
    private var profilePicture = ""
    /**
     * Path of the cropped image on the device; set when the crop returns and deleted once an
     * upload result arrives.
     */
    private var localImage = ""

    /** 223 while the cropper is open; ProfileImageResultHandler acts only on results that come at 0. */
    @JvmField
    var pendingRequest = 0

    @JvmField
    var requestTag = ""

    /** The picker's entries that match its search (ProfileActivityCityWatcher). */
    @JvmField
    val filteredCities = ArrayList<StatesCitiesData>()
    lateinit var stateCityAdapter: StateCityAdapter
    lateinit var binding1: StateCityDialogBinding
    /**
     * Created as a property initializer, so it is registered before the activity starts, as the
     * activity result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileImageResultHandler(this))

    companion object {
        // getAPIB and SuccessCallBack match these constants by equality; any other URL is treated
        // as the profile update.
        const val UPDATE_PROFILE = "https://api.appserver.example/index.php/api/users/update_profile"
        const val GET_STATES = "https://api.appserver.example/index.php/api/master_hit/get_states"
        const val GET_CITIES = "https://api.appserver.example/index.php/api/master_hit/get_cities"
        const val S3_URL = "https://api.appserver.example/index.php/api/s3/generate_s3_url"

        /** The last list of states or cities the server sent; statesData and citiesData by kind. */
        @JvmField
        var statesCities: StatesCities? = null
        @JvmField
        var statesData: StatesCities? = null
        @JvmField
        var citiesData: StatesCities? = null

        /** What the confirmation dialog asks about, until it is confirmed. */
        @JvmField
        var pendingText = ""

        /** Set once the user confirmed: the next update_profile reply is kept and closes the form. */
        @JvmField
        var shouldUpdate = false
        // Kept in the companion so that updateSelection can start the district request; each
        // onCreate replaces it.
        @JvmField
        var apiCaller: ApiCaller? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        name = findViewById(R.id.profile_name)
        email = findViewById(R.id.profile_email)
        photo = findViewById(R.id.profile_photo)
        state = findViewById(R.id.profile_state)
        city = findViewById(R.id.profile_city)
        val user = PreferencesHelper.getInstance().getUserData()
        name.setText(user?.name ?: "")
        email.setText(user?.email ?: "")
        state.text = user?.state ?: ""
        city.text = user?.city ?: ""
        profilePicture = user?.profilePicture ?: ""
        // Glide loads a picture only when a URL is stored.
        if (profilePicture.isNotEmpty()) Glide.with(this).load(profilePicture).into(photo)
        apiCaller = ApiCaller(this, this)
        // Districts from an earlier screen are dropped, so the district field asks for a state
        // first; statesData is not cleared and carries over.
        citiesData = null
        // While statesData is null, for example before the first states reply, a tap does nothing.
        state.setOnClickListener { statesData?.let { showStateCityDialog("1", it, state) } }
        // Without a district list, a tap only shows the select-state message.
        city.setOnClickListener { citiesData?.let { showStateCityDialog("2", it, city) } ?: toast(getString(R.string.selectstate)) }
        photo.singleClick(500L) {
            requestTag = "PhotoGalleryRequest"
            resultLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
        }
        upload = ViewModelProvider(this)[UploadViewModel::class.java]
        // For each upload result, hides the progress shown in SuccessCallBack, deletes the local
        // crop, and adopts the returned URL only if it is non-empty, so an empty result keeps the
        // old picture.
        upload.result.observe(this, ProfileObserverAdapter { file: MediaFile ->
            AppUtils.hideProgress()
            File(localImage).delete()
            if (!file.file.isNullOrEmpty()) {
                profilePicture = file.file!!
                Glide.with(this).load(profilePicture).into(photo)
            }
            Unit
        })
        findViewById<Button>(R.id.profile_save).setOnClickListener {
            when {
                // Checks stop at the first error: a blank name, then an e-mail that fails the
                // platform's address pattern after trimming.
                name.text.isBlank() -> name.error = getString(R.string.field_required)
                !Patterns.EMAIL_ADDRESS.matcher(email.text.trim()).matches() -> email.error = getString(R.string.email_not_valid)
                else -> {
                    // Nothing is sent here; the request waits for the dialog's confirm button.
                    pendingText = getString(R.string.confirm_save_profile)
                    AlertDialog.Builder(this).setMessage(pendingText)
                        .setPositiveButton(R.string.save_details, ProfileUpdateClickListener(this))
                        .setNegativeButton(android.R.string.cancel, null).show()
                }
            }
        }
        // The state list is requested last, after every view, the launcher and the upload observer
        // are in place.
        apiCaller!!.callApi(GET_STATES, "", false, false)
    }

    /** The cropped photo: uploaded to the place generate_s3_url gives. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the cropper's results are handled here; the gallery pick comes back through
        // resultLauncher.
        if (requestCode != CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) return
        // Reset before the result check, so a cancelled crop also clears the pending value.
        pendingRequest = 0
        val path = CropImage.getActivityResult(data)?.uri?.path
        // A cancelled crop, or one without a file path, uploads nothing.
        if (resultCode == RESULT_OK && path != null) {
            localImage = path
            // The upload begins by asking for its destination; the file is sent when that reply
            // arrives in SuccessCallBack.
            apiCaller!!.callApi(S3_URL, "", true, false)
        }
    }

    private fun showStateCityDialog(type: String, list: StatesCities, selected: TextView) {
        val dialog = Dialog(this)
        binding1 = StateCityDialogBinding.inflate(layoutInflater)
        dialog.setContentView(binding1.root)
        binding1.searchEditText.hint = getString(if (type == "1") R.string.search_state else R.string.search_district)
        binding1.ivClearSearch.setOnClickListener { binding1.searchEditText.setText("") }
        dialog.findViewById<Button>(R.id.tv_cancel).setOnClickListener { dialog.cancel() }
        binding1.searchList.layoutManager = LinearLayoutManager(this)
        // Each dialog gets a new binding and adapter, and both fields are overwritten on every
        // open.
        stateCityAdapter = StateCityAdapter(this, list.getData(), type, dialog, selected)
        binding1.searchList.adapter = stateCityAdapter
        binding1.searchEditText.addTextChangedListener(ProfileActivityCityWatcher(this, type))
        dialog.show()
    }

    override fun getAPIB(url: String?, tag: String?, apiService: ApiService): Call<String> {
        // One EncryptionData per request, with only that URL's fields set, serialized by Gson and
        // encrypted as the body.
        val data = EncryptionData()
        return when (url) {
            GET_STATES -> apiService.getStates(EncryptionUtils.encrypt(Gson().toJson(data)))
            GET_CITIES -> {
                data.state_id = stateId
                apiService.getCities(EncryptionUtils.encrypt(Gson().toJson(data)))
            }
            S3_URL -> {
                data.ext = ".jpg"
                data.key = "profile"
                // size is the crop's length in bytes as text; File.length gives 0 if the file is
                // gone.
                data.size = File(localImage).length().toString()
                apiService.generateS3Url(EncryptionUtils.encrypt(Gson().toJson(data)))
            }
            else -> {
                data.name = name.text.toString().trim()
                data.email = email.text.toString().trim()
                // State and district are sent as the names shown in the fields, not as ids.
                data.state = state.text.toString()
                data.city = city.text.toString()
                data.profile_picture = profilePicture
                apiService.updateProfile(EncryptionUtils.encrypt(Gson().toJson(data)))
            }
        }
    }

    override fun SuccessCallBack(jsonObject: JSONObject?, url: String?, tag: String?, flag: Boolean) {
        // A reply whose status is not the string "true", or a null reply, goes to handleApiError
        // and nothing else happens.
        if (jsonObject?.optString("status") != "true") {
            handleApiError(this, jsonObject?.optString("auth_code"), jsonObject?.optString("message"), false)
            return
        }
        when (url) {
            GET_STATES, GET_CITIES -> {
                statesCities = Gson().fromJson(jsonObject.toString(), StatesCities::class.java)
                // The same parsed object is stored in statesCities and under its kind.
                if (url == GET_STATES) statesData = statesCities else citiesData = statesCities
            }
            S3_URL -> {
                val data = jsonObject.getJSONObject("data")
                // This progress is hidden by the upload observer registered in onCreate.
                AppUtils.showProgress(this)
                CoroutineScope(Dispatchers.IO).launch {
                    upload.uploadFile(data.optString("upload_url"), localImage, data.optString("accessible_url"), "image/*")
                }
            }
            else -> if (shouldUpdate) {
                shouldUpdate = false
                // The server's copy of the user replaces the stored one before the form closes.
                val user = Gson().fromJson(jsonObject.getJSONObject("data").toString(), Data::class.java)
                PreferencesHelper.getInstance().saveUserData(user)
                toast(jsonObject.optString("message"))
                finish()
            }
        }
    }

    override fun ErrorCallBack(message: String?, url: String?, tag: String?) {
        // Errors only show their message, and a null message shows nothing.
        message?.let { toast(it) }
    }

    /** The rows of the state or district picker; a tap fills the field it was opened for. */
    class StateCityAdapter(
        val context: Context,
        @JvmField var items: List<StatesCitiesData>,
        @JvmField val type: String,
        @JvmField val dialog: Dialog?,
        @JvmField val selected: TextView
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.state_city_dialog_adapter_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView.findViewById<TextView>(R.id.nameTv)
            row.text = items[position].getName()
            // Each row's tap goes to ProfileDialogActionHandler with this adapter and that row's
            // item.
            row.singleClick(500L, ProfileDialogActionHandler(this, items[position]))
        }

        companion object {
            /** Fills the field; a new state also clears the district and fetches its list. */
            @JvmStatic
            fun updateSelection(adapter: StateCityAdapter, type: String, item: StatesCitiesData, selected: TextView) {
                selected.text = item.getName()
                // The adapter's context must be a ProfileActivity; any other context throws
                // ClassCastException here.
                val activity = adapter.context as ProfileActivity
                // A district pick only fills its field; a state pick also resets the district.
                if (type == "1") {
                    activity.stateId = item.getId()
                    activity.city.text = ""
                    // Cleared so the district field asks for a state until the new list arrives.
                    citiesData = null
                    apiCaller!!.callApi(GET_CITIES, "", false, false)
                }
            }
        }
    }
}
