/*
 * Shows one tile's paged list of course items in a RecyclerView and keeps each row's download,
 * watch-time and test state current. onCreate restores the constructor values from the arguments
 * and builds the ApiCaller and adapter. onViewCreated wires the views, loads page one through
 * freshData and adds a load-more listener that asks for the next page. ApiCaller calls getAPIB to
 * build the encrypted request for the current pageno, then SuccessCallBack or ErrorCallBack, which
 * merge the page into mainArrayList and hand it to the adapter. Local broadcasts, adapter
 * callbacks and onResume later swap single rows by cloning the Video and submitting a new copy of
 * the list.
 */
package app.courses.layer3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.courses.modal.Layer3Model
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.home.liveclasses.Datum
import com.myapp.android.model.Video
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.VideoTimeDurationTable
import com.myapp.android.table.VideosDownload
import com.myapp.android.utils.MyApp
import app.config.AppState
import app.util.AppUtils
import app.util.handleApiError
import app.util.EncryptionUtils
import app.util.addLoadMoreListener
import app.sync.ApiService
import app.sync.ApiCaller
import app.courses.ui.callbacks.VideosDownloadListener
import app.course.adapter.CourseContentAdapter
import app.livetest.VideoSelectListener
import app.data.dao.DownloadDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call

/**
 * The constructor values become fields that getAPIB sends in each request and that onCreate passes
 * to the adapter; subjectId and topicId can be overwritten later by getAPIB.
 */
class Layer3Fragment(
    private var isPurchase: String,
    private var revertAPI: String,
    private var subjectId: String,
    private var topicId: String,
    private var tilesItemid: String,
    private var tilesItemtype: String,
    private var mainCourseId: String,
    private var parentCourseId: String,
    private var isFree: Boolean,
) : Fragment(), VideosDownloadListener, VideoSelectListener, ApiCaller.ApiCallback {
    /** The system recreates the fragment through this one; onCreate takes its values back from the arguments. */
    constructor() : this("", "", "", "", "", "", "", "", false)

    /**
     * Runs for both constructors. The keys written here must match the ones onCreate reads back,
     * because each string is read there with !! and a missing key throws.
     */
    init {
        arguments = bundleOf(
            "is_purchase" to isPurchase, "revert_api" to revertAPI, "subject_id" to subjectId,
            "topic_id" to topicId, "tile_id" to tilesItemid, "tile_type" to tilesItemtype,
            "main_course_id" to mainCourseId, "parent_course_id" to parentCourseId, "is_free" to isFree
        )
    }

    private var progressBar: ProgressBar? = null
    private var noDataLayout: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: CourseContentAdapter? = null
    lateinit var descNotification: TextView
    private var apiCaller: ApiCaller? = null
    /**
     * Serves both as the request endpoint and as the tag that getAPIB, SuccessCallBack and
     * ErrorCallBack compare against, so that callbacks for other api types are ignored.
     */
    private val MASTER_DATA_URL = "https://api.learning.example/index.php/api/course/get_master_data"

    /**
     * Cached so that onCreateView hands back the same inflated view while this instance lives;
     * onDestroy clears it.
     */
    private var rootview: View? = null
    /**
     * 1-based page number sent in the request. Load-more raises it before calling, and a failed
     * later page lowers it again so the same page is asked for next time.
     */
    private var pageno = 1
    private val datumList: MutableList<Datum> = ArrayList()
    private var downloads: MutableList<VideosDownload> = arrayListOf()
    private var dura: List<VideoTimeDurationTable> = arrayListOf()
    /**
     * Gate that keeps one load-more request in flight. It is cleared just before the call and set
     * back to true in ErrorCallBack and after a response whose status is "true".
     */
    private var canMoreCall = true
    /**
     * All loaded pages in order. Adapter positions index into it, so every place that submits a
     * new list to the adapter also replaces this reference.
     */
    var mainArrayList: MutableList<Video> = mutableListOf()

    /**
     * Shared by every instance. onVideoSelected sets these, and onResume reads them once
     * AppState.testSubmitted is "true", then clears selectedVideo.
     */
    companion object {
        var selectedVideo: Video? = null
        var selectedPosition = 0
    }

    /**
     * Resets the paging state and loads page one. Without a network it only shows a toast and
     * leaves the current list and page untouched.
     */
    private fun freshData() {
        if (AppUtils.isNetworkAvailable(requireActivity())) {
            datumList.clear()
            mainArrayList = mutableListOf()
            pageno = 1
            AppUtils.showProgress(requireActivity())
            lifecycleScope.launch(Dispatchers.Main) {
                // For video tiles the user's stored download records are read on the IO
                // dispatcher, so that SuccessCallBack can mark finished downloads as 100 percent.
                if (tilesItemtype == "video") {
                    CoroutineScope(Dispatchers.IO).launch {
                        val videoDownloadDao: DownloadDao = MyAppRoom.getAppDatabase(requireContext()).getVideoDownloadDao()
                        downloads.addAll(videoDownloadDao.getAllVideos(MyApp.userId))
                    }
                }
                // Gives that database read a head start before the request goes out; the read
                // itself is not awaited.
                delay(400)
                apiCaller!!.callApi(MASTER_DATA_URL, "", false, false)
            }
        } else {
            AppUtils.showToast(
                context,
                requireActivity().resources.getString(R.string.no_internet_connection),
                1
            )
        }
    }

    /**
     * Handles the download-finished broadcast. Only result 1 with a resourceId that matches a
     * loaded row changes anything: that row becomes 100 percent and "Downloaded". Any other result
     * or unknown id is ignored.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val percent = intent.getIntExtra("result", -1)
            val id = intent.getStringExtra("resourceId")

            if (percent == 1 && id != null) {

                val index = mainArrayList.indexOfFirst { it.id == id }
                if (index >= 0) {
                    val old = mainArrayList[index]

                    // copy object
                    val updated = old.clone() as Video
                    updated.percentage = 100
                    updated.video_status = "Downloaded"

                    //  create new list
                    val newList = mainArrayList.toMutableList()
                    newList[index] = updated

                    adapter?.submitList(newList)

                    // The reference is replaced only after submitting, so mainArrayList keeps
                    // matching what the adapter shows.
                    mainArrayList = newList
                }
            }
        }
    }

    /**
     * Handles progress broadcasts for a running download. A broadcast without resourceId is
     * dropped; a missing percentage counts as 0.
     */
    private val progressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getStringExtra("resourceId") ?: return
            val progress = intent.getIntExtra("current_percentage", 0)
            val index = mainArrayList.indexOfFirst { it.id == id }
            if (index >= 0) {

                val old = mainArrayList[index]

                // copy object
                val updated = old.clone() as Video
                updated.percentage = progress
                updated.video_status = "Downloading Running"

                //  create new list
                val newList = mainArrayList.toMutableList()
                newList[index] = updated

                adapter?.submitList(newList)

                mainArrayList = newList
            }
        }
    }

    /**
     * Undoes the page increment made by load-more, so the next scroll asks for the same page
     * again; page 1 stays at 1. For example, a failing page 3 sets pageno back to 2, and the next
     * load-more requests 3 again.
     */
    override fun ErrorCallBack(jsonstring: String, apitype: String, typeApi: String) {
        if (apitype == MASTER_DATA_URL) {
            AppUtils.showToast(context, jsonstring, Toast.LENGTH_LONG)
            if (pageno > 1) {
                pageno--
            }
            canMoreCall = true
            progressBar!!.visibility = View.GONE
        }
    }


    /**
     * A status of "true" with a non-empty data.list appends the page. A missing list throws on !!,
     * and like any other exception here it is only printed. The finally block hides the progress
     * bar for every outcome.
     */
    override fun SuccessCallBack(jsonstring: JSONObject, apitype: String, typeApi: String, api: Boolean) {
        if (apitype == MASTER_DATA_URL) {
            try {
                val isSuccess = jsonstring.getString("status").equals("true")
                if (isSuccess) {
                    val dataObj = jsonstring.getJSONObject("data")
                    val listArray = dataObj.optJSONArray("list")!!
                    if (listArray.length() > 0) {
                        // The whole response is parsed again with Gson into Layer3Model to get
                        // typed Video objects; the raw JSONArray was only used to check that the
                        // list is not empty.
                        val pojo = Gson().fromJson(jsonstring.toString(), Layer3Model::class.java)
                        val list = pojo.getData()?.getVideoList()
                        if (list != null) {
                            // the first video with a negative remaining time is reset to "0"
                            val size = list.size
                            // Goes through the videos in order, turning null or empty
                            // remaining_time into "0" and stopping at the first negative one. For
                            // example, "", "120", "-5", "-9" end as "0", "120", "0", "-9". A
                            // non-numeric value throws NumberFormatException, which the outer
                            // catch prints.
                            var index = 0
                            var ob: Video? = null
                            while (index < size) {
                                val toLong = 0L
                                val element = list[index]
                                if (element.remaining_time.isNullOrEmpty()) {
                                    element.remaining_time = "0"
                                }
                                if (element.remaining_time!!.toLong() < toLong) {
                                    ob = element
                                    break
                                }
                                index++
                            }
                            ob?.remaining_time = "0"

                            // A row counts as downloaded when any stored record has the same video
                            // id and percentage 100.
                            if (downloads.isNotEmpty()) {
                                for (i in list.indices) {
                                    val model = list[i]
                                    val isFound = downloads.any { it.video_id == model.id && it.percentage == 100 }

                                    if (isFound) {
                                        list[i].percentage = 100
                                    }
                                }
                            }

                            if (dura.isNotEmpty()) {
                                val matchedDurations = dura.filter { timeModel ->
                                    list.any { it.id == timeModel.videoId }
                                }.toMutableList()
                                for (videoModel in list) {
                                    for (timeModel in matchedDurations) {
                                        if (timeModel.videoId.equals(videoModel.id)) {
                                            if (videoModel.remaining_time!!.toLong() > timeModel.videoremaningTime.toLong()) {
                                                videoModel.sendwatchtimeapi = "" + (videoModel.remaining_time!!.toLong() - timeModel.videoremaningTime.toLong())
                                                videoModel.remaining_time = timeModel.videoremaningTime
                                                videoModel.sendwatchtimeapi

                                            }
                                            continue
                                        }
                                        if (videoModel.remaining_time!!.toLong() < 0L) {
                                            videoModel.remaining_time = "0"
                                        }
                                    }
                                }
                            }

                            // Pages are appended, so mainArrayList grows across load-more calls
                            // and is cleared only by building a new list; freshData replaces
                            // it with a new empty list.
                            mainArrayList.addAll(list)
                            if (adapter != null) {

                                // On page 1 the adapter gets only this page, after its current
                                // list is cleared with null. Later pages submit a fresh copy of
                                // the whole accumulated list, so the adapter receives a new list
                                // object.
                                if (pageno == 1) {
                                    if (mainArrayList.isNotEmpty()) {
                                        if (noDataLayout!!.visibility == View.VISIBLE) {
                                            noDataLayout!!.visibility = View.GONE
                                            recyclerView!!.visibility = View.VISIBLE
                                        }
                                        adapter!!.submitList(null)
                                        adapter!!.submitList(list)
                                    } else {
                                        noDataLayout!!.visibility = View.VISIBLE
                                        recyclerView!!.visibility = View.GONE
                                    }
                                } else {
                                    adapter!!.submitList(mainArrayList.toMutableList())
                                }
                            }
                        }
                    }
                    // Reopens load-more after any response whose status is "true", even when its
                    // list was empty.
                    canMoreCall = true
                } else {
                    // On a failed later page the page number is rolled back, as in ErrorCallBack;
                    // on page 1 the no-data layout replaces the list.
                    if (pageno > 1) {
                        pageno--
                    } else {
                        noDataLayout!!.visibility = View.VISIBLE
                        recyclerView!!.visibility = View.GONE
                    }
                    // Only a non-empty auth_code is passed to handleApiError, together with the
                    // response message.
                    if (jsonstring.has("auth_code") && !jsonstring.getString("auth_code").isNullOrEmpty()) {
                        handleApiError(
                            requireContext(),
                            if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                            jsonstring.getString("message"),
                            false
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                progressBar!!.visibility = View.GONE
            }
        }
    }

    /**
     * The adapter reports a changed download status for one row. The position is used as an index
     * into mainArrayList, which matches the adapter rows because every submit also replaces
     * mainArrayList. Other tile types ignore it.
     */
    override fun onVideosDownloadAction(position: Int, video: VideosDownload) {

        if (tilesItemtype == "video") {
            // new list
            val newList = mainArrayList.toMutableList()
            // copy object
            val original = mainArrayList[position]
            val updated = original.clone() as Video
            updated.video_status = video.video_status
            // replace only this item
            newList[position] = updated
            //  submit to adapter
            adapter!!.submitList(newList)
            mainArrayList = newList
        }
    }

    /**
     * revertAPI must hold at least one '#'; the part after it picks which ids are sent as "0": "1"
     * zeroes subject, "2" zeroes topic, "3" zeroes both, anything else keeps both. For example,
     * "x#3" sends subject "0" and topic "0". The fields themselves are overwritten, so later pages
     * send the same zeros.
     */
    override fun getAPIB(apitype: String, typeApi: String, service: ApiService): Call<String>? {
        if (apitype == MASTER_DATA_URL) {
            val parts: List<String> = revertAPI.split("#")
            val call = parts[1]
            if (call.equals("1", ignoreCase = true)) {
                subjectId = "0"
            } else if (call.equals("2", ignoreCase = true)) {
                topicId = "0"
            } else if (call.equals("3", ignoreCase = true)) {
                subjectId = "0"
                topicId = "0"
            }
            val `is` = EncryptionData()
            `is`.tile_id = tilesItemid
            `is`.type = tilesItemtype
            `is`.revert_api = revertAPI
            `is`.course_id = mainCourseId
            // An empty parent course id falls back to the main course id.
            if (parentCourseId == "") {
                `is`.parent_id = mainCourseId
            } else {
                `is`.parent_id = parentCourseId
            }
            `is`.layer = "3"
            `is`.page = "" + pageno
            `is`.subject_id = subjectId
            `is`.topic_id = topicId
            // The request body is the Gson JSON of EncryptionData, encrypted by EncryptionUtils.
            // Any other api type gets null.
            return service.getMasterData(
                EncryptionUtils.encrypt(
                    Gson().toJson(`is`)
                )
            )
        }
        return null
    }

    /**
     * Reads back every value the init block stored, so an instance the system recreates with the
     * no-argument constructor ends up with the same fields. The fragment is handed to the adapter
     * twice; it implements both VideosDownloadListener and VideoSelectListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().apply {
            isPurchase = getString("is_purchase")!!
            revertAPI = getString("revert_api")!!
            subjectId = getString("subject_id")!!
            topicId = getString("topic_id")!!
            tilesItemid = getString("tile_id")!!
            tilesItemtype = getString("tile_type")!!
            mainCourseId = getString("main_course_id")!!
            parentCourseId = getString("parent_course_id")!!
            isFree = getBoolean("is_free")
        }
        apiCaller = ApiCaller(this, requireActivity())
        adapter = CourseContentAdapter(
            requireActivity(),
            isPurchase,
            mainCourseId,
            parentCourseId,
            this,
            this,
            "",
            isFree
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the view is asked for again while this instance lives, the cached view is returned
        // instead of inflating a new layout. onViewCreated still runs again, so the adapter is
        // reattached and freshData reloads page one.
        val rootView = if (rootview == null) {
            //Inflate the layout for this fragment
            val view = inflater.inflate(R.layout.fragment_dynamic, container, false)
            rootview = view
            view
        } else {
            rootview
        }
        return rootView
    }

    /**
     * Dropping the cache here lets the next instance inflate a fresh layout.
     */
    override fun onDestroy() {
        super.onDestroy()
        rootview = null
    }

    override fun onDestroyView() {
        // The RecyclerView lets go of the adapter here; onViewCreated sets it again, including on
        // a reused cached view.
        recyclerView!!.adapter = null
        if (tilesItemtype == "video") {
            // Registered in onViewCreated and removed here for video tiles only, matching the
            // registration condition.
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(downloadReceiver)
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(progressReceiver)
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Acts only when AppState.testSubmitted is "true" and clears that flag first, so each
     * submission is handled once. A test tile marks the selected row's state as "1". A video tile
     * lowers that row's remaining_time by AppState.watchedTime, for example 300 with 120 watched
     * gives "180", then resets watchedTime to 0.
     */
    override fun onResume() {
        super.onResume()
        if (AppState.testSubmitted.equals("true")) {
            AppState.testSubmitted = ""
            if (tilesItemtype == "test") {
                selectedVideo?.let { video ->
                    // new list
                    val newList = mainArrayList.toMutableList()
                    // copy object
                    val original = mainArrayList[selectedPosition]
                    val updated = original.clone() as Video
                    // update state
                    updated.state = "1"
                    //  replace item
                    newList[selectedPosition] = updated
                    //  submit to adapter
                    adapter!!.submitList(newList)
                    // update reference
                    mainArrayList = newList
                    selectedVideo = null
                }
            } else if (tilesItemtype == "video") {
                selectedVideo?.let { video ->
                    // new list
                    val newList = mainArrayList.toMutableList()
                    // copy object
                    val original = mainArrayList[selectedPosition]
                    val updated = original.clone() as Video
                    // update remaining_time
                    updated.remaining_time = (video.remaining_time!!.toLong() - AppState.watchedTime).toString()
                    AppState.watchedTime = 0L
                    //  replace item
                    newList[selectedPosition] = updated
                    //  submit to adapter
                    adapter!!.submitList(newList)
                    // update reference
                    mainArrayList = newList
                    selectedVideo = null
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Receivers are registered only for video tiles, the same condition onDestroyView uses
        // when unregistering them.
        if (tilesItemtype == "video") {
            // Registered once with the view and unregistered in onDestroyView.
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(downloadReceiver, IntentFilter("video_download_service_receiver"))
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(progressReceiver, IntentFilter("video_download_progress"))
        }
        try {
            recyclerView = view.findViewById<View>(R.id.liveclass) as RecyclerView
            noDataLayout = view.findViewById<View>(R.id.no_data_found_RL) as RelativeLayout
            progressBar = view.findViewById(R.id.idPBLoading)
            descNotification = view.findViewById(R.id.desc)
            descNotification.visibility = View.GONE
            recyclerView!!.adapter = adapter
            freshData()
            recyclerView!!.layoutManager = LinearLayoutManager(requireActivity())
            // A scroll to the end loads the next page only when no request is in flight and a
            // network is available; otherwise nothing happens and pageno stays the same.
            addLoadMoreListener(recyclerView!!, {
                if (canMoreCall) {
                    if (AppUtils.isNetworkAvailable(requireActivity())) {
                        canMoreCall = false
                        progressBar!!.visibility = View.VISIBLE
                        pageno++
                        apiCaller!!.callApi(MASTER_DATA_URL, "", false, false)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Records the row that onResume will update. "t" always records it, and "3" records it only
     * for video_type "0", "1" or "6". "st" with type "marks" records the video without its
     * position and navigates to the stepper screen with the video as JSON under "data". Other file
     * types are ignored.
     */
    override fun onVideoSelected(position: Int, video: Video, type: String) {
        when (video.file_type) {
            "t" -> {
                selectedVideo = video
                selectedPosition = position
            }

            "3" -> {
                if (video.video_type == "0" || video.video_type == "1" || video.video_type == "6") {
                    selectedVideo = video
                    selectedPosition = position
                }
            }

            "st" -> {
                if (type == "marks") {
                    selectedVideo = video
                    val bundle = Bundle()
                    bundle.putString("data", Gson().toJson(video))
                    findNavController()
                        .navigate(R.id.action_myAppSeconLayer_to_stepperFragment, bundle)
                }
            }
        }

    }
}
