/*
 * Shows the current user's downloaded PDFs, one row per subject, in a PdfListAdapter list, or a
 * no-data message when there are none. Rows are read from Room in onCreate into a field that
 * outlives the view, so a recreated view reuses them without a new query. onDestroy clears the
 * field, so the next instance reads again. binding exists only between onCreateView and
 * onDestroyView.
 */
package app.downloads.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentDownloadSubjectBinding
import pdf.download.ui.PdfListAdapter
import app.util.singleClick
import com.myapp.android.R
import com.myapp.android.downloadHierarchy.activity.DownloadhierarchyActivity
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.PDFdownloadTable
import com.myapp.android.utils.MyApp

class DownloadedPdfFragment : Fragment() {

    private var binding: FragmentDownloadSubjectBinding? = null
    private val downloadedItems = ArrayList<PDFdownloadTable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (downloadedItems.isEmpty()) {
            requireContext()
            // one row per subject downloaded by the current user
            val queryArrayList = MyAppRoom.getInstance().pdfDownloadDao.getDownloadsGroupedBySubject(MyApp.userId)
            downloadedItems.addAll(queryArrayList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDownloadSubjectBinding.inflate(layoutInflater)
        return binding!!.root
    }
    override fun onDestroy() {
        super.onDestroy()
        downloadedItems.clear()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before binding is dropped, so the RecyclerView no longer holds
        // it once the view is gone.
        binding!!.subjectListView.adapter = null
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.llTitle.visibility = View.GONE
        val mAdapter = PdfListAdapter(requireActivity())
        binding!!.subjectListView.adapter = mAdapter
        // When there are no results, the adapter gets no list and noData is shown with the
        // no_downloaded_item_found text instead.
        if (downloadedItems.isNotEmpty()) {
            mAdapter.submitList(downloadedItems)
        } else {
            binding!!.noData.descriptionText.text=resources.getString(R.string.no_downloaded_item_found)
            binding!!.noData.noDataLayout.visibility=View.VISIBLE


        }

        // Back is handed to the host, which must be DownloadhierarchyActivity or the cast throws.
        binding!!.ivBack.singleClick(500L) {
            (requireActivity() as DownloadhierarchyActivity).onBackPressed()
        }

    }
}
