/*
 * Shows the downloaded topics of one subject, chosen by the "subject_id" and "subject_name"
 * fragment arguments. onCreate reads both arguments and then loads the rows for the user and
 * subject into `topicDownloads`. onViewCreated passes those rows and the subject id to a
 * TopicAdapter, and shows the subject name as the toolbar title. It reuses the subject screen's
 * binding, but it has no empty-state branch. When arguments are missing, no query runs and the
 * adapter receives an empty list.
 */
package com.myapp.android.downloadHierarchy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.util.singleClick
import com.myapp.android.downloadHierarchy.activity.DownloadhierarchyActivity
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.VideosDownload
import com.myapp.android.utils.MyApp
import app.data.dao.DownloadDao
import app.data.dao.DownloadDaoImpl
import app.databinding.FragmentDownloadSubjectBinding
import app.download.adapter.TopicAdapter

private const val DEBOUNCE_DELAY_MS = 500L

class DownloadTopicFragment : Fragment() {
    /**
     * Only valid between onCreateView and onDestroyView, which the `!!` accesses depend on.
     */
    var binding: FragmentDownloadSubjectBinding? = null
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Kept on the fragment, so a recreated view reuses the loaded topics. onDestroy empties it.
     */
    private val topicDownloads = mutableListOf<VideosDownload>()

    /**
     * Stays "" when the argument is absent, which leaves the toolbar title blank.
     */
    private var subjectName: String = ""
    private var subjectId: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // A missing key yields "", which is then passed as the subject filter to the query.
            subjectId = requireArguments().getString("subject_id", "")
            subjectName = requireArguments().getString("subject_name", "")
            if (topicDownloads.isEmpty()) {
                requireContext()
                val dao: DownloadDao = MyAppRoom.getInstance().videoDownloadDao
                // Runs on the calling thread and throws ClassCastException if the DAO is not a
                // DownloadDaoImpl.
                val dbResults = (dao as DownloadDaoImpl).getAllVideoTopicId(MyApp.userId, subjectId)
                topicDownloads.addAll(dbResults)

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDownloadSubjectBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        topicDownloads.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the adapter first, because the binding is gone after the next line.
        binding!!.subjectListView.adapter = null
        binding = null
        viewCache.clear()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TopicAdapter(requireContext(), subjectId)
        binding!!.subjectListView.adapter = adapter
        // The list is submitted even when empty.
        adapter.submitList(topicDownloads)
        binding!!.toolbarTitle.text = subjectName
        // Back taps inside the debounce window are ignored. The cast fails under any other host
        // activity.
        binding!!.ivBack.singleClick(DEBOUNCE_DELAY_MS) {
            (requireActivity() as DownloadhierarchyActivity).onBackPressed()
        }

    }
}
