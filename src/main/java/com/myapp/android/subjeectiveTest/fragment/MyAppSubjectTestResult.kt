/*
 * Shows the result of a subjective test: fetches a report for one test, fills score labels, answer
 * percentages and a leaderboard, and downloads a checked answer copy as a PDF. The test to show
 * arrives as Video JSON in the "data" argument and is parsed in onCreate. When the view is
 * created, the fragment either requests the report through ApiCaller or reuses a report already
 * held from an earlier view of the same fragment. The request body comes from getAPIB, and a
 * successful reply is parsed in SuccessCallBack and drawn by populateReport. A tap on the checked
 * copy enqueues a DownloadManager job, and downloadReceiver opens the finished file in a PDF
 * viewer.
 */
package com.myapp.android.subjeectiveTest.fragment

import android.app.DownloadManager
import app.util.singleClick
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.SubjectResultBinding
import app.solution.adapter.LeaderBoardAdapter
import app.util.EncryptionUtils
import app.sync.ApiCaller
import app.sync.ApiService
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.core.common.util.toast
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.Video
import com.myapp.android.testSerise.model.ResultTestSeries_Report
import com.myapp.android.testSerise.model.TopTenList
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import retrofit2.Call
import java.io.File
import org.json.JSONObject

/**
 * Acts as its own ApiCaller callback: it builds the request in getAPIB and receives its outcome in
 * SuccessCallBack or ErrorCallBack.
 */
class MyAppSubjectTestResult : Fragment(), ApiCaller.ApiCallback {
    private var _binding: SubjectResultBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroy clears
     * the backing field.
     */
    private val binding get() = _binding!!
    private lateinit var dataJson: String
    /**
     * Parsed report. It stays set across view recreation and is cleared only in onDestroy, which
     * is what lets onViewCreated skip the network call when the view is rebuilt.
     */
    private var testReport: ResultTestSeries_Report? = null
    /**
     * Assigned only when the "data" argument is non-empty, yet onViewCreated and getAPIB read it,
     * so the fragment expects that argument to hold Video JSON.
     */
    private lateinit var video: Video
    private lateinit var networkCall: ApiCaller

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields the empty default, so no Video is parsed in that case.
            dataJson = it.getString("data", "")
            if (dataJson.isNotEmpty()) {
                video = Gson().fromJson(dataJson, Video::class.java)

            }
        }
        // Passes this fragment as the callback, so replies reach the methods below;
        // requireActivity() means this must run while the fragment is attached.
        networkCall = ApiCaller(this, requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout and then binds it, rather than using the binding's own inflate.
        val view = inflater.inflate(R.layout.subjective_result, container, false)
        _binding = SubjectResultBinding.bind(view)
        return _binding!!.root

    }

    /**
     * Paired with the registration in onResume, so completion broadcasts reach downloadReceiver
     * only between those two callbacks.
     */
    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(downloadReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Listens only for download-complete broadcasts.
        requireActivity().registerReceiver(
            (downloadReceiver),
            (IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the report here means a new fragment instance always asks the server again.
        testReport = null
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A report kept from an earlier view is redrawn without a new request; otherwise the
        // toolbar title is set and the report is fetched.
        if (testReport == null) {
            // The cast assumes the host activity is a SubCatActivity.
            video.title?.let {
                (requireActivity() as SubCatActivity).setToolbarTitle(it)
            }
            // The URL string is the key used by getAPIB and SuccessCallBack as well, so all three
            // literals must stay identical for the request to be built and its reply handled.
            networkCall.callApi(
                "https://api.learnportal.example/index.php/api/test/get_subjective_report",
                "",
                true,
                false
            )
        } else {
            populateReport()
        }

        // Set on every view creation, whether or not a report is cached.
        binding.nameTest.text = video.title
        // Nothing happens until a report with a non-empty checked_copy URL has been loaded.
        binding.checkedCopy.singleClick {

            testReport?.let { it ->
                it.data?.let { it1 ->
                    it1.test_assets?.let { it2 ->
                        it2.checked_copy?.let {
                            if (it.isNotEmpty()) {
                                // Keeps everything after the last '/' as the file name, e.g.
                                // "copies/sheet.pdf" becomes "sheet.pdf"; that name is used both
                                // for the delete check and as the download title and destination.
                                val path = it.substring(it.lastIndexOf('/') + 1)
                                val destinationDirectory =
                                    requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                // Earlier copies with the same name are removed so that the new
                                // download lands at the same path in the app's external Downloads
                                // folder.
                                val fileToDelete = File(destinationDirectory?.path + "/" + path)
                                if (fileToDelete.exists())
                                    fileToDelete.delete()
                                if (it.isNotEmpty()) {
                                    // Downloads over Wi-Fi or mobile data but not while roaming,
                                    // and shows a notification while running and after completion.
                                    downloadRequest =
                                        DownloadManager.Request(Uri.parse(it))
                                            .setAllowedNetworkTypes(
                                                DownloadManager.Request.NETWORK_WIFI or
                                                        DownloadManager.Request.NETWORK_MOBILE
                                            )
                                            .setTitle(path)
                                            .setDescription("Please Wait... File Download")
                                            .setNotificationVisibility(
                                                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                                            )
                                            .setAllowedOverMetered(true)
                                            .setAllowedOverRoaming(false)
                                            .setDestinationInExternalFilesDir(
                                                requireContext(),
                                                Environment.DIRECTORY_DOWNLOADS, path
                                            );
                                    // The manager is kept in a field because downloadReceiver
                                    // needs it to resolve the finished file.
                                    downloadManager =
                                        (requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
                                    // The returned id is what the receiver looks up; a later tap
                                    // overwrites it, so only the latest download is opened.
                                    downloadId = downloadManager!!.enqueue(downloadRequest)
                                }

                            }


                        }
                    }
                }
            }
        }
    }

    /**
     * Id of the pending download; 0 means none, and the receiver resets it after handling a
     * broadcast.
     */
    private var downloadId: Long = 0
    private var downloadManager: DownloadManager? = null

    private var downloadRequest: DownloadManager.Request? = null

    /**
     * Opens the downloaded file once DownloadManager reports completion.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // 0 or -1 marks no usable download, so nothing is looked up or opened.
            if (downloadId <= 0L)
                return

            // Any other action is treated as a failed download and only shows a toast.
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                // Without extras, nothing is opened and downloadId keeps its value.
                val query: Bundle? = intent.extras
                if (query != null) {

                    // DownloadManager returns null here when the download did not succeed, and the
                    // intent is then built with a null data URI.
                    val file: Uri? = downloadManager!!.getUriForDownloadedFile(downloadId)
                    // Cleared before opening so a repeated broadcast does not open the file again.
                    downloadId = 0
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(file, "application/pdf")
                    // Needed because the activity is started from the receiver's context rather
                    // than from inside the fragment.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Lets the viewer read the content URI returned by DownloadManager.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            } else {
                downloadId = 0
                context.toast("Download Error")
            }
        }
    }


    /**
     * Only the report URL is handled; replies for other URLs are ignored.
     */
    override fun SuccessCallBack(response: JSONObject?, url: String?, s: String?, b: Boolean) {
        when (url) {
            "https://api.learnportal.example/index.php/api/test/get_subjective_report" -> {
                // Status must be the string "true"; a false or missing status leaves the screen
                // unfilled and shows nothing.
                if (response != null && response.optString("status") == "true") {
                    try {
                        val parser = Gson()
                        // The whole response object is mapped onto ResultTestSeries_Report; a
                        // parse failure is logged and nothing is drawn.
                        testReport = parser.fromJson(
                            response.toString(),
                            ResultTestSeries_Report::class.java
                        )
                        populateReport()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }
        }
    }

    /**
     * Fills the score section, the three answer bars and the leaderboard from testReport; it reads
     * binding, so it must run only while the view exists.
     */
    private fun populateReport() {
        val binding = binding
        if (testReport != null) {
            testReport?.let { it ->
                it.data?.let {
                    // The solution-video control is made visible only when an English solution URL
                    // is present; it is never hidden here.
                    if (it.test_details.solution_url.english.isNotEmpty()) {
                        binding.solutionVideo.visibility = View.VISIBLE
                    }
                    // Total and obtained marks are shown as given in the report.
                    binding.scoreValue.text = it.total_marks
                    binding.obtainedMarks.text = it.marks
                    it.test_assets?.let {
                        it.checked_copy?.let {
                            if (it.isNotEmpty()) {
                                // Shows the download button only for a non-empty checked copy,
                                // matching the check in the click handler.
                                binding.checkedCopy.visibility = View.VISIBLE
                            }
                        }
                    }
                    // Each bar is the count's share of all questions, truncated to an int; for
                    // example 7 correct out of 30 gives 23.33, shown as 23.
                    val correctAnswer: Double = it.correct_count.toDouble()
                    // With zero total questions, 0 / 0.0 is NaN, which toInt() turns into 0.
                    val right = correctAnswer / it.total_questions.toDouble() * 100
                    binding.progressCorrect.progress = right.toInt()

                    val incorrectAnswer = it.incorrect_count.toDouble()
                    val wrong = incorrectAnswer / it.total_questions.toDouble() * 100
                    binding.progressIncorrect.progress = wrong.toInt()

                    val notAttempted = it.non_attempt.toDouble()
                    val left = notAttempted / it.total_questions.toDouble() * 100
                    binding.progressLeft.progress = left.toInt()

                    // The counts are Doubles, so the labels read like "7.0" rather than "7".
                    binding.correctTxtValue.text = correctAnswer.toString()
                    binding.incorrectTxtValue.text = incorrectAnswer.toString()
                    binding.leftTxtValue.text = notAttempted.toString()

                    // Picks the podium layout from the number of leaders: 0 hides all slots, 1 to
                    // 3 fill that many podium slots, and 4 or more fill all three and put the rest
                    // in the recycler.
                    when (it.top_ten_list.size) {
                        3 -> {
                            // Glide falls back to the launcher icon when a profile picture fails
                            // to load.
                            Glide.with(this).load(it.top_ten_list[0].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).into(binding.stImageFirst)
                            binding.stNameFirst.text = it.top_ten_list[0].name
                            binding.stMarksFirst.text = it.top_ten_list[0].marks
                            Glide.with(this).load(it.top_ten_list[1].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).into(binding.stImageSecond)
                            binding.stNameSecond.text = it.top_ten_list[1].name
                            binding.stMarksSecond.text = it.top_ten_list[1].marks
                            Glide.with(this).load(it.top_ten_list[2].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).into(binding.stImageThird)
                            binding.stNameThird.text = it.top_ten_list[2].name
                            binding.stMarksThird.text = it.top_ten_list[2].marks
                            // Exactly three leaders fit the podium, so the list below it is
                            // hidden.
                            binding.leaderBoardRecycler.visibility = GONE
                        }

                        2 -> {
                            Glide.with(this).load(it.top_ten_list[0].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).into(binding.stImageFirst)
                            binding.stNameFirst.text = it.top_ten_list[0].name
                            binding.stMarksFirst.text = it.top_ten_list[0].marks
                            Glide.with(this).load(it.top_ten_list[1].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).placeholder(R.mipmap.ic_launcher_app)
                                .error(R.mipmap.ic_launcher_app)
                                .into(binding.stImageSecond)
                            binding.stNameSecond.text = it.top_ten_list[1].name
                            binding.stMarksSecond.text = it.top_ten_list[1].marks
                            binding.leaderBoardRecycler.visibility = GONE
                            // INVISIBLE rather than GONE keeps the empty third slot's space, so
                            // the first two stay where they would be with three leaders.
                            binding.layout3.visibility = INVISIBLE
                        }
                        1 -> {
                            Glide.with(this).load(it.top_ten_list[0].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).into(binding.stImageFirst)
                            binding.stNameFirst.text = it.top_ten_list[0].name
                            binding.stMarksFirst.text = it.top_ten_list[0].marks
                            // Slots two and three keep their space but show nothing, so the single
                            // leader stays in its usual position.
                            binding.layout2.visibility = INVISIBLE
                            binding.layout3.visibility = INVISIBLE
                            binding.leaderBoardRecycler.visibility = GONE
                        }
                        0 -> {
                            // With no leaders, all slots are removed from the layout instead of
                            // left as blank space.
                            binding.layout1.visibility = GONE
                            binding.layout2.visibility = GONE
                            binding.layout3.visibility = GONE
                            binding.leaderBoardRecycler.visibility = GONE
                        }
                        // Four leaders fill the podium, and the fourth goes to the list below it.
                        4 -> {
                            Glide.with(this).load(it.top_ten_list[0].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).into(binding.stImageFirst)
                            Glide.with(this).load(it.top_ten_list[1].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).into(binding.stImageSecond)
                            Glide.with(this).load(it.top_ten_list[2].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).into(binding.stImageThird)
                            binding.stNameFirst.text = it.top_ten_list[0].name
                            binding.stMarksFirst.text = it.top_ten_list[0].marks
                            Glide.with(this).load(it.top_ten_list[1].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).into(binding.stImageSecond)
                            binding.stNameSecond.text = it.top_ten_list[1].name
                            binding.stMarksSecond.text = it.top_ten_list[1].marks
                            Glide.with(this).load(it.top_ten_list[2].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).into(binding.stImageThird)
                            binding.stNameThird.text = it.top_ten_list[2].name
                            binding.stMarksThird.text = it.top_ten_list[2].marks
                            // Made visible here because the smaller cases hide it.
                            binding.leaderBoardRecycler.visibility = VISIBLE
                            // Positions from index 3 to the end go to the list; with four leaders
                            // that is one row.
                            val list: MutableList<TopTenList> =
                                it.top_ten_list.subList(3, it.top_ten_list.size)
                            // A new adapter is created on every call, so redrawing replaces the
                            // rows rather than adding to them.
                            val adapter = LeaderBoardAdapter(requireContext())
                            binding.leaderBoardRecycler.adapter = adapter
                            adapter.submitList(list)
                        }
                        else -> {
                            Glide.with(this).load(it.top_ten_list[0].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).into(binding.stImageFirst)
                            Glide.with(this).load(it.top_ten_list[1].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).into(binding.stImageSecond)
                            Glide.with(this).load(it.top_ten_list[2].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).into(binding.stImageThird)
                            binding.stNameFirst.text = it.top_ten_list[0].name
                            binding.stMarksFirst.text = it.top_ten_list[0].marks
                            Glide.with(this).load(it.top_ten_list[1].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).into(binding.stImageSecond)
                            binding.stNameSecond.text = it.top_ten_list[1].name
                            binding.stMarksSecond.text = it.top_ten_list[1].marks
                            Glide.with(this).load(it.top_ten_list[2].profilePicture)
                                .apply(
                                    RequestOptions().error(R.mipmap.ic_launcher_app)
                                        .error(R.mipmap.ic_launcher_app)
                                ).into(binding.stImageThird)
                            binding.stNameThird.text = it.top_ten_list[2].name
                            binding.stMarksThird.text = it.top_ten_list[2].marks
                            binding.leaderBoardRecycler.visibility = VISIBLE
                            // subList(3, size) skips the three podium entries; with ten leaders
                            // the list gets indices 3 to 9.
                            val list: MutableList<TopTenList> =
                                it.top_ten_list.subList(3, it.top_ten_list.size)
                            val adapter = LeaderBoardAdapter(requireContext())
                            binding.leaderBoardRecycler.adapter = adapter
                            adapter.submitList(list)
                        }
                    }


                }
            }

        }
    }

    /**
     * Shows the error message as a toast when one is given; a null message shows nothing.
     */
    override fun ErrorCallBack(msg: String?, url: String?, s: String?) {
        msg?.let {
            requireActivity().toast(it)
        }
    }

    /**
     * Builds the Retrofit call that ApiCaller runs for the given URL.
     */
    override fun getAPIB(url: String?, data: String?, apiService: ApiService?): Call<String> {
        return when (url) {
            "https://api.learnportal.example/index.php/api/test/get_subjective_report" -> {
                // The request fields are the current user plus the test and course ids taken from
                // the Video argument.
                val SubjectiveReport = EncryptionData()
                SubjectiveReport.user_id = MyApp.userId
                SubjectiveReport.test_id = video.id
                SubjectiveReport.course_id = video.payloadData.course_id
                // The fields are sent as JSON encoded by EncryptionUtils.encrypt, not as separate
                // parameters.
                val json: String = Gson().toJson(SubjectiveReport)
                val base64: String = EncryptionUtils.encrypt(json)
                // apiService must be non-null here or the !! throws.
                apiService!!.getSubjectiveReport(base64)

            }
            else -> {
                null!!
            }
        }
    }

}
