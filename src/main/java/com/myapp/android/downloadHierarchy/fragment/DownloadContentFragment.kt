/*
 * Shows the current user's downloaded videos in a list and keeps a local copy, videoList, matching
 * what was last submitted to the adapter. onCreate loads the rows from the Room video download
 * table. onViewCreated builds the adapter and registers two local broadcast receivers, which
 * re-read single rows or the whole table as the download service reports progress and results. Row
 * actions from the adapter arrive through onDownloadAction: they delete files and rows, set
 * DownloadService.pendingAction for the running download, or start the service to resume. Every
 * list change builds a new list, submits it and then replaces videoList.
 */
package com.myapp.android.downloadHierarchy.fragment

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.dao.DownloadDaoImpl
import app.databinding.StorageDialogBinding
import app.databinding.FragmentDownloadSubjectBinding
import app.download.adapter.DownloadAdapter
import app.download.callback.VideoActionListener
import app.downloads.pdf.DismissClickListener
import app.util.AppUtils
import app.core.common.util.toast
import app.util.singleClick
import com.myapp.android.R
import com.myapp.android.downloadHierarchy.activity.DownloadhierarchyActivity
import com.myapp.android.downloadService.DownloadService
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.VideosDownload
import com.myapp.android.utils.MyApp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the adapter's VideoActionListener, so the adapter reports cancel, pause and resume taps
 * back here with the row position.
 */
class DownloadContentFragment: Fragment(),VideoActionListener {


    /**
     * Non-null only from onCreateView until onDestroyView sets it back to null; every binding!!
     * access relies on that window.
     */
    private var binding: FragmentDownloadSubjectBinding? = null
    /**
     * Replaced with a fresh inflation on each tap of the storage text, so it always refers to the
     * most recently opened dialog.
     */
    private var dialogBinding: StorageDialogBinding? = null
    /**
     * Kept in the same order as the adapter's rows, so a position from the adapter indexes it
     * directly; updates replace the whole list rather than changing it in place.
     */
    private var videoList = mutableListOf<VideosDownload>()
    private var topicId: String = ""
    private var topicName: String = ""
    private var subjectId: String = ""
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Read from the "is_nav" argument; when true, the title bar is hidden in onViewCreated.
     */
    private var isNav: Boolean = false
    private lateinit var downloadAdapter: DownloadAdapter


    companion object {
       const val INITIAL_INDEX = 0
    }

    /**
     * Reads the int extra "result", defaulting to -1, which falls to the else branch, and the
     * string extra "resourceId" that names the affected row.
     */
    private val videoDownloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val resultValue = intent.getIntExtra("result", -1)
            val resourcedId = intent.getStringExtra("resourceId")
            when (resultValue) {

                // Results 3 and 2021 both reload the whole table synchronously.
                3 -> {
                    reloadVideoList()
                }

                2021 -> {
                    reloadVideoList()
                }
                // For result 6 the row is looked up only while the list is empty; because
                // updateVideoInList replaces only a row that already exists, an empty list stays
                // empty and is submitted again.
                6 -> {
                    if (videoList.isEmpty()) {
                        requireContext()
                        val dao = MyAppRoom.getInstance().videoDownloadDao
                        val video = dao.getVideo(resourcedId, "0")

                        updateVideoInList(video)
                    }
                }

                -110 -> {
                    // A toast is followed by a full reload, so the row shows whatever state the
                    // download service left in the table.
                    requireContext().toast(
                        getString(R.string.internetissuedownloadnotcomplete)
                    )
                    reloadVideoList()
                }

                -111 -> {
                    requireContext().toast("Server issue please retry again")
                    reloadVideoList()
                }

                -101 -> {
                    // Uses the receiver's own context parameter and only shows a toast; the list
                    // is not reloaded.
                    context.toast(getString(R.string.retrydownload))
                }


                // Results 2 and 1 read the row for MyApp.userId on the IO dispatcher, then switch
                // back to Main because the adapter and videoList are only changed on the main
                // thread.
                2 -> {
                    lifecycleScope.launch(Dispatchers.IO) {
                        requireContext()
                        val dao = MyAppRoom.getInstance().videoDownloadDao
                        val video = dao.getVideoForUser(resourcedId, MyApp.userId)

                        withContext(Dispatchers.Main){
                        updateVideoInList(video)}

                    }
                }
                1 -> {
                    lifecycleScope.launch(Dispatchers.IO) {
                        requireContext()
                        val dao = MyAppRoom.getInstance().videoDownloadDao
                        val video = dao.getVideoForUser(resourcedId, MyApp.userId)
                        withContext(Dispatchers.Main){
                            updateVideoInList(video)}

                    }


                }
                else -> {

                }

            }
        }
    }








    /**
     * Runs the query on the calling thread; here that is the receiver's main-thread delivery. It
     * relies on downloadAdapter being initialized, which holds because the receivers are
     * registered only after the adapter is created.
     */
    private fun reloadVideoList() {
        requireContext()
        val dao = MyAppRoom.getInstance().videoDownloadDao
        val updatedVideos = dao.getAllVideos(MyApp.userId)

        // Both the adapter and videoList end up with the same fresh rows, so later position-based
        // actions match what is on screen.
        downloadAdapter.submitList(updatedVideos)
        videoList = updatedVideos.toMutableList()
    }

    /**
     * Fires for every progress broadcast; each one costs a single-row query on IO and a one-row
     * list replacement on Main.
     */
    private val percentageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val resultId = intent.getStringExtra("resourceId")
            lifecycleScope.launch(Dispatchers.IO) {

                requireContext()
                val dao = MyAppRoom.getInstance().videoDownloadDao
                // Looks the row up with "0" as the second key, not MyApp.userId as the result
                // receiver does for results 1 and 2.
                val video = dao.getVideo(resultId, "0")

                withContext(Dispatchers.Main){ updateVideoInList(video)}
            }
        }
    }

    /**
     * Accessing it before onViewCreated assigns downloadAdapter throws
     * UninitializedPropertyAccessException, because the property is lateinit.
     */
    fun getDownloadAdapter() =downloadAdapter

    /**
     * Replaces the first row whose video_id matches, then submits the copy. For example, [A, B, C]
     * with an updated B becomes [A, B', C]; an unknown id resubmits the same contents unchanged.
     */
    private fun updateVideoInList(updatedVideo: VideosDownload?) {

        // A null row or a null id returns before anything is submitted; past this check,
        // updatedVideo is smart-cast to non-null.
        if (updatedVideo?.video_id == null) return
        // Create a new mutable copy of videoList
        val newList = videoList.toMutableList()

        // Find the video with the same video_id and update it
        newList.indexOfFirst { it.video_id == updatedVideo.video_id }.let { index ->
            if (index >= 0) {
                // Swaps in the whole object, so every field of the row, not only its progress,
                // takes the database values.
                newList[index] = updatedVideo
            }
        }

        // The new list is submitted before videoList is reassigned, so both hold the same list
        // object afterwards.
        getDownloadAdapter().submitList(newList)

        // Update local list reference too
        videoList = newList
    }


    /**
     * Arguments are optional; a missing key keeps the default of false or an empty string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            isNav = requireArguments().getBoolean("is_nav", false)
            topicId = requireArguments().getString("topic_id", "")
            subjectId = requireArguments().getString("subject_id", "")
            topicName = requireArguments().getString("topic_name", "")
        }
        // Both branches load every row stored for MyApp.userId into videoList. The list is filled
        // once per fragment instance, not once per view.
        if (topicId.isNotEmpty() && subjectId.isNotEmpty()){

        requireContext()
        val dao = MyAppRoom.getInstance().videoDownloadDao

            val list =  dao.getAllVideos(MyApp.userId)

            videoList.addAll(list)
        }else{
            requireContext()
            val dao = MyAppRoom.getInstance().videoDownloadDao
            val list = dao.getAllVideos(MyApp.userId)
            videoList.addAll(list)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent, and ignores the container
        // argument.
        binding = FragmentDownloadSubjectBinding.inflate(layoutInflater)
        return binding!!.rootLayout


    }

    /**
     * The receivers are registered with the view, so they are unregistered here along with it,
     * and no broadcast reaches a binding that is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the list view before the binding is released.
        binding!!.subjectListView.adapter = null
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(videoDownloadReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(percentageReceiver)
        binding = null
        viewCache.clear()
    }

    /**
     * Clearing the list here, and not in onDestroyView, keeps the rows loaded in onCreate if the
     * view is destroyed and recreated while the fragment lives.
     */
    override fun onDestroy() {
        super.onDestroy()
       videoList.clear()
    }

    /**
     * The steps run in this order because the adapter must exist before the receivers are
     * registered and before getDownloadAdapter is used. A new adapter is built each time the view
     * is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            // An empty topic name, whether the argument was missing or blank, falls back to the
            // generic downloads title.
            if (topicName.isEmpty()){
                binding!!.toolbarTitle.text = resources.getString(R.string.my_downloads)
            }
            else {
                binding!!.toolbarTitle.text = topicName
            }
        if (isNav) {
            binding!!.titleLayout.visibility = View.GONE
        }
        // Always shown, whatever the arguments say; tapping it opens the storage dialog below.
        binding!!.storageText.visibility= View.VISIBLE

            // Passes this fragment as the listener, so the adapter's row actions come back to
            // onDownloadAction.
            downloadAdapter = DownloadAdapter(requireActivity(),this)

        binding!!.subjectListView.adapter = getDownloadAdapter()

        // Registered once with the view and removed in onDestroyView; the list and adapter are
        // updated only while these receivers are registered.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(videoDownloadReceiver, IntentFilter("video_download_service_receiver"))

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(percentageReceiver, IntentFilter("video_download_progress"))

        // Taps within 500 ms of each other count once. Back is forwarded only when the host is
        // DownloadhierarchyActivity; in any other host the tap does nothing.
        binding!!.backButton.singleClick(500L) {
            if (requireActivity() is DownloadhierarchyActivity){
                (requireActivity() as DownloadhierarchyActivity)!!.onBackPressed()
            }
        }
        // Builds and shows the dialog before computing any figures, so an exception in the figures
        // leaves the dialog open with only part of its text set.
        binding!!.storageText.singleClick {
            val context: Context = requireActivity()

            try {
                dialogBinding = StorageDialogBinding.inflate(LayoutInflater.from(context))
                val dialog = Dialog(context, R.style.ThemeTransparent)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                dialog.setContentView(dialogBinding!!.root)
                if (!dialog.isShowing) {
                    dialog.show()
                }

                // Free and total space come from the file system holding the app's external files
                // directory.
                val freeSpace = File(requireActivity().getExternalFilesDir(null).toString()).getFreeSpace()
                val totalSpace = File(requireActivity().getExternalFilesDir(null).toString()).getTotalSpace()

                requireContext()
                val dao = MyAppRoom.getInstance().videoDownloadDao
                // Called without a user id, so the used figure adds up the stored sizes of every
                // row this query returns.
                val video = dao.getAllVideos()

                var downloadusedPercentage = 0L
                if (video.isNotEmpty()) {
                    for (e in video) {
                        // A null size throws here; the catch below prints the exception and leaves
                        // the dialog partly filled.
                        downloadusedPercentage += e.toal_downloadlocale!!
                    }
                    dialogBinding!!.usedStorage.text = getString(R.string.downloadvideoused) + " :\n" +
                            AppUtils.formatSize(downloadusedPercentage)
                } else {
                    dialogBinding!!.usedStorage.text = getString(R.string.downloadvideoused) + " \n " +
                            AppUtils.formatSize(0L)
                }
                // Multiplies before dividing in Long to keep integer precision and avoid overflow.
                // For example, 2 GiB used of 64 GiB is 214748364800 / 68719476736 = 3, truncated
                // to 3 %. A total of 0 throws ArithmeticException, which the catch below handles.
                dialogBinding!!.progressBar.progress =
                    ((downloadusedPercentage * 100) / totalSpace).toInt()
                dialogBinding!!.totalPercentage.text =
                    ((downloadusedPercentage * 100) / totalSpace).toInt()
                        .toString() + " %"
                dialogBinding!!.available.text = getString(R.string.availablestorage) + " \n " +
                        AppUtils.formatSize(freeSpace) + "/" +
                        AppUtils.formatSize(totalSpace)
                dialogBinding!!.description.text = getString(R.string.downloadcontentupto) + "\n " +
                        AppUtils.formatSize(freeSpace) + " " +
                        getString(R.string.atatime)
                // The confirm button gets a listener built from this dialog, with the same 500 ms
                // single-tap guard as the back button.
                dialogBinding!!.confirmButton.singleClick(500L, DismissClickListener(dialog))
            } catch (ex: Exception) {
                // Any failure while filling the dialog is only printed; no error is shown to the
                // user.
                ex.printStackTrace()
            }
        }

        }

    /**
     * A non-empty list is resubmitted on every resume; an empty one only shows the no-data layout
     * and submits nothing.
     */
    override fun onResume() {
        super.onResume()
        if (videoList.isNotEmpty()) {
            getDownloadAdapter().submitList(videoList)
        } else {
            binding!!.noData.noDataLayout.visibility = View.VISIBLE
        }

    }

    /**
     * Re-reads the row from the table for MyApp.userId, using an empty id when video is null, so
     * the branches below act on stored state rather than the adapter's copy. Actions other than
     * CANCEL, PAUSE and RESUME are ignored.
     */
    override fun onDownloadAction(position: Int, video: VideosDownload?, action: String) {
        requireContext()
        val dao = MyAppRoom.getInstance().videoDownloadDao

        val resourceId = video?.video_id ?: ""
        val downloadedVideo = dao.getVideoForUser(resourceId, MyApp.userId)


        when (action) {
            "CANCEL" -> {

                // A finished download has its .Videos and .processing files deleted, then its row,
                // then its list entry. A null row makes this test false, and the next test's !!
                // then throws NullPointerException.
                if (downloadedVideo?.percentage == 100 ) {
                    //file delete
                    val videoFile = File(
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath +
                                "/.Videos/" + downloadedVideo.video_history + ".mp4"
                    )
                    val videoFile2 = File(
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath +
                                "/.processing/" + downloadedVideo.video_history + ".mp4"
                    )

                    // Either file may be missing, so each one is checked before it is deleted.
                    if (videoFile2.exists()) {
                        videoFile2.delete()
                    }

                    if (videoFile.exists()) {
                        videoFile.delete()
                    }
                    //Delete from db
                    requireContext()
                    (MyAppRoom.getInstance().videoDownloadDao as DownloadDaoImpl)
                        .deleteVideo(downloadedVideo.video_id, MyApp.userId)

                    // removeAt throws IndexOutOfBoundsException if position is not a valid index
                    // into videoList, after the files and row are already gone.
                    val updatedList = videoList.toMutableList().apply {
                        removeAt(position)
                    }

                    getDownloadAdapter().submitList(updatedList)
                    videoList = updatedList
                } else if (downloadedVideo!!.video_status == "Downloading Pause") {


                    // video file delete
                    val videoFile = File(
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath +
                                "/.Videos/" + downloadedVideo.video_history + ".mp4"
                    )
                    // A paused download gets the same cleanup as a finished one: both files, the
                    // row, and the list entry at position.
                    val videoFile2 = File(
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath +
                                "/.processing/" + downloadedVideo.video_history + ".mp4"
                    )

                    if (videoFile2.exists()) {
                        videoFile2.delete()
                    }

                    if (videoFile.exists()) {
                        videoFile.delete()
                    }

                    //Delete from db
                    requireContext()
                    (MyAppRoom.getInstance().videoDownloadDao as DownloadDaoImpl)
                        .deleteVideo(downloadedVideo.video_id, MyApp.userId)

                    val updatedList = videoList.toMutableList().apply {
                        removeAt(position)
                    }

                    getDownloadAdapter().submitList(updatedList)
                    videoList = updatedList
                } else if (DownloadService.currentVideoId == downloadedVideo.video_id) {

                    // The running download is not removed here: no file, row or list entry is
                    // touched. Only the "cancel" flag is set on DownloadService.
                    try {
                        // cancel
                        DownloadService.pendingAction = "cancel"

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // video file delete
                    val videoFile = File(
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath +
                                "/.Videos/" + video!!.video_history + ".mp4"
                    )
                    // A row that is neither finished, paused nor running is deleted the same way.
                    // The .Videos file name comes from the adapter's video object, and the
                    // .processing name comes from the stored row.
                    val videoFile2 = File(
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath +
                                "/.processing/" + downloadedVideo.video_history + ".mp4"
                    )

                    if (videoFile2.exists()) {
                        videoFile2.delete()
                    }

                    if (videoFile.exists()) {
                        videoFile.delete()
                    }

                    requireContext()
                    // All rows are read again before this row is deleted, so position indexes the
                    // same order the table had when the list was shown.
                    val list =
                        (MyAppRoom.getInstance().videoDownloadDao as DownloadDaoImpl).getAllVideos(MyApp.userId)
                            .toMutableList()

                    //Delete from db
                    requireContext()
                    (MyAppRoom.getInstance().videoDownloadDao as DownloadDaoImpl)
                        .deleteVideo(downloadedVideo.video_id, MyApp.userId)

                    // Removes the tapped row from the fresh list; for example, a three-row list
                    // with position 1 submits two rows. That list then replaces videoList.
                    list.removeAt(position)

                    getDownloadAdapter().submitList(list)
                    videoList = list
                }
            }



            "PAUSE" -> {
                // Pause applies only to the download DownloadService is running now; any other row
                // is left alone.
                if (DownloadService.currentVideoId == downloadedVideo?.video_id) {
                    val progress= downloadedVideo?.percentage!!
                    // A download still at 0 % is not paused.
                    if(progress>0){
                        DownloadService.pendingAction = "pause"
                    }
                }


            }

            "RESUME" -> {
                // A missing row makes RESUME do nothing.
                downloadedVideo?.let {
                    val url = it.mp4_download_url
                    val downloaded = it.toal_downloadlocale

                    // Zero stored bytes means starting over: the row is set to running at 0 % and
                    // the service gets resume_status false. Otherwise the stored percentage is
                    // kept and resume_status is true.
                    if (downloaded == 0L) {
                        requireContext()
                        val dao = MyAppRoom.getInstance().videoDownloadDao as DownloadDaoImpl

                        dao.updateVideoStatus(
                            it.video_id,
                            "0",
                            "Downloading Running",
                            0
                        )
                        // Changes the stored row object to match the new status and puts it in
                        // place of the list entry with the same id, so the row shows running
                        // before the service reports.
                        if (downloadedVideo.video_id != null) {
                            val updatedVideoList = videoList.toMutableList().apply {
                                for (i in indices) {
                                    if (this[i].video_id == downloadedVideo.video_id) {
                                        downloadedVideo.video_status =
                                            "Downloading Running"
                                        downloadedVideo.percentage =
                                            0
                                        this[i] = downloadedVideo
                                        break
                                    }
                                }
                            }

                            getDownloadAdapter().submitList(updatedVideoList)
                            videoList = updatedVideoList
                        }

                        // The extras tell the service the URL, row id, file path, name and token;
                        // only this fresh start also sends a "status" extra.
                        val serviceIntent = Intent(requireContext(), DownloadService::class.java).apply {
                                    putExtra("resume_status", false)
                                    putExtra("urlpath", url)
                                    putExtra("download_service_id", it.video_id)
                                    putExtra("filepath", it.video_name)
                                    putExtra("status", "Downloading Running")
                                    putExtra("name", it.video_history)
                                    putExtra("token", it.video_token)
                                }
                        // On API 26 and later the service is started with startForegroundService,
                        // which Android requires for starting a service that may run in the
                        // background; the service must then call startForeground.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            requireContext().startForegroundService(serviceIntent)
                        } else {
                            requireContext().startService(serviceIntent)
                        }




                    } else {


                        // Resuming keeps the row's stored percentage, both in the table and in the
                        // list, so progress continues from where it stopped.
                        downloadedVideo.let {
                            requireContext()
                            (MyAppRoom.getInstance().videoDownloadDao as DownloadDaoImpl)
                                .updateVideoStatus(
                                    it.video_id,
                                    "0",
                                    "Downloading Running",
                                    it.percentage
                                )
                            if (downloadedVideo.video_id != null) {
                                val updatedVideoList = videoList.toMutableList().apply {
                                    for (i in indices) {
                                        if (this[i].video_id == downloadedVideo.video_id) {
                                            downloadedVideo.video_status =
                                                "Downloading Running"
                                            downloadedVideo.percentage =
                                                downloadedVideo.percentage
                                            this[i] = downloadedVideo
                                            break
                                        }
                                    }
                                }

                                getDownloadAdapter().submitList(updatedVideoList)
                                videoList = updatedVideoList
                            }
                            // Same extras as the fresh start except "status", with resume_status
                            // true.
                            val serviceIntent = Intent(requireContext(), DownloadService::class.java).apply {
                                    putExtra("resume_status", true)
                                    putExtra("urlpath", url)
                                    putExtra("download_service_id", it.video_id)
                                    putExtra("filepath", it.video_name)
                                    putExtra("name", it.video_history)
                                    putExtra("token", it.video_token)
                                }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                requireContext().startForegroundService(serviceIntent)
                            } else {
                                requireContext().startService(serviceIntent)
                            }

                            }

                    }
                }
            }

        }
    }

    }
