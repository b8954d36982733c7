/*
 * Lets a user choose images for four document slots, uploads each through a signed upload URL, and
 * shows the uploaded image in the matching slot. A click stores the slot in imageType and asks
 * ProfileActivityNew to pick an image. requestUpload then stores the local path, size and bucket
 * path and starts the URL request through ApiCaller. ApiCaller calls back into getAPIB to build
 * the encrypted request, and into SuccessCallBack with the reply. A success reply starts the
 * upload in UploadViewModel, and the result observer deletes the local file and fills the slot
 * named by imageType, so a new click or requestUpload before the result arrives changes which file
 * is deleted and which slot is filled.
 */
package com.myapp.android.profile.fragment

import android.os.Bundle
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.core.main.util.showToastError
import app.util.handleApiError
import com.myapp.android.utils.isNullOrEmptyWithNullString
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.MediaFile
import com.myapp.android.profile.ProfileActivityNew

import app.util.EncryptionUtils
import app.util.UploadViewModel
import app.util.AppUtils
import app.sync.ApiCaller
import app.sync.ApiService
import app.databinding.FragmentKycBinding

import retrofit2.Call

import java.io.File
import org.json.JSONObject

class KYCFragment : Fragment(), View.OnClickListener, ApiCaller.ApiCallback {
    /**
     * Failed calls from ApiCaller end here; the error code itself becomes the toast text, and a
     * null code shows nothing.
     */
    override fun ErrorCallBack(errorCode: String?, url: String?, requestData: String?) {
        errorCode?.let { requireContext().showToastError(it) }
    }

    /**
     * Created in onCreate with this fragment as its callback, so requestUpload only works once
     * onCreate has run.
     */
    lateinit var networkCall: ApiCaller
    /**
     * Set in onCreateView and cleared in onDestroy; the listeners and the result observer reach it
     * through !!, so they rely on it being set.
     */
    private var binding: FragmentKycBinding? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Scoped to this fragment by ViewModelProvider in onViewCreated; its result LiveData delivers
     * the MediaFile after an upload.
     */
    private lateinit var awsUpload: UploadViewModel
    /**
     * Slot key written by onClick and read by the result observer to choose which views to update;
     * it stays empty until the first click.
     */
    private var imageType: String=""
    /**
     * fileLength and bucketPath are read by getAPIB as the size and key of the upload-URL request.
     */
    private var fileLength: String = ""
    private var bucketPath: String = ""
    /**
     * Local image that is uploaded and then deleted once the upload result arrives.
     */
    private var fullImagePath: String = ""

    /**
     * The values are kept in fields because getAPIB and the upload read them from there rather
     * than from parameters; the call itself sends an empty params string.
     */
    fun requestUpload(fullImagePath: String,fileLength:String,bucketPath:String) {
        this.fullImagePath = fullImagePath
        this.fileLength = fileLength
        this.bucketPath = bucketPath
        networkCall.callApi( "https://api.learning.example/index.php/api/s3/generate_s3_url", "",false,false)
    }
    override fun SuccessCallBack(
        responseData: JSONObject?,
        url: String?,
        requestData: String?,
        fromUrl: Boolean
    ) {
           // Only replies to the upload-URL request are handled; replies for any other url are
           // ignored.
           if (url.equals("https://api.learning.example/index.php/api/s3/generate_s3_url")) {
               if (responseData != null) {
                   // status is compared as the text true; getString throws JSONException if the
                   // key is absent.
                   if (responseData.getString("status").equals("true")) {
                       val data: JSONObject = responseData.getJSONObject("data")

                       // Progress is shown here and hidden only by the result observer set up in
                       // onViewCreated.
                       AppUtils.showProgress(requireActivity())
                       // The upload runs on the IO dispatcher, and its outcome returns through
                       // awsUpload.result rather than through this coroutine.
                       CoroutineScope(Dispatchers.IO).launch {
                               // optString yields an empty string when a key is missing from data.
                               val uploadUrl = data.optString("upload_url")
                               val accessibleUrl = data.optString("accessible_url")

                               awsUpload.uploadFile(
                                   uploadUrl,
                                   fullImagePath,
                                   accessibleUrl,
                                   "image/*"
                               )
                           }
                   } else {
                       // With an auth_code present, the message is shown through handleApiError only when
                       // isNullOrEmptyWithNullString returns false for that code. Without an auth_code, the message is
                       // shown directly.
                       if (responseData.has("auth_code")) {
                           if (!isNullOrEmptyWithNullString(responseData.getString("auth_code"))) {
                               handleApiError(
                                   requireContext(),
                                   if (responseData.has("auth_code")) responseData.getString("auth_code") else "",
                                   responseData.getString("message"),
                                   false
                               )
                           }
                       }
                      else {
                           requireContext().showToastError(responseData.getString("message"))
                       }
                   }
               }
           }
    }

    /**
     * ApiCaller asks for the Retrofit call here. For the upload-URL request it fills
     * EncryptionData with the .jpg extension, bucketPath as key and fileLength as size, serialises
     * it with Gson, encrypts the JSON with EncryptionUtils, and passes the result to
     * generateS3Url.
     */
    override fun getAPIB(
        url: String?,
        params: String?,
        apiService: ApiService?
    ): Call<String?> {
        val encryptionData = EncryptionData()
        when (url) {
            "https://api.learning.example/index.php/api/s3/generate_s3_url" -> {
                encryptionData.ext = ".jpg"
                encryptionData.key = bucketPath
                encryptionData.size = fileLength
                val encodeBase64 = EncryptionUtils.encrypt(Gson().toJson(encryptionData))
                return apiService!!.generateS3Url(encodeBase64)
            }
        }
        return null!!
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
        // The context passed here is the fragment's attached context, which requireContext
        // provides once onCreate runs.
        networkCall = ApiCaller(this, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentKycBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host activity must be ProfileActivityNew; the cast throws ClassCastException for any
        // other host, and onClick depends on the same cast.
        super.onViewCreated(view, savedInstanceState)
        (activity as ProfileActivityNew).setToolbarTitle("KYC Documents")

        awsUpload = ViewModelProvider(this).get(UploadViewModel::class.java)

        binding!!.llAdhaarFront.setOnClickListener(this)
        binding!!.llAdhaarBack.setOnClickListener(this)
        binding!!.llPanFront.setOnClickListener(this)
        binding!!.llPanBack.setOnClickListener(this)

        // Tied to viewLifecycleOwner, so results are delivered only while the view exists.
        awsUpload.result.observe(

            viewLifecycleOwner,
            Observer { image: MediaFile? ->
                AppUtils.hideProgress()
                // Progress is hidden for every result, but a null MediaFile, a null file or an
                // empty file name leaves the files and views untouched.
                image?.let { mediaFile ->
                    mediaFile.file?.let { filename ->
                        if (filename.isNotEmpty()) {
                            // Delete the uploaded local image file
                            val imagePath = File(fullImagePath)
                            // The file removed is whatever fullImagePath holds when the result
                            // arrives, not necessarily the one uploaded if requestUpload ran again
                            // meanwhile.
                            if (imagePath.exists()) {
                                imagePath.delete()
                            }
                            // Determine the UI elements to update based on the imageType
                            when (imageType) {

                                "AadhaarFront" -> {
                                    binding!!.ftImagePlaceholder.setVisibility(View.GONE)
                                    binding!!.tvFtAdhaar.setVisibility(View.GONE)
                                    binding!!.ftImage.setVisibility(View.VISIBLE)
                                    // Glide loads the file value from the returned MediaFile
                                    // rather than the deleted local path, showing
                                    // default_profile_img until it loads.
                                    Glide.with(requireContext()).load(image.file)
                                        .apply(RequestOptions().placeholder(R.mipmap.default_profile_img))
                                        .into(binding!!.ftImage)
                                }

                                "AadhaarBack" -> {
                                    binding!!.bkImagePlaceholder.setVisibility(View.GONE)
                                    binding!!.tvBkAdhaar.setVisibility(View.GONE)
                                    binding!!.bkImage.setVisibility(View.VISIBLE)
                                    Glide.with(requireContext()).load(image.file)
                                        .apply(RequestOptions().placeholder(R.mipmap.default_profile_img))
                                        .into(binding!!.bkImage)
                                }

                                "PanFront" -> {
                                    binding!!.ftPanImagePlaceholder.setVisibility(View.GONE)
                                    binding!!.tvFtPan.setVisibility(View.GONE)
                                    binding!!.ftPanImage.setVisibility(View.VISIBLE)
                                    Glide.with(requireContext()).load(image.file)
                                        .apply(RequestOptions().placeholder(R.mipmap.default_profile_img))
                                        .into(binding!!.ftPanImage)
                                }

                                "PanBack" -> {
                                    binding!!.bkImagePanPlaceholder.setVisibility(View.GONE)
                                    binding!!.tvBkPan.setVisibility(View.GONE)
                                    binding!!.bkPanImage.setVisibility(View.VISIBLE)
                                    Glide.with(requireContext()).load(image.file)
                                        .apply(RequestOptions().placeholder(R.mipmap.default_profile_img))
                                        .into(binding!!.bkPanImage)
                                }

                                else -> {
                                    // Reached when imageType matches none of the four keys, for
                                    // example a result before any click; all four images are
                                    // hidden and the placeholders are left as they are.
                                    binding!!.ftImage.setVisibility(View.GONE)
                                    binding!!.bkImage.setVisibility(View.GONE)
                                    binding!!.ftPanImage.setVisibility(View.GONE)
                                    binding!!.bkPanImage.setVisibility(View.GONE)
                                }
                            }
                        }
                    }
                }


            })
    }

    /**
     * Only records the slot and starts the pick; nothing is uploaded until requestUpload is called
     * with the chosen file.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_adhaar_front -> {
                imageType = "AadhaarFront"
                (activity as ProfileActivityNew).pickImage()
            }

            R.id.ll_adhaar_back -> {
                imageType = "AadhaarBack"
                (activity as ProfileActivityNew).pickImage()
            }

            R.id.ll_pan_front -> {
                imageType = "PanFront"
                (activity as ProfileActivityNew).pickImage()
            }

            R.id.ll_pan_back -> {
                imageType = "PanBack"
                (activity as ProfileActivityNew).pickImage()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null// Clear binding
    }
}
