/*
 * Drives a four-step subjective-test screen: download the question paper, upload or re-download
 * the user's answer sheet, download the answer key, and view the result. onCreate parses the
 * "data" argument into a Video, and onViewCreated styles each step from which test_assets URLs are
 * non-empty and from the start and end dates compared with MyApp.getTimestamp(). Downloads go
 * through DownloadManager; the receiver registered in onResume opens the finished PDF and, when no
 * answer copy exists yet, posts the save request. Uploading runs picker, presigned-URL request,
 * UploadViewModel upload, then the result observer records the new my_copy URL and posts the save
 * request. downloadId, downloadType, video and the filePath, key and size fields are the state
 * shared along these paths.
 */
package com.myapp.android.subjeectiveTest.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.databinding.StepperResultBinding
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.MediaFile
import com.myapp.android.model.Video
import app.stepper.observer.CallbackObserver
import app.stepper.observer.PdfPickResultListener
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.util.AppHelper
import app.util.AppUtils
import app.util.EncryptionUtils
import app.util.UploadViewModel
import app.sync.ApiCaller
import app.sync.ApiCaller.ApiCallback
import app.sync.ApiService
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The fragment is its own ApiCallback, so each request it starts through ApiCaller is built in
 * getAPIB and answered in SuccessCallBack or ErrorCallBack; both flows are told apart only by
 * comparing the full request URL string.
 */
class StepperFragment : Fragment(), ApiCallback {
    /**
     * Assigned in onCreateView and read with !! afterwards, including from the download receiver
     * and the upload-result observer.
     */
    private var binding: StepperResultBinding? = null
    private var downloadManager: DownloadManager? = null
    /**
     * Id returned by DownloadManager.enqueue for the pending download; 0 means none is pending,
     * and both the receiver and onDestroyView set it back to 0.
     */
    private var downloadId: Long = 0
    private var downloadRequest: DownloadManager.Request? = null
    /**
     * Only the answer-key click assigns it, always to "answerKey"; the receiver reads it to
     * restyle the answer-key step once a download finishes.
     */
    private var downloadType: String? = null
    /**
     * Obtained from the activity's ViewModelProvider, so the instance lives as long as the
     * activity and is shared by any fragment of that activity asking for it.
     */
    private lateinit var uploadModel: UploadViewModel
    internal lateinit var video: Video
    /**
     * The raw argument JSON, kept so the "marks" action can forward it unchanged to the result
     * screen.
     */
    private lateinit var dataJson: String
    internal lateinit var networkCall: ApiCaller
    /**
     * internal, so code in the same module can assign these; key and size go into the
     * presigned-URL request body, and filePath is the local file passed to uploadFile and deleted
     * once an upload result arrives.
     */
    internal var size: String = ""
    internal var filePath = ""
    internal var key = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val DIR_NAME =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    /**
     * Registered in a property initializer, which meets the AndroidX rule that
     * registerForActivityResult runs before the fragment is created; the picker's result is handed
     * to a PdfPickResultListener built with this fragment.
     */
    private val pickPdfLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PdfPickResultListener(this)
    )

    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A value of 0 or -1 makes the receiver ignore every broadcast. After any handled
            // broadcast the id is reset to 0, so only the first completion after an enqueue
            // updates the UI or opens a file.
            if (downloadId <= 0L) return
            // The id carried in the intent is never read, so while downloadId is positive any
            // download-complete broadcast received is treated as this fragment's download.
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                if (intent.extras != null) {
                    // Resolves the finished file from the stored id; downloadId is cleared right
                    // after, so a second broadcast returns early.
                    val downloadFile = downloadManager!!.getUriForDownloadedFile(downloadId)
                    downloadId = 0
                    // The null-safe chain yields false when test_assets is null, so no save
                    // request is made then; otherwise it saves only while the user has no answer
                    // copy recorded.
                    if (getVideo().test_assets?.my_copy?.isEmpty() == true) {
                        networkCall.callApi(
                            "https://api.coursehub.example/index.php/api/test/save_subjective_test",
                            "",
                            true,
                            false
                        )
                    }
                    // Uses the fragment's context, not the receiver's context parameter.
                    openBrowse(requireContext(), downloadFile)
                    if (downloadType == "answerKey") {
                        binding!!.downloadAnswerkey.text = "Download AnswerKey"
                        binding!!.downloadAnswerkey.setBackgroundResource(R.drawable.bg_test_next)
                        binding!!.view3.setBackgroundResource(R.color.colorPrimary)
                        binding!!.grayCircle3.setImageResource(R.drawable.tick)
                    }
                }
            } else {
                // The receiver's filter only admits ACTION_DOWNLOAD_COMPLETE, so this branch is
                // reached only if another action is delivered.
                downloadId = 0
                AppHelper.showMessage(context, "Download Error")
            }
        }
    }

    /**
     * Does nothing, leaving downloadId as it was, when Url is empty. The file goes to the
     * app-specific external Downloads directory under name, over mobile or Wi-Fi, metered allowed,
     * roaming not allowed, with a notification shown after completion.
     */
    private fun enqueueDownload(
        name: String, message: String? = "Please Wait... File Download",
        Url: String
    ) {
        if (Url.isNotEmpty()) {
            downloadRequest =
                DownloadManager.Request(Uri.parse(Url))
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                    .setTitle(name)
                    .setDescription(message)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(false)
                    .setDestinationInExternalFilesDir(
                        context,
                        Environment.DIRECTORY_DOWNLOADS,
                        "" + name
                    )

            // Each call overwrites downloadId, so only the most recently enqueued download is
            // tracked by the receiver.
            downloadManager =
                context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadId = downloadManager!!.enqueue(downloadRequest)
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun handleButtonAction(state: String) {
        // Every action, including the picker, is skipped unless the test's file_type is exactly
        // "st".
        if (getVideo().file_type != "st") {
            return
        }

        when (state) {
            "paperDownload" -> {
                // The file name is the text after the last slash: "a/b/paper.pdf" has its last '/'
                // at index 3, so substring(4) gives "paper.pdf"; with no slash, -1 + 1 = 0 keeps
                // the whole string.
                val fileName =
                    getVideo().test_assets.question_paper.substring(getVideo().test_assets.question_paper.lastIndexOf('/') + 1)
                enqueueDownload(fileName, Url = getVideo().test_assets.question_paper)
            }

            "marks" -> {
                val bundle = Bundle()
                bundle.putString("data", getDataJson())
                // Passes the same raw JSON under "data" to the result screen through the
                // navigation action.
                findNavController().navigate(R.id.action_stepperFragment_to_myAppSubjectTestResult,bundle)
            }

            "answerKey" -> {
                val fileName =
                    getVideo().test_assets.answer_key.substring(getVideo().test_assets.answer_key.lastIndexOf('/') + 1)
                enqueueDownload(fileName, Url = getVideo().test_assets.answer_key)
            }

            "myAnswer" -> {
                val fileName =
                    getVideo().test_assets.my_copy.substring(getVideo().test_assets.my_copy.lastIndexOf('/') + 1)
                enqueueDownload(fileName, Url = getVideo().test_assets.my_copy)
            }

            else -> {
                // Any other state lands here, including the empty string sent by the upload click
                // when no answer copy exists.
                val CameraPermisssion =
                    ContextCompat.checkSelfPermission(context as Activity, Manifest.permission.CAMERA)
                val StoragePermission =
                    ContextCompat.checkSelfPermission(
                        context as Activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                val listPermissionsNeeded: MutableList<String> = ArrayList()

                var flag = true
                if (CameraPermisssion != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.CAMERA)
                    flag = false
                }
                if (StoragePermission != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    flag = false
                }
                // Requests only the missing permissions, with request code 1.
                if (listPermissionsNeeded.isNotEmpty()) {
                    val manager = context
                    ActivityCompat.requestPermissions(
                        manager as Activity,
                        listPermissionsNeeded.toTypedArray(),
                        1
                    )
                }
                // flag reflects permissions before the request above, so the picker opens only
                // when both were already granted; otherwise the message shows while the system
                // prompt is up, and the user has to tap again after granting.
                if (flag ) {
                    val pdfIntent =
                        Intent().setType("application/pdf").setAction(Intent.ACTION_GET_CONTENT)

                    pickPdfLauncher.launch(Intent.createChooser(pdfIntent, "Select Pdf"))
                } else {
                    context?.let {
                        AppHelper.showMessage(
                            it,
                            getString(R.string.allowpermisssion)
                        )
                    }
                }
            }

        }
    }

    /**
     * Opens the downloaded PDF in an external viewer in a new task, granting it read access to the
     * URI.
     */
    private fun openBrowse(context: Context, downloadFile: Uri?) {
        val myIntent = Intent(Intent.ACTION_VIEW)
        myIntent.setDataAndType(
            downloadFile,
            "application/pdf"
        )
        myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(myIntent)
        } catch (e: ActivityNotFoundException) {
            // With no app able to show a PDF, the exception is only printed and nothing opens.
            e.printStackTrace()
        }
    }

    fun getVideo(): Video {
        return video
    }

    fun getDataJson(): String {
        return dataJson
    }

    /**
     * time is in milliseconds, so callers multiply second-based dates by 1000, e.g. start_date
     * "5000" becomes 5000000 ms. SimpleDateFormat without a locale uses the device default, and
     * the callers' pattern gives day, short month, year, then 12-hour time with an AM/PM marker.
     */
    fun formatDate(time: Long, dateFormat: String): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        val s = SimpleDateFormat(dateFormat).format(cal.time)
        return s
    }

    @Throws(JSONException::class)
    override fun SuccessCallBack(
        jsonstring: JSONObject,
        url: String?,
        tag: String?,
        flag: Boolean
    ) {
        when (url) {
            "https://api.coursehub.example/index.php/api/s3/generate_s3_url" -> if (jsonstring.getString("status") == "true") {
                // The data object must carry upload_url, where the file is put, and
                // accessible_url, the address recorded afterwards; optString yields "" for a
                // missing key.
                val jsonObject = jsonstring.getJSONObject("data")
                // The observer on uploadModel.getResult() in onViewCreated hides this progress
                // when an upload result arrives.
                AppUtils.showProgress(activity)
                // uploadFile runs on the IO dispatcher in a scope created just for this call.
                CoroutineScope(Dispatchers.IO).launch {
                    val presignedUrl = jsonObject.optString("upload_url")
                    val fileUrl = jsonObject.optString("accessible_url")
                    val mimeType = "application/pdf"
                    uploadModel.uploadFile(presignedUrl, filePath, fileUrl, mimeType)
                }
            } else {
                // On failure: a present, non-empty auth_code shows a dialog with the message; a
                // present but empty auth_code shows nothing; an absent auth_code shows the message
                // as a plain notice.
                if (jsonstring.has("auth_code")) {
                    if (!AppHelper.isNullOrEmpty(jsonstring.getString("auth_code"))) {
                        AppHelper.showDialog(
                            requireContext(),
                            if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                            jsonstring.getString("message"), false
                        )
                    }
                } else {
                    AppHelper.showMessage(requireActivity(), jsonstring.getString("message"))
                }
            }

            "https://api.coursehub.example/index.php/api/test/save_subjective_test" -> if (jsonstring.getString("status") == "true") {
                // A successful save only shows the server's message; the UI was already updated
                // before the request.
                AppHelper.showMessage(requireActivity(), jsonstring.getString("message"))
            } else {
                // Same failure handling as the presigned-URL response above.
                if (jsonstring.has("auth_code")) {
                    if (!AppHelper.isNullOrEmpty(jsonstring.getString("auth_code"))) {
                        AppHelper.showDialog(
                            requireContext(),
                            if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                            jsonstring.getString("message"), false
                        )
                    }
                } else {
                    AppHelper.showMessage(requireActivity(), jsonstring.getString("message"))
                }
            }
        }
    }

    override fun ErrorCallBack(message: String?, url: String?, tag: String?) {
        // A null message shows nothing.
        message?.let { AppHelper.showMessage(requireActivity(), it) }
    }

    /**
     * Builds each request by serialising an EncryptionData with Gson, encrypting that JSON, and
     * passing it to the matching ApiService method.
     */
    override fun getAPIB(url: String?, tag: String?, service: ApiService): Call<String>? {
        val obj1 = EncryptionData()
        when (url) {
            "https://api.coursehub.example/index.php/api/s3/generate_s3_url" -> {
                // The presigned-URL body carries a fixed ".pdf" extension plus the key and size
                // fields of this fragment.
                obj1.ext = ".pdf"
                obj1.key = key
                obj1.size = size
                val encryptedData = EncryptionUtils.encrypt(Gson().toJson(obj1))
                return service.generateS3Url(encryptedData)
            }

            "https://api.coursehub.example/index.php/api/test/save_subjective_test" -> {
                // Sends the current my_copy, so callers must assign the new copy URL before
                // starting the save request.
                obj1.test_id = getVideo().id
                obj1.course_id = getVideo().payloadData.course_id
                obj1.my_copy = getVideo().test_assets.my_copy
                val encryptedData = EncryptionUtils.encrypt(Gson().toJson(obj1))
                return service.saveSubjectiveTest(encryptedData)
            }

            else -> {
                // Any other URL sends an EncryptionData with none of its fields assigned here
                // through the save call.
                val encryptedData = EncryptionUtils.encrypt(Gson().toJson(obj1))
                return service.saveSubjectiveTest(encryptedData)
            }
        }
    }

    /**
     * When the "data" argument is missing or empty, video stays uninitialized, which is why
     * onViewCreated checks ::video.isInitialized.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString with a default returns "" when the key is absent.
            dataJson = it.getString("data", "")
            if (getDataJson().isNotEmpty()) {
                val gson = Gson()
                video = gson.fromJson(getDataJson(), Video::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout, then binds the generated binding to that same view.
        val view = inflater.inflate(R.layout.steper_result, container, false)
        binding = StepperResultBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment passes itself as the ApiCallback, so its getAPIB and callbacks serve every
        // request made through networkCall.
        networkCall = ApiCaller(this, requireActivity())
        uploadModel =
            ViewModelProvider(requireActivity()).get(UploadViewModel::class.java)
        // Labels, styling and all click listeners are set only when the test data was parsed.
        if (::video.isInitialized) {
            video.title?.let {
                (requireActivity() as SubCatActivity).setToolbarTitle(
                    it
                )
            }

            binding!!.subjectTitle.text = getVideo().title
            // Shows an animation while the thumbnail loads and the launcher icon if loading fails.
            Glide.with(requireActivity()).load(getVideo().thumbnail_url)
                .placeholder(R.drawable.progress_animation)
                .error(R.mipmap.ic_launcher_app).into(binding!!.icon)
            binding!!.paperName.text = getVideo().title
            binding!!.testName.text = getVideo().title
            binding!!.answerKeyName.text = getVideo().title
            binding!!.resultName.text = getVideo().title
            if(getVideo().test_assets.question_paper.isNotEmpty()) {
                // Dates are Unix seconds stored as strings, and the timestamp is divided by 1000
                // to compare in seconds. A non-numeric or empty date counts as 0 here. This
                // check is strict (>), while the click handlers below use >=.
                if ((MyApp.getTimestamp() / 1000) > (getVideo().start_date.toLongOrNull() ?: 0L)) {
                    binding!!.downloadPaper.setBackgroundResource(R.drawable.bg_test_next)
                    binding!!.view1.setBackgroundResource(R.color.colorPrimary)
                    binding!!.grayCircle1.setImageResource(R.drawable.tick)
                }
            }
            // The answer-key step is styled only inside this block, so it is never marked done
            // when the user has no answer copy.
            if(getVideo().test_assets.my_copy.isNotEmpty()) {
                binding!!.uploadAnswer.text = "Download MyAnswer"
                binding!!.uploadAnswer.setBackgroundResource(R.drawable.bg_test_next)
                binding!!.view2.setBackgroundResource(R.color.colorPrimary)
                binding!!.grayCircle2.setImageResource(R.drawable.tick)
              if(getVideo().test_assets.answer_key.isNotEmpty()) {
                binding!!.downloadAnswerkey.text = "Download AnswerKey"
                binding!!.downloadAnswerkey.setBackgroundResource(R.drawable.bg_test_next)
                binding!!.view3.setBackgroundResource(R.color.colorPrimary)
                binding!!.grayCircle3.setImageResource(R.drawable.tick)
            }
            // A non-empty checked_copy marks the result step done; otherwise the button keeps the
            // marks label.
            if(getVideo().test_assets.checked_copy.isNotEmpty()) {
                binding!!.result.text = "View Result"
                binding!!.grayCircle4.setImageResource(R.drawable.tick)
                binding!!.result.setBackgroundResource(R.drawable.bg_test_next)
            }else{
                binding!!.result.text = getString(R.string.marks)
            }
            }

            // Paper click: needs a question paper URL and a current time at or after start_date
            // before downloading.
            AppHelper.setSafeClickListener(binding!!.downloadPaper, 500) {
                if(getVideo().test_assets.question_paper.isNotEmpty()) {
                    if ((MyApp.getTimestamp() / 1000) >= (getVideo().start_date.toLongOrNull() ?: 0L)) {
                        val fileName = getVideo().test_assets.question_paper.substring(
                            getVideo().test_assets.question_paper.lastIndexOf('/') + 1
                        )
                        AppHelper.showMessage(
                            requireActivity(),
                            requireActivity().getString(
                                R.string.pdf_notification
                            )
                        )
                        // Same directory and file name that enqueueDownload gives
                        // setDestinationInExternalFilesDir, so an earlier copy is removed before
                        // the new download.
                        val path = requireActivity().getExternalFilesDir(
                            Environment.DIRECTORY_DOWNLOADS
                        )?.path

                        val outputFile = File("$path/$fileName")
                        if (outputFile.exists()) {
                            outputFile.delete()
                        }
                        handleButtonAction("paperDownload")
                    } else {
                        // Reached only when the current seconds are below start_date; a
                        // non-numeric start_date counts as 0 above and always passes, so toLong
                        // here only sees a numeric value.
                        AppHelper.showMessage(
                            requireActivity(),
                            "Question Paper is available on " + formatDate(
                                getVideo().start_date.toLong() * 1000, "dd MMM,yyyy | hh:mm a"
                            )
                        )
                    }
                }else{
                    AppHelper.showMessage(
                        requireActivity(),
                        "No Question Paper Found.."
                    )
                }
            }
            AppHelper.setSafeClickListener(binding!!.uploadAnswer, 500) {
                // Checks run in order: a question paper must exist, the start time must have
                // passed, then the end date decides between uploading and the expired branch.
                if(getVideo().test_assets.question_paper.isNotEmpty()) {
                    if ((MyApp.getTimestamp() / 1000) >= (getVideo().start_date.toLongOrNull() ?: 0L)) {
                        // Empty or "0" means no end date and short-circuits before toLong;
                        // otherwise uploading needs end_date above the current seconds, e.g. end
                        // "6000" with now 5000 allows it.
                        if (getVideo().end_date.isEmpty() || getVideo().end_date == "0" || getVideo().end_date.toLong() > (MyApp.getTimestamp() / 1000)) {
                        if(getVideo().test_assets.my_copy.isEmpty()) {
                            // The empty state falls through to the permission check and PDF picker
                            // in handleButtonAction.
                            handleButtonAction("")
                        }else{
                            // With a copy already recorded, the click re-downloads the user's own
                            // answer sheet instead of uploading.
                            val fileName = getVideo().test_assets.my_copy.substring(
                                getVideo().test_assets.my_copy.lastIndexOf('/') + 1
                            )
                            val path = requireActivity().getExternalFilesDir(
                                Environment.DIRECTORY_DOWNLOADS
                            )?.path

                            val outputFile = File("$path/$fileName")
                            if (outputFile.exists()) {
                                outputFile.delete()
                            }
                            AppHelper.showMessage(
                                requireActivity(),
                                requireActivity().getString(
                                    R.string.pdf_notification
                                )
                            )
                            handleButtonAction("myAnswer")
                        }
                        } else {
                            // After the end date the click shows the expiry notice and downloads
                            // the existing copy; with my_copy empty the URL is empty, so
                            // enqueueDownload does nothing.
                            val fileName = getVideo().test_assets.my_copy.substring(
                                getVideo().test_assets.my_copy.lastIndexOf('/') + 1
                            )
                            val path = requireActivity().getExternalFilesDir(
                                Environment.DIRECTORY_DOWNLOADS
                            )?.path

                            val outputFile = File("$path/$fileName")
                            if (outputFile.exists()) {
                                outputFile.delete()
                            }
                            AppHelper.showMessage(
                                requireActivity(),
                                "Question paper is Expired So You Can't Upload Your Answer Sheet"
                            )
                            handleButtonAction("myAnswer")
                        }
                    } else {
                        AppHelper.showMessage(
                            requireActivity(),
                            "Question Paper is available on " + formatDate(
                                getVideo().start_date.toLong() * 1000, "dd MMM,yyyy | hh:mm a"
                            )
                        )
                    }
                }
                else{
                    AppHelper.showMessage(
                        requireActivity(),
                        "You Can't Upload Answer Sheet until Question Paper Found.."
                    )
                }
            }
            // The result needs both an uploaded copy and a checked copy before navigating with
            // "marks".
            AppHelper.setSafeClickListener(binding!!.result, 500) {
                if(getVideo().test_assets.my_copy.isEmpty()){
                    AppHelper.showMessage(
                        requireActivity(),
                        "Please first Upload Answer Sheet Then You can able to See Your Result"
                    )
                }else {
                    if(getVideo().test_assets.checked_copy.isEmpty()){
                        AppHelper.showMessage(
                            requireActivity(),
                            "Please Wait Your Result Will be Declared Soon..We will notify you"
                        )
                    }else{
                handleButtonAction("marks")
                }
                }
            }
            // The answer key needs an uploaded copy first, then a non-empty answer_key URL.
            AppHelper.setSafeClickListener(binding!!.downloadAnswerkey, 500) {
                if(getVideo().test_assets.my_copy.isEmpty()){
                    AppHelper.showMessage(
                        requireActivity(),
                        "Please first Upload Answer Sheet Then You Can Download Answer Key"
                    )
                }else if(getVideo().test_assets.answer_key.isNotEmpty()) {
                val fileName = getVideo().test_assets.answer_key.substring(
                        getVideo().test_assets.answer_key.lastIndexOf('/') + 1
                )
                    val path = requireActivity().getExternalFilesDir(
                        Environment.DIRECTORY_DOWNLOADS
                    )?.path

                    val outputFile = File("$path/$fileName")
                    if (outputFile.exists()) {
                        outputFile.delete()
                    }
                    AppHelper.showMessage(
                        requireActivity(),
                        requireActivity().getString(
                            R.string.pdf_notification
                        )
                    )
                // Set before enqueueing so the receiver knows to restyle the answer-key step when
                // this download finishes.
                downloadType = "answerKey"
                handleButtonAction("answerKey")
                }else{
                    AppHelper.showMessage(
                        requireActivity(),
                        "No Answer Sheet Found"
                    )
                }
            }
            // Empty or "0" hides the end-date label; any other value must parse as whole seconds
            // for toLong.
            if (getVideo().end_date.isEmpty() || getVideo().end_date == "0") {
                binding!!.testEndtime.visibility = View.GONE
            } else {
                binding!!.testEndtime.visibility = View.VISIBLE
                binding!!.testEndtime.text = binding!!.testEndtime.context.getString(R.string.endon) + " " + formatDate(
                    getVideo().end_date.toLong() * 1000, "dd MMM,yyyy | hh:mm a"
                )
            }
            // Same rule for the start-date label, which also must parse as whole seconds when
            // shown.
            if (getVideo().start_date.isEmpty() || getVideo().start_date == "0") {
                binding!!.testTime.visibility = View.GONE
            } else {
                binding!!.testTime.visibility = View.VISIBLE
                binding!!.testTime.text =
                    binding!!.testTime.context.getString(R.string.starton) + "  " + formatDate(
                        getVideo().start_date.toLong() * 1000, "dd MMM,yyyy | hh:mm a"
                    )
            }

        }
        // This runs even when video was not parsed, since uploadModel is assigned before the
        // video check.
        uploadModel.getResult().observe(viewLifecycleOwner, CallbackObserver {
            // Progress is hidden for any delivered value, null included; the UI and save steps run
            // only for a non-null MediaFile.
            val result = it as MediaFile?
            AppUtils.hideProgress()
            if (result != null) {
                // Clearing the value keeps LiveData from redelivering this result to a new
                // observer, for example after the view is recreated.
                uploadModel.getResult().value = null
                // Must come before the save request, because getAPIB reads my_copy to build its
                // body.
                getVideo().test_assets.my_copy = result.file
                // The local file has been uploaded, so it is removed from device storage.
                if (File(filePath).exists()) {
                    File(filePath).delete()
                }
                if(getVideo().test_assets.my_copy.isNotEmpty()) {
                    binding!!.uploadAnswer.text = "Download MyAnswer"
                    binding!!.uploadAnswer.setBackgroundResource(R.drawable.bg_test_next)
                    binding!!.view2.setBackgroundResource(R.color.colorPrimary)
                    binding!!.grayCircle2.setImageResource(R.drawable.tick)
                }
                // Records the new copy URL on the server; SuccessCallBack then shows the server
                // message.
                networkCall.callApi(
                    "https://api.coursehub.example/index.php/api/test/save_subjective_test",
                    "",
                    true,
                    false
                )
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Zeroing downloadId makes the receiver ignore a completion arriving after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downloadManager = null
        downloadRequest = null
        downloadId = 0
        // Clears any pending upload result so the next observer on this shared ViewModel does not
        // receive it.
        uploadModel.getResult().value = null

    }

    override fun onResume() {
        super.onResume()
        // Registered with the activity on each resume and removed in onStop, so completions while
        // the fragment is stopped are not received.
        requireActivity().registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )

    }

    override fun onStop() {
        super.onStop()
        // Removes the registration made in onResume.
        requireActivity().unregisterReceiver(downloadReceiver)
    }
}
