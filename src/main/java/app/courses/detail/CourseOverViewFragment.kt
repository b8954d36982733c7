/*
 * Shows a course's overview text in a web card and lets the user pick between two descriptions.
 * onCreate reads the course and parent ids that newInstance stores, and onCreateView binds the
 * views by hand into a WebCardBinding. onViewCreated starts an IO coroutine that takes the course
 * detail of the nav host's primary fragment, keeps its "overview" tiles in tileList and hands off
 * to TileDataLoadContinuation on the main thread. The language card opens a popup built from
 * descData, and its clicks go to OverviewDataHolder. binding lives from onCreateView until
 * onDestroy, and tileLoadJob lasts until onDestroyView.
 */
package app.courses.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.util.singleClick
import com.myapp.android.R
import com.myapp.android.courses.fragment.ComboCourseDetailsFragment
import com.myapp.android.courses.fragment.CourseDetailsFragment
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.model.overview.Data
import com.myapp.android.room.MyAppRoom
import com.myapp.android.webview.NestedScrollWebView
import app.databinding.StatusViewBinding
import app.databinding.WebCardBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CourseOverViewFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; every binding!! here assumes it is still set.
     */
    @JvmField var binding: WebCardBinding? = null
    /**
     * Filled from the IO coroutine and emptied at the start of each onViewCreated.
     */
    @JvmField val tileList: MutableList<TileModel> = ArrayList()
    /**
     * Set by TileDataLoadContinuation from the overview tile; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var descData: Data
    private var tileLoadJob: Job? = null
    private lateinit var myAppRoom: MyAppRoom
    private lateinit var courseID: String
    private lateinit var parentCourseId: String

    // The language card is only shown when both descriptions are present.
    fun updateDescriptionVisibility(data: Data, binding: WebCardBinding) {
        // Example: English text present but Hindi empty gives GONE.
        val hasDescription = data.description.data.isNotEmpty() && data.description2.data.isNotEmpty()
        binding.card.visibility = if (hasDescription) View.VISIBLE else View.GONE
    }

    /**
     * Throws the same way as reading descData when it has not been set yet.
     */
    fun getDescData(): Data {
        return descData
    }



     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myAppRoom = MyAppRoom.getAppDatabase()
        arguments?.let {

            // Missing keys fall back to ""; if arguments is null, both fields stay uninitialized.
            courseID = it.getString("course_id_main","")
            parentCourseId = it.getString("course_parent_id","")


        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val view = inflater.inflate(R.layout.fragment_course_over_view, container, false)

        // Looks up each required view and throws a NullPointerException naming the missing
        // resource, so a layout mismatch fails while the view is being created.
        fun bind(view: View): WebCardBinding {
            fun missingView(id: Int): NullPointerException =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val cardChangeLang = view.findViewById<CardView>(R.id.card_change_lang)
                ?: throw missingView(R.id.card_change_lang)
            val headerLayout = view.findViewById<RelativeLayout>(R.id.header_ll)
                ?: throw missingView(R.id.header_ll)
            val headingData = view.findViewById<TextView>(R.id.headingData)
                ?: throw missingView(R.id.headingData)
            val noDataView = view.findViewById<View>(R.id.no_data_found_tile)
                ?: throw missingView(R.id.no_data_found_tile)
            val toolbarContent = StatusViewBinding.bind(noDataView)
            val changeLang = view.findViewById<TextView>(R.id.tv_change_lang)
                ?: throw missingView(R.id.tv_change_lang)
            val webDesc = view.findViewById<NestedScrollWebView>(R.id.web_desc)
                ?: throw missingView(R.id.web_desc)

            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            return WebCardBinding(
                view as RelativeLayout,
                cardChangeLang,
                headerLayout,
                headingData,
                toolbarContent,
                changeLang,
                webDesc
            )
        }

        this.binding = bind(view)
        return binding!!.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Emptied first so that a recreated view does not append the same overview tiles twice.
        tileList.clear()

        // The empty-state message is set before any tiles load.
        binding!!.toolbarContent.description.text = requireActivity().resources.getString(R.string.no_course_overview_found)
        // The job is cancelled in onDestroyView, so work stops once the view is gone.
        val hostActivity = requireActivity()
        tileLoadJob = CoroutineScope(Dispatchers.IO).launch {
            val fragment =
                hostActivity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            // The primary navigation fragment of the nav host is the destination currently shown.
            val currentFragment = fragment?.childFragmentManager?.primaryNavigationFragment
            // Only the two course-detail fragment types give a table; any other fragment gives
            // null, and tileList stays empty.
            val courseDetailTable = when (currentFragment) {
                is CourseDetailsFragment -> currentFragment.courseDetailTable!!
                is ComboCourseDetailsFragment -> currentFragment.courseDetailTable!!
                else -> null
            }
            courseDetailTable?.let { courseDetail ->
                if (courseDetail.tileList.isNotEmpty()) {
                    tileList.addAll(
                        elements = courseDetail.tileList.filter {
                            // Keeps only tiles whose type is exactly "overview".
                            it.type == "overview"
                        }
                    )
                }
            }

            // Runs TileDataLoadContinuation as the block on the main thread after tileList has
            // been filled.
            withContext(Dispatchers.Main, TileDataLoadContinuation(this@CourseOverViewFragment, null) as suspend CoroutineScope.() -> Any)

        }

        // Click handler on the language card; the 500 ms value is passed through to singleClick.
        binding!!.card.singleClick(500L) {
            // Clicks do nothing until the overview data has been loaded.
            if (!::descData.isInitialized) return@singleClick
            val description=descData.description.data
            val hindiDescription=descData.description2.data
            var currentLang: String? = null
            val mPopupMenu = PopupMenu(requireContext(), binding!!.card)
            var mMenu =  mPopupMenu.menu

            // English is item 0 and Hindi item 1; OverviewDataHolder matches on these ids.
            if(description.isNotEmpty()){
                currentLang=context?.resources?.getString(R.string.english)
                mMenu.add(currentLang);

            }
            if(hindiDescription.isNotEmpty()){
                currentLang=context?.resources?.getString(R.string.hindi)
                mMenu.add(0, 1, 0, currentLang);

            }
            // The listener receives the descData that is current when the card is clicked.
            mPopupMenu.setOnMenuItemClickListener(OverviewDataHolder(this@CourseOverViewFragment, descData))
            mPopupMenu.show()
        }





    }

    companion object {
        private const val DEFAULT_CODE = 0

        @JvmStatic
        fun newInstance(courseId: String, parentCourseId: String): Fragment = CourseOverViewFragment().apply {
            arguments = Bundle().apply {
                putString("course_id_main", courseId)
                putString("course_parent_id", parentCourseId)
            }
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tileLoadJob?.cancel()
        // Dropping the reference means the next onViewCreated starts with a fresh job.
        tileLoadJob = null

    }

}
