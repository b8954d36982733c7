/*
 * Shows one folder of a course as a paged list of items, each of which can be a subfolder, a test
 * or a video, and keeps each item's download progress and remaining watch time up to date.
 * onCreate reads the folder and course ids from the arguments. The first onViewCreated builds the
 * adapter, registers two local broadcast receivers, loads the user's stored downloads and watch
 * times on the IO dispatcher, and asks for page 1 after a 400 ms delay. ApiCaller calls back into
 * getAPIB to build each request from the current page and ids, then delivers the reply to
 * SuccessCallBack or ErrorCallBack, which merge it into the videos list. Every later change
 * replaces videos with a copy whose changed entry is a clone, then hands it to the adapter with
 * submitList. The companion fields remember which item was opened, so onResume can update that
 * item when the user comes back.
 */
package com.myapp.android.courses.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.addLoadMoreListener
import app.util.handleApiError
import app.util.singleClick
import com.myapp.android.utils.isNullOrEmptyWithNullString
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.courses.modal.Layer3Model
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.Video
import com.myapp.android.model.courses.Lists
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.VideoTimeDurationTable
import com.myapp.android.table.VideosDownload
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import app.sync.ApiCaller
import app.sync.ApiService
import app.util.AppUtils
import app.util.EncryptionUtils
import app.courses.ui.callbacks.VideosDownloadListener
import app.course.adapter.CourseContentAdapter
import app.livetest.VideoSelectListener
import app.config.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import org.json.JSONArray
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

/**
 * The fragment passes itself to ApiCaller as the callback for network replies, and to the adapter
 * as both the item-selection listener and the download-action listener.
 */
class FolderFragment : Fragment(), ApiCaller.ApiCallback, VideosDownloadListener, VideoSelectListener {


    private lateinit var folderRecycler: RecyclerView
    private lateinit var iv_back: ImageView
    private var noDataLayout: RelativeLayout? = null
    /**
     * These values come from the navigation arguments in onCreate. onVideoSelected passes them on
     * unchanged, apart from folder_id, when it opens a subfolder.
     */
    private var skipFlag: String? = null
    private var folderId: String? = null
    private var tileId: String? = null
    private var courseName: String? = null
    private lateinit var mainCourseId: String
    private lateinit var parentCourseId: String
    /**
     * Pages are numbered from 1. Only the reply for page 1 decides whether the empty-state layout
     * is shown.
     */
    private var page = 1
    private val lists = ArrayList<Lists>()
    /**
     * Filled once from Room on a background coroutine. SuccessCallBack reads it to mark items
     * whose stored download has reached 100 percent.
     */
    private val downloads: ArrayList<VideosDownload> = java.util.ArrayList<VideosDownload>()


    /**
     * Stored remaining watch times for the current course. SuccessCallBack compares them with the
     * server's values for each item.
     */
    private var timeDurations: ArrayList<VideoTimeDurationTable> =
        ArrayList<VideoTimeDurationTable>()
    /**
     * Set by onVideoSelected from the opened item's payload. onResume and onVideosDownloadAction
     * act only when it is "test" or "video".
     */
    private var tileType: String = ""
    private var hasMorePages = true
    private var revertApi: String? = null
    private var subjectId: String? = null

    private var topicId: String? = null

    private lateinit var myAppLayer3Adapter : CourseContentAdapter
    /**
     * Holds the items of every page loaded so far, in order. Positions in this list are the
     * adapter positions used by onResume and onVideosDownloadAction.
     */
    private var videos: MutableList<Video> = ArrayList()
    private var progressBar: ProgressBar? = null
    private lateinit var networkCall: ApiCaller
    /**
     * Kept across view recreation, so onCreateView returns the same view tree after back
     * navigation. Because of this, the isInitialized check in onViewCreated skips the one-time
     * setup.
     */
    private var cachedView: View? = null

    /**
     * Handles "video_download_progress" broadcasts. For example, resourceId "42" with
     * current_percentage 37 gives the item whose id is "42" the percentage 37 and the status
     * "Downloading Running". A broadcast with no resourceId, or with an id not in the list,
     * changes nothing. A missing percentage is read as 0.
     */
    private val progressReceiver = object : BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onReceive(context: Context, intent: Intent) {
            val resourceId = intent.getStringExtra("resourceId")
            val progress = intent.getIntExtra("current_percentage", 0)
            resourceId?.let {
                val updatedList = videos.toMutableList()

                val index = updatedList.indices.firstOrNull { updatedList[it].id == resourceId }
                index?.let { pos ->
                    updatedList[pos] = updatedList[pos].clone() as Video

                    updatedList[pos].percentage = progress
                    updatedList[pos].video_status = "Downloading Running"

                    myAppLayer3Adapter.submitList(updatedList)
                    videos = updatedList
                }
            }
        }
    }


    /**
     * Handles "video_download_service_receiver" broadcasts. Only result 1 counts as a finished
     * download; a missing result extra is read as -1 and ignored. The matching item is set to 100
     * percent with the status "Downloaded".
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onReceive(context: Context, intent: Intent) {
            val result = intent.getIntExtra("result", -1)
            val resourceId = intent.getStringExtra("resourceId")

            if (result == 1 && resourceId != null) {
                val updatedList = videos.toMutableList()

                val index = updatedList.indices.firstOrNull { updatedList[it].id == resourceId }
                index?.let { pos ->
                    updatedList[pos] = updatedList[pos].clone() as Video
                    updatedList[pos].percentage = 100
                    updatedList[pos].video_status = "Downloaded"
                    myAppLayer3Adapter.submitList(updatedList)
                    videos = updatedList
                }
            }
        }
    }

    /**
     * These fields belong to the class, not to one instance. A nested FolderFragment opened for a
     * subfolder therefore overwrites the same opened item and position.
     */
    companion object{
         var currentVideo: Video? = null
         var currentVideoPosition:Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ApiCaller receives this fragment before the argument fields are set. Those fields are
        // read later, when getAPIB builds a request.
        networkCall = ApiCaller(this, requireContext())
        if (arguments != null) {
            // Each default applies only when the key is missing. An empty parent id means "no
            // parent": courseKey and getAPIB then use the main course id in its place.
            skipFlag = requireArguments().getString("isSkip", "0")
            folderId = requireArguments().getString("folder_id", "")
            tileId = requireArguments().getString("tile_id", "")
            courseName = requireArguments().getString("course_name", requireActivity().resources.getString(R.string.mycourse))
            mainCourseId = requireArguments().getString("course_id_main", "").toString()
            parentCourseId = requireArguments().getString("course_parent_id", "").toString()
            revertApi = requireArguments().getString("revert_api", "0")

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated only the first time. Later calls return the cached tree.
        if(cachedView==null) {
            cachedView = inflater.inflate(R.layout.fragment_folder, container, false)
        }
        return cachedView
    }


    @SuppressLint("InvalidSetHasStableIds", "NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        folderRecycler = view.findViewById(R.id.folder)
        iv_back = view.findViewById(R.id.iv_back)
        val toolbarTitleTV: TextView = view.findViewById<TextView>(R.id.toolbarTitleTV)
        noDataLayout =view.findViewById(R.id.no_data_found_RL)
        progressBar = view.findViewById(R.id.idPBLoading)


        // This block runs once per fragment instance, on the first onViewCreated. A view recreated
        // from cachedView keeps its adapter, receivers and loaded data.
        if(!::myAppLayer3Adapter.isInitialized) {
            myAppLayer3Adapter =
                CourseContentAdapter(requireActivity(), CourseDetailsFragment.purchased, mainCourseId,
                    parentCourseId,this,this, folderId?:"",false)
            folderRecycler.adapter = myAppLayer3Adapter
            // Progress and completion broadcasts are received from here until onDestroy, once
            // each, as the receivers are registered once with the adapter they update.
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(downloadReceiver, IntentFilter("video_download_service_receiver"))
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(progressReceiver, IntentFilter("video_download_progress"))

            // Load the locally stored downloads and watch times of this course
            lifecycleScope.launch(Dispatchers.IO) {
                // Worked example: parent "" and main "12" give "12_12", while parent "5" and main
                // "12" give "5_12". The split("_")[1] below yields "12" in both cases, as long as
                // the ids contain no underscore.
                val courseKey = if (getParentCourseId() == "")
                    getMainCourseId() + "_" + getMainCourseId()
                else
                    getParentCourseId() + "_" + getMainCourseId()
                // The read is cancelled when this fragment is destroyed.
                requireContext()
                // Fetches every download stored for MyApp.userId, across all courses. The match by
                // video id happens later, in SuccessCallBack.
                val downloadList = MyAppRoom.getDatabase().videoDownloadDao.getAllVideos(MyApp.userId)
                downloads.addAll(downloadList)
                requireContext()
                val timeList = MyAppRoom.getDatabase().noteDao
                    .getByUserAndCourse(MyApp.userId, courseKey.split("_")[1])
                timeDurations.addAll(timeList)
            }

        AppUtils.showProgress(requireActivity())
            // The TimerTask runs on the Timer's own thread, so the first callApi starts off the
            // main thread, 400 ms after scheduling.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    networkCall.callApi("https://api.courses.example/index.php/api/course/get_master_data","",false,false)
                }
            },400)
        }



        // The cast requires the host activity to be a SubCatActivity.
        courseName?.let {
            (requireActivity() as SubCatActivity).setToolbarTitle(it)
        }

        // This runs on every view creation, including when the cached view and adapter are reused.
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        folderRecycler.layoutManager = linearLayoutManager
        // Loads the next page when the list is scrolled to its end
        addLoadMoreListener(folderRecycler, {
            // hasMorePages doubles as an in-flight guard. It is cleared before the request and set
            // again when the reply or its failure arrives, so repeated scroll-end events send no
            // more than one request at a time.
            if (hasMorePages) {
                if (AppUtils.isNetworkAvailable(requireActivity())) {
                    hasMorePages = false
                    progressBar!!.setVisibility(View.VISIBLE)
                    // The page number goes up before the call because getAPIB reads it when
                    // building the request. A failed response steps it back down.
                    page++
                    networkCall.callApi("https://api.courses.example/index.php/api/course/get_master_data","",false,false) }
            }
        })


        // navigateUp returns to the previous destination. For a nested folder, that is the parent
        // FolderFragment.
        iv_back.singleClick(500L) {
            Navigation.findNavController(it).navigateUp()
        }
        val size = lists.size


    }

    /**
     * The view tree is kept in cachedView, so nothing is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The receivers are registered with the first view and unregistered here.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The adapter is detached only when the fragment itself is destroyed, not when its view
        // is.
        folderRecycler.adapter=null

        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(
            downloadReceiver
        )
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(
            progressReceiver
        )
    }


    override fun onResume() {
        super.onResume()
        // The flag is cleared before the item is updated, so one submitted test or finished
        // playback is applied once.
        if (AppState.testSubmitted == "true") {
            AppState.testSubmitted = ""
            if (tileType == "test") {
                if (currentVideo != null) {
                    val updatedList = videos.toMutableList()

                    // currentVideoPosition is the adapter index that onVideoSelected recorded when
                    // the item was opened.
                    val index = currentVideoPosition
                    index.let { pos ->
                        updatedList[pos] = videos[pos].clone() as Video
                        // State "1" marks the test as submitted in the copy handed to the adapter.
                        updatedList[pos].state = "1"
                        myAppLayer3Adapter.submitList(updatedList)
                        videos = updatedList
                        currentVideo = null
                    }
                }
            } else if (tileType == "video") {
                if (currentVideo != null) {
                    val updatedList = videos.toMutableList()

                    val index = currentVideoPosition
                    index.let { pos ->
                        updatedList[pos] = videos[pos].clone() as Video
                        // Worked example: remaining_time "300" with watchedTime 120 becomes "180".
                        // watchedTime is then reset to 0, so the next return starts from 0.
                        updatedList[pos].remaining_time =
                            (currentVideo!!.remaining_time.toLong() -
                                    AppState.watchedTime).toString()
                        AppState.watchedTime = 0L
                        myAppLayer3Adapter.submitList(updatedList)
                        videos = updatedList
                        currentVideo = null
                    }
                }
            }
        }
    }

    /**
     * Only "folder" and "st" items navigate from here. "3" and "t" items just record the opened
     * item, its position and its tile type for onResume, and any other file_type is ignored.
     */
    override fun onVideoSelected(index: Int, video: Video, from: String) {
        when(video.file_type){
            "folder"-> {
                val bundle = Bundle()
                bundle.putString("course_id_main", getMainCourseId())
                bundle.putString("course_parent_id", getParentCourseId())
                // The subfolder opens in a new FolderFragment with the same course arguments, but
                // with the selected item's id as folder_id. Any navigation exception is dropped.
                bundle.putString("folder_id",video.id)
                bundle.putString("revert_api",revertApi)
                bundle.putString("tile_id",tileId)
                bundle.putString("isSkip",skipFlag)
                bundle.putString("course_name",courseName)
                try {
                    androidx.navigation.fragment.NavHostFragment.findNavController(this)
                        .navigate(R.id.action_folderFragment_self, bundle)
                } catch (e: Exception) {
                }
            }
            "st" ->{
                // "st" items open the stepper only when the selection comes from "marks". The
                // whole item is passed to it as JSON under "data".
                if (from == "marks"){
                    currentVideo=video
                    val bundle2 = Bundle()
                    bundle2.putString("data", Gson().toJson(video))
                    androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.action_folderFragment_to_stepperFragment, bundle2)
                }
            }
            "3" ->{
                // Only video_type "6", "0" and "1" record the opened item. Other types leave the
                // previous values in place.
                when(video.video_type){
                    "6" ->{
                        currentVideo=video
                        tileType = video.payloadData.tile_type
                        currentVideoPosition = index
                    }

                    "0" ->{

                        currentVideo=video
                        tileType = video.payloadData.tile_type
                        currentVideoPosition = index

                    }
                    "1" ->{
                        currentVideo= video
                        tileType = video.payloadData.tile_type
                        currentVideoPosition = index

                    }
                }
            }
            "t" ->{
                currentVideo=video
                tileType = video.payloadData.tile_type
                currentVideoPosition = index
            }

        }

    }

    /**
     * The adapter reports a download action with its position. The item's status is copied from
     * the download only while the last opened tile was a video.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onVideosDownloadAction(position: Int, download: VideosDownload) {
        if (tileType == "video") {
            val updatedList = videos.toMutableList()

            val index = position
            index.let { pos ->
                updatedList[pos] = videos[pos].clone() as Video
                updatedList[pos].video_status = download.video_status
                myAppLayer3Adapter.submitList(updatedList)
                videos = updatedList
            }
        }
    }

    fun getParentCourseId(): String {
        return parentCourseId
    }


    /**
     * Handles replies to the master-data request. When status is "true" and the list is not empty,
     * it parses the whole response into Layer3Model, fixes remaining times, applies stored
     * downloads and watch times, then appends the items and submits them to the adapter. Any other
     * status steps the page back, or shows the empty state on page 1.
     */
    override fun SuccessCallBack(jsonstring: JSONObject, apitype: String, typeApi: String, b: Boolean) {
        if (apitype == "https://api.courses.example/index.php/api/course/get_master_data") {
            try {
                if (jsonstring.getString("status") == "true") {

                    val json = jsonstring.getJSONObject("data")
                    val jsonArray: JSONArray = json.optJSONArray("list")!!
                    if (jsonArray.length() > 0) {
                        val gson = Gson()
                        // The raw "list" array is used only to test for emptiness. The items
                        // themselves come from Layer3Model's data.videoList.
                        val pojo = gson.fromJson(jsonstring.toString() ,Layer3Model::class.java)

                        val data = pojo.getData()
                        data?.let {
                            val totalList  = it.videoList

                            totalList?.let {
                                // As a side effect, the search sets any null or empty
                                // remaining_time it passes to "0". It stops at the first negative
                                // value, and that one item is then reset to "0".
                                val negativeTimeVideo = it.find { it?.remaining_time.isNullOrEmpty().let { is_empty ->
                                    if(is_empty) it?.remaining_time="0"
                                    it?.remaining_time!!.toLong().let { time ->
                                        if(time<0){
                                            true
                                        }
                                        else
                                            false
                                    }
                                } }
                                negativeTimeVideo?.remaining_time="0"
                                if(downloads.isNotEmpty()) {
                                    for (video in totalList) {
                                        // An item counts as downloaded only when a stored download
                                        // has the same id and a percentage of exactly 100.
                                        if (downloads.any({ it.video_id == video?.id && it.percentage == 100 }))
                                            video?.percentage = 100
                                    }
                                }

                                if(timeDurations.isNotEmpty()){
                                    // The local records are first narrowed to those whose videoId
                                    // appears on this page.
                                    val map= timeDurations.filter { video-> totalList.any { video!!.videoId==it.id } }
                                    for( video in totalList!!){
                                        for(time in map){
                                            if(time!!.videoId==video!!.id){
                                                // Worked example: server 600 and local 450 give
                                                // sendwatchtimeapi "150" and remaining_time "450".
                                                // When the local value is equal or larger, the
                                                // server value is kept.
                                                if(video.remaining_time!!.toLong()>time.videoremaningTime!!.toLong()){
                                                    video.sendwatchtimeapi="${video.remaining_time!!.toLong()-time.videoremaningTime!!.toLong()}"
                                                    video.remaining_time=time.videoremaningTime
                                                }
                                                continue
                                            }
                                            else{
                                                // For records that belong to other items, a negative
                                                // remaining_time on this item is reset to "0".
                                                if(video.remaining_time != null){
                                                    if(video.remaining_time!!.toLong()<0){
                                                        video.remaining_time="0"
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // videos keeps growing across pages. Page 1 submits just this
                                // page's items, and later pages submit a fresh copy of everything
                                // loaded so far.
                                videos.addAll(totalList)
                                if (page == 1) {
                                    if (videos.isNotEmpty()) {
                                        if (noDataLayout!!.visibility == View.VISIBLE) {
                                            noDataLayout!!.visibility = View.GONE
                                            folderRecycler.visibility = View.VISIBLE
                                        }
                                        myAppLayer3Adapter.submitList(totalList)
                                    } else {
                                        noDataLayout!!.visibility = View.VISIBLE
                                        folderRecycler.visibility = View.GONE
                                    }
                                } else {
                                    val updatedList = ArrayList<Video>()
                                    updatedList.addAll(videos)
                                    myAppLayer3Adapter.submitList(updatedList)
                                }
                            }

                        }

                    }

                    // Any reply with status "true" re-opens paging, including one whose list is
                    // empty.
                    hasMorePages = true
                } else {
                    if (page > 1) {
                        // Stepping back lets the next scroll to the end request the same page
                        // again.
                        page--
                        hasMorePages = true
                    } else {
                        noDataLayout!!.visibility = View.VISIBLE
                        folderRecycler.visibility = View.GONE
                    }
                    // A non-blank auth_code is passed to handleApiError together with the server message.
                    if (jsonstring.has("auth_code")) if (!isNullOrEmptyWithNullString(jsonstring.getString("auth_code"))) handleApiError(
                        context,
                        if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                        jsonstring.getString("message"),
                        false
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finally {
                // This runs after success, failure and parse errors alike, so the paging spinner
                // never stays visible.
                progressBar!!.visibility = View.GONE
            }
        }
    }

    /**
     * jsonstring holds the error text, which is shown as a long toast. As in SuccessCallBack, the
     * page is stepped back so the same page can be requested again.
     */
    override fun ErrorCallBack(jsonstring: String, apitype: String, typeApi: String) {
        if (apitype == "https://api.courses.example/index.php/api/course/get_master_data") {
            AppUtils.showToast(context, jsonstring, Toast.LENGTH_LONG)
            progressBar?.visibility = View.GONE
            if (page > 1) {
                page--
                hasMorePages = true
            }
        }
    }

    /**
     * ApiCaller calls this to build the request, so the page value is read when the call is made,
     * after the increment in the scroll listener. The fields are put into EncryptionData,
     * serialized with Gson, encrypted by EncryptionUtils and sent as one string. Any other URL
     * gets an empty payload.
     */
    override fun getAPIB(url: String?, timeType: String?, apiService: ApiService): Call<String> {

        return when (url) {
            "https://api.courses.example/index.php/api/course/get_master_data" -> {

                // Subject and topic are always sent as "0" for a folder request.
                subjectId = "0"
                topicId = "0"
                val encryptionData = EncryptionData()
                encryptionData.tile_id = tileId
                encryptionData.folder_id = folderId
                encryptionData.type = "folder"
                encryptionData.revert_api = revertApi
                encryptionData.course_id = getMainCourseId()
                encryptionData.api_version = "1"
                // With no parent course, the main course id is sent as parent_id as well.
                if (getParentCourseId() == "") {
                    encryptionData.parent_id = getMainCourseId()
                } else {
                    encryptionData.parent_id = getParentCourseId()
                }
                encryptionData.layer = "3"
                encryptionData.page = "" + page
                encryptionData.subject_id = subjectId
                encryptionData.topic_id = topicId
                val encryptionData1: String = EncryptionUtils.encrypt(Gson().toJson(encryptionData))
                apiService.getMasterData(encryptionData1)
            }

            else ->                 apiService.getMasterData("")

        }
    }

    fun getMainCourseId(): String {
        return mainCourseId
    }


}
