/*
 * Shows the signed-in user's downloaded video subjects. onCreate loads the rows from the Room
 * download DAO into `downloads`, which belongs to the fragment rather than its view. onViewCreated
 * hands that list to a SubjectAdapter, or shows the empty-state layout when the list is empty.
 * onDestroyView releases the adapter and the binding, and onDestroy clears the list. The back icon
 * calls the host activity's back handling, with taps debounced.
 */
package com.myapp.android.downloadHierarchy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.util.singleClick
import com.myapp.android.R
import com.myapp.android.downloadHierarchy.activity.DownloadhierarchyActivity
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.VideosDownload
import com.myapp.android.utils.MyApp
import app.data.dao.DownloadDao
import app.data.dao.DownloadDaoImpl
import app.databinding.FragmentDownloadSubjectBinding
import app.download.adapter.SubjectAdapter

/**
 * Minimum gap in milliseconds between accepted taps on the back icon, passed to singleClick.
 */
private const val DEBOUNCE_DELAY_MS = 500L
class DownloadSubjectFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so the `!!` reads below are only valid
     * between those two callbacks.
     */
    var binding: FragmentDownloadSubjectBinding? = null
    private var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Lives as long as the fragment instance, so a view recreated from the back stack reuses the
     * rows already loaded.
     */
    private val downloads = mutableListOf<VideosDownload>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An empty result leaves the list empty, so a later onCreate on the same instance queries
        // again.
        if (downloads.isEmpty()) {
            // Throws IllegalStateException if the fragment is not attached, before any database
            // work starts.
            requireContext()
            val dao: DownloadDao = MyAppRoom.getInstance().videoDownloadDao
            // Results come back synchronously on the calling thread. The cast throws
            // ClassCastException if videoDownloadDao returns another DownloadDAO implementation.
            val dbResults = (dao as DownloadDaoImpl).getAllVideoSubject(MyApp.userId)
            downloads.addAll(dbResults)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDownloadSubjectBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        downloads.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before the binding is dropped, so the list view stops holding it.
        binding!!.subjectListView?.adapter = null
        binding = null
        viewCache.clear()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.llTitle.visibility = View.VISIBLE
        // Adapter setup
        val adapter = SubjectAdapter(requireContext())
        binding!!.subjectListView.adapter = adapter
        if (downloads.isNotEmpty()) {
            // Hands the fragment's own list instance to the adapter.
            adapter.submitList(downloads)
        } else {
            // Empty state: shows the no-downloads message instead of an empty list.
            binding!!.noData.descriptionText.setText(resources.getString(R.string.no_downloaded_item_found))
            binding!!.noData.noDataLayout.visibility = View.VISIBLE

        }

        // Throws ClassCastException if the host activity is not a DownloadhierarchyActivity.
        binding!!.ivBack.singleClick(DEBOUNCE_DELAY_MS) {
            (requireActivity() as DownloadhierarchyActivity).onBackPressed()
        }

    }
}
