/*
 * Lists the current user's downloaded videos and lets the user cancel, pause or resume each one.
 * The list shows either all of them, or one subject and topic when both ids arrive in the
 * arguments. onCreate loads videoList from the download DAO, and onViewCreated hands it to
 * DownloadAdapter and registers two local broadcast receivers, which onDestroyView removes. Every
 * later update builds a new list, submits it and then stores it, so videoList holds what the
 * adapter last received. Cancel and pause of the service's current video go through
 * DownloadService.pendingAction, while resume starts DownloadService with the row's fields as
 * extras.
 */
package com.myapp.android.downloadHierarchy.fragment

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
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.extensions.database.getDaoInstanceDownload
import app.databinding.FragmentDownloadSubjectBinding
import app.download.adapter.DownloadAdapter
import app.download.callback.VideoActionListener
import app.util.AppUtils
import app.core.common.util.toast
import app.util.singleClick
import com.myapp.android.R
import com.myapp.android.downloadService.DownloadService
import com.myapp.android.pdfvideodownload.activity.TopicPdfContentActivity
import com.myapp.android.table.VideosDownload
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Passed to DownloadAdapter as its VideoActionListener in onViewCreated, so row actions arrive in
 * onDownloadAction.
 */
class DownloadVideoPdfContentFragment : Fragment(), VideoActionListener {
    /**
     * Non-null only from onCreateView until onDestroyView sets it back to null, so the binding!!
     * uses below depend on running inside that window.
     */
    private var binding: FragmentDownloadSubjectBinding? = null
    /**
     * Assigned in onViewCreated before the receivers are registered and before refreshList runs.
     * Both receivers and onDownloadAction submit to it, so none of them may run earlier.
     */
    lateinit var downloadVideoAdapter: DownloadAdapter

    /**
     * Filled once in onCreate with addAll and cleared in onDestroy. Between those, each update
     * replaces the reference with a fresh list instead of editing the one the adapter already
     * holds.
     */
    var videoList: MutableList<VideosDownload> = ArrayList()
    /**
     * Read from the "topic_id" argument. Only when both topicId and subjectId are non-empty do
     * reloads use getVideosBySubjectTopic. For example, subjectId "s1" with topicId "" still loads
     * all videos.
     */
    var topicId: String = ""
    var subjectId: String = ""

    /**
     * Handles "video_download_service_receiver" broadcasts. The int extra "result" picks the
     * branch, and "resourceId" is the id used to look up the affected row.
     */
    private val videoDownloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without "result" yields -1, which matches no branch below, so it changes
            // nothing.
            val message = intent.getIntExtra("result", -1)
            val resourceId = intent.getStringExtra("resourceId")
            when (message) {
                // Reads the stored row on the IO dispatcher, then replaces the list entry whose
                // video_id matches. If no entry matches, the unchanged copy is still submitted and
                // stored.
                1 -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        val downloadDao = getDaoInstanceDownload()
                        val modelList = downloadDao.getVideoForUser(resourceId, MyApp.userId)
                        if (modelList?.video_id != null) {
                            // The copy, the submit and the reassignment run together on the main
                            // thread, so the copy starts from the latest list and videoList always
                            // equals what the adapter was last given. Working on a copy keeps the
                            // list handed to the adapter earlier from being changed in place.
                            withContext(Dispatchers.Main) {
                                val modelList2= videoList.toMutableList()
                                for ((index, model) in modelList2.withIndex()) {
                                    if (model.video_id.equals(modelList.video_id)) {
                                        modelList2[index] = modelList
                                        break
                                    }
                                }
                                downloadVideoAdapter.submitList(modelList2)
                                videoList = modelList2
                            }
                        }
                    }
                }

                // Handled exactly like result 1: one entry is swapped for the freshly read row,
                // and every other entry is kept as it was.
                2 -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        val downloadDao = getDaoInstanceDownload()
                        val modelList = downloadDao.getVideoForUser(resourceId, MyApp.userId)
                        if (modelList?.video_id != null) {
                            withContext(Dispatchers.Main) {
                                val modelList2= videoList.toMutableList()
                                for ((index, model) in modelList2.withIndex()) {
                                    if (model.video_id.equals(modelList.video_id)) {
                                        modelList2[index] = modelList
                                        break
                                    }
                                }
                                downloadVideoAdapter.submitList(modelList2)
                                videoList = modelList2
                            }
                        }
                    }
                }

                -110 -> {
                    // After the toast, the whole list is reloaded from the DAO, filtered or not.
                    // This replaces any row state kept only in memory with what is stored.
                    requireContext().toast(getString(R.string.internetissuedownloadnotcomplete))
                    val isFilterApplied = subjectId.isNotEmpty() && topicId.isNotEmpty()
                    if (isFilterApplied) {
                        val filterList = getDaoInstanceDownload().getVideosBySubjectTopic(MyApp.userId, subjectId, topicId)
                        downloadVideoAdapter.submitList(filterList)
                        videoList= filterList
                    } else {
                        val list = getDaoInstanceDownload().getAllVideos(MyApp.userId)
                        downloadVideoAdapter.submitList(list)
                        videoList = list
                    }
                }
                -111 -> {
                    // Same reload as the -110 branch, with a different message shown first.
                    requireContext().toast(getString(R.string.serverissueretry))
                    val isFilterApplied = subjectId.isNotEmpty() && topicId.isNotEmpty()
                    if (isFilterApplied) {
                        val filterList = getDaoInstanceDownload().getVideosBySubjectTopic(MyApp.userId, subjectId, topicId)
                        downloadVideoAdapter.submitList(filterList)
                        videoList= filterList

                    } else {
                        val list = getDaoInstanceDownload().getAllVideos(MyApp.userId)
                        downloadVideoAdapter.submitList(list)
                        videoList = list
                    }
                }
                -101 -> {
                    // Only shows a message. The list and adapter are left unchanged; context here
                    // is the receiver's own parameter, not the fragment's.
                    context.toast(getString(R.string.retrydownload))
                }
                // Silent full reload from the DAO, using the same subject/topic rule as onCreate.
                2021 -> {
                    val isFilterApplied = subjectId.isNotEmpty() && topicId.isNotEmpty()
                    if (isFilterApplied) {
                        val filterList = getDaoInstanceDownload().getVideosBySubjectTopic(MyApp.userId, subjectId, topicId)
                        downloadVideoAdapter.submitList(filterList)
                        videoList= filterList

                    } else {
                        val list = getDaoInstanceDownload().getAllVideos(MyApp.userId)
                        downloadVideoAdapter.submitList(list)
                        videoList= list
                    }
                }
                // Same silent full reload as result 2021.
                3 -> {
                    val isFilterApplied = subjectId.isNotEmpty() && topicId.isNotEmpty()
                    if (isFilterApplied) {
                        val filterList = getDaoInstanceDownload().getVideosBySubjectTopic(MyApp.userId, subjectId, topicId)
                        downloadVideoAdapter.submitList(filterList)
                        videoList= filterList

                    } else {
                        val list = getDaoInstanceDownload().getAllVideos(MyApp.userId)
                        downloadVideoAdapter.submitList(list)
                        videoList= list
                    }
                }
                // Unlike results 1 and 2, this branch reads the row on the calling thread with
                // getVideo(resourceId, "0"). It is skipped entirely while the list is empty, so
                // there is no entry to replace then.
                6 -> {
                    if (videoList.isNotEmpty()) {
                        val modelList =
                            getDaoInstanceDownload().getVideo(resourceId, "0")
                        if (modelList.video_id != null) {
                            val modelList2= videoList.toMutableList()
                            for ((index, model) in modelList2.withIndex()) {
                                if (model.video_id.equals(modelList.video_id)) {
                                    modelList2[index] = modelList
                                    break
                                }
                            }
                            downloadVideoAdapter.submitList(modelList2)
                            videoList = modelList2
                        }
                    }

                }
            }
        }
    }
    /**
     * Handles "video_download_progress" broadcasts using only the "resourceId" extra. It rereads
     * that row on IO, then swaps it into a copy of the list on the main thread, the same way
     * result 1 does, so the row shows the stored values.
     */
    private val percentageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val resourceId = intent.getStringExtra("resourceId")
            CoroutineScope(Dispatchers.IO).launch {
                val downloadDao = getDaoInstanceDownload()
                val modelList = downloadDao.getVideo(resourceId, "0")
                if (modelList?.video_id != null) {
                    withContext(Dispatchers.Main) {
                        val modelList2=videoList.toMutableList()
                        for ((index, model) in modelList2.withIndex()) {
                            if (model.video_id.equals(modelList.video_id)) {
                                modelList2[index] = modelList
                                break
                            }
                        }
                        downloadVideoAdapter.submitList(modelList2)
                        videoList = modelList2
                    }
                }
            }
        }
    }
    /**
     * Makes the list visible and submits videoList when it has entries; otherwise it shows the
     * no-data layout. Callers after a delete use it to switch to the empty state once the last row
     * is gone.
     */
    fun refreshList() {
        if (videoList.isNotEmpty()) {
            binding!!.subjectListView.visibility = View.VISIBLE
            downloadVideoAdapter.submitList(videoList)
        } else {
            binding!!.noData.noDataLayout.visibility = View.VISIBLE
        }
    }
    /**
     * Does nothing but show a toast when there is no network. Otherwise it rereads the row by the
     * model's video_id, or by "" when model is null, so each decision uses the stored percentage
     * and status rather than the adapter's copy.
     */
    override fun onDownloadAction(position: Int, model: VideosDownload?, action: String) {
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            requireActivity().toast(getString(R.string.no_internet_connection))
        } else {
            val resultant = getDaoInstanceDownload()
                .getVideoForUser(model?.video_id ?: "", MyApp.userId)
            when (action) {
                "CANCEL" -> {
                    // A finished download (percentage 100) is removed right away. Its two files
                    // are deleted, its row is deleted, and it is dropped from a copy of the list
                    // at the tapped position.
                    if (resultant?.percentage == 100) {
                        var path =
                            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath
                        // Both paths sit in the app's external Pictures directory. For example,
                        // video_history "abc" gives ".../.Videos/abc.mp4" and
                        // ".../.processing/abc.mp4".
                        var dir = File("$path/.Videos/" + resultant.video_history + ".mp4")
                        val dir2 = File(
                            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath +
                                    "/.processing/" + resultant.video_history + ".mp4"
                        )
                        if (dir2.exists())
                            dir2.delete()
                        if (dir.exists())
                            dir.delete()
                        getDaoInstanceDownload().deleteVideo(resultant.video_id, MyApp.userId)
                        val list = videoList.toMutableList()
                        // position indexes videoList, which works because videoList is the list
                        // last submitted, so its order matches the rows on screen.
                        list.removeAt(position)
                        downloadVideoAdapter.submitList(list)
                        videoList=list
                        // Submits the same list again and shows the no-data layout if this removal
                        // emptied it.
                        refreshList()
                    } else {
                        // A paused download gets the same cleanup as a finished one, since no
                        // transfer is running for it.
                        if (resultant!!.video_status == "Downloading Pause") {
                            val path =
                                requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath
                            val dir = File("$path/.Videos/" + resultant.video_history + ".mp4")
                            val dir2 = File(
                                requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath +
                                        "/.processing/" + resultant.video_history + ".mp4"
                            )
                            if (dir2.exists())
                                dir2.delete()
                            if (dir.exists())
                                dir.delete()
                            getDaoInstanceDownload()
                                .deleteVideo(resultant.video_id, MyApp.userId)

                            val list = videoList.toMutableList()
                            list.removeAt(position)
                            downloadVideoAdapter.submitList(list)
                            videoList=list
                            refreshList()
                        } else {
                            // The running download is not touched here. The service is only asked
                            // to cancel through pendingAction, and the row and files are left to
                            // it.
                            if (DownloadService.currentVideoId==resultant?.video_id) {
                                try {
                                    DownloadService.pendingAction= "cancel"
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // Neither finished, paused, nor the service's current video:
                                // delete its files, then rebuild the list from the DAO and remove
                                // the row at position.
                                val path =
                                    requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath
                                val dir = File("$path/.Videos/" + model!!.video_history + ".mp4")
                                val dir2 = File(
                                    requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath +
                                            "/.processing/" + resultant.video_history + ".mp4"
                                )
                                if (dir2.exists())
                                    dir2.delete()
                                if (dir.exists())
                                    dir.delete()
                                // The list is fetched before deleteVideo, so it still contains the
                                // row and position still points at it when removeAt runs.
                                val isFilterApplied = subjectId.isNotEmpty() && topicId.isNotEmpty()
                                if (isFilterApplied) {
                                    val list =
                                        getDaoInstanceDownload().getVideosBySubjectTopic(MyApp.userId, subjectId, topicId)
                                    getDaoInstanceDownload()
                                        .deleteVideo(resultant.video_id, MyApp.userId)

                                    list.removeAt(position)
                                    downloadVideoAdapter.submitList(list)
                                    videoList= list
                                    refreshList()
                                } else {
                                    val list = getDaoInstanceDownload().getAllVideos(MyApp.userId)
                                    getDaoInstanceDownload()
                                        .deleteVideo(resultant.video_id, MyApp.userId)

                                    list.removeAt(position)
                                    downloadVideoAdapter.submitList(list)
                                    videoList= list
                                    refreshList()
                                }
                            }
                        }

                    }
                }
                "PAUSE" -> {
                    // Pause is forwarded only for the video the service is downloading now, and
                    // only once its stored percentage is above 0. Any other case is ignored
                    // without a message.
                    if(DownloadService.currentVideoId==resultant?.video_id)
                    {
                        if (resultant?.percentage!! > 0) {
                            DownloadService.pendingAction= "pause"
                        }
                    }
                }
                "RESUME" -> {
                    // A row that no longer exists in the DAO makes resume do nothing.
                    if (resultant != null) {
                        val fileUrl = resultant.mp4_download_url
                        val toalDownloadlocale = resultant.toal_downloadlocale
                        // A null or non-zero toal_downloadlocale resumes with the stored
                        // percentage and resume_status true. A value of 0 restarts at percentage 0
                        // with resume_status false. For example, a row at 40 percent with
                        // toal_downloadlocale 0 goes back to 0.
                        if (toalDownloadlocale == null || toalDownloadlocale != 0L) {
                            // The stored status is set to running before the service starts, so
                            // any broadcast-driven reread of this row already shows it as running.
                            getDaoInstanceDownload()
                                .updateVideoStatus(resultant.video_id, "0", "Downloading Running", resultant.percentage)
                            if (resultant.video_id != null) {
                                val list = videoList.toMutableList()
                                for ((index, model) in list.withIndex()) {
                                    if (model.video_id.equals(resultant.video_id)) {
                                        resultant.video_status = "Downloading Running"
                                        resultant.percentage = resultant.percentage
                                        list[index] = resultant
                                        break
                                    }
                                }
                                downloadVideoAdapter.submitList(list)
                                videoList= list
                            }
                            // These extra keys are what DownloadService receives. From Android O
                            // (API 26) on, the service is started with startForegroundService,
                            // which that platform version requires for a service that will run in
                            // the foreground.
                            val intent = Intent(requireContext(), DownloadService::class.java)
                            intent.putExtra("resume_status", true)
                            intent.putExtra("urlpath", fileUrl)
                            intent.putExtra("download_service_id", resultant.video_id)
                            intent.putExtra("filepath", resultant.video_name)
                            intent.putExtra("name", resultant.video_history)
                            intent.putExtra("token", resultant.video_token)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                requireContext().startForegroundService(intent)
                            } else {
                                requireContext().startService(intent)
                            }
                        } else {
                            // Same steps as the branch above, but the stored and shown percentage
                            // are reset to 0.
                            getDaoInstanceDownload()
                                .updateVideoStatus(resultant.video_id, "0", "Downloading Running",0)
                            if (resultant.video_id != null) {
                                val list = videoList.toMutableList()
                                for ((index, model) in list.withIndex()) {
                                    if (model.video_id.equals(resultant.video_id)) {
                                        resultant.video_status = "Downloading Running"
                                        resultant.percentage = 0
                                        list[index] = resultant
                                        break
                                    }
                                }
                                downloadVideoAdapter.submitList(list)
                                videoList= list
                            }
                            // Unlike the resume intent, this one also carries "status" and sets
                            // resume_status to false.
                            val intent = Intent(requireContext(), DownloadService::class.java)
                            intent.putExtra("resume_status", false)
                            intent.putExtra("urlpath", fileUrl)
                            intent.putExtra("download_service_id", resultant.video_id)
                            intent.putExtra("filepath", resultant.video_name)
                            intent.putExtra("status", "Downloading Running")
                            intent.putExtra("name", resultant.video_history)
                            intent.putExtra("token", resultant.video_token)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                requireContext().startForegroundService(intent)
                            } else {
                                requireContext().startService(intent)
                            }

                        }
                    }

                }
            }
        }
    }

    /**
     * Loads the initial list before any view exists, so refreshList in onViewCreated has data to
     * show. Without arguments both ids stay "" and all of the user's videos load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            topicId = requireArguments().getString("topic_id","")
            subjectId = requireArguments().getString("subject_id","")
            // The topic name is read, but its value is not kept.
            requireArguments().getString("topic_name","")
        }
        val isFilterApplied = subjectId.isNotEmpty() && topicId.isNotEmpty()
        if (isFilterApplied) {
            val filterList = getDaoInstanceDownload().getVideosBySubjectTopic(MyApp.userId, subjectId, topicId)
            videoList.addAll(filterList)
        } else {
            val list = getDaoInstanceDownload().getAllVideos(MyApp.userId)
            videoList.addAll(list)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is returned without being attached to container, and the fragment keeps the
        // binding until onDestroyView.
        binding = FragmentDownloadSubjectBinding.inflate(layoutInflater)
        return binding!!.rootLayout
    }

    /**
     * Clearing here happens after onDestroyView has unregistered the receivers, so no broadcast
     * can replace the list afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoList.clear()
    }

    /**
     * Detaching the adapter and unregistering both receivers must come before binding is set to
     * null. A broadcast arriving later would otherwise submit to an adapter whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.subjectListView.adapter = null
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(videoDownloadReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(percentageReceiver)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title bar of the shared layout is hidden for this screen.
        binding!!.titleLayout.visibility = View.GONE
        // The adapter must exist before the receivers registered here can submit to it.
        downloadVideoAdapter = DownloadAdapter(requireActivity(), this)
        binding!!.subjectListView.adapter = downloadVideoAdapter
        // Registered once with the view and matched by the removal in onDestroyView.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(videoDownloadReceiver,
            IntentFilter("video_download_service_receiver")
        )
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(percentageReceiver,
            IntentFilter("video_download_progress")
        )
        // Shows the list loaded in onCreate, or the no-data layout when it is empty.
        refreshList()

        // The host is cast to TopicPdfContentActivity, so any other host activity makes this click
        // throw a ClassCastException.
        binding!!.backButton.singleClick(500L) {
            (requireActivity() as TopicPdfContentActivity).onBackPressed()
        }

    }
}
