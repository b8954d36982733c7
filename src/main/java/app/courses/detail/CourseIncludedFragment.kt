/*
 * Shows the tiles of the course open in the navigation host as a two-column grid, and turns a
 * tapped tile into a navigation call with a filled Bundle. When the view is created, a coroutine
 * takes the CourseDetailTable from the nav host's primary fragment. populateTiles filters that
 * table's tile list into the shared tiles list, and a main-thread step then fills the grid.
 * onTileSelected checks the network, then branches on CourseDetailsFragment.purchased, then on the
 * tile type, then on the second '#'-separated field of revert_api. getListCount counts a tile's
 * metadata list and gates most of those navigations, while the course ids copied into each Bundle
 * come from the arguments that newInstance sets and onCreate reads.
 */
package app.courses.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.myapp.android.R
import app.courses.ui.callbacks.TileClickListener
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.databinding.FragmentCourseIncludedBinding
import com.myapp.android.courses.fragment.ComboCourseDetailsFragment
import com.myapp.android.courses.fragment.CourseDetailsFragment
import app.core.common.util.toast
import com.myapp.android.model.courses.Lists
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.theme.activity.SubCatActivity
import app.util.AppUtils
import app.util.GridSpacingItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements TileClickListener itself, so the fragment can be handed to the grid as the receiver
 * of tile taps, which land in onTileSelected.
 */
class CourseIncludedFragment : Fragment(),
    TileClickListener {

    /**
     * View binding, set in onCreateView and set back to null in onDestroy. onCreateView and
     * onViewCreated read it with !!, so those reads rely on it having been bound earlier in the
     * same view cycle.
     */
    @JvmField var binding: FragmentCourseIncludedBinding? = null

    /**
     * Assigned in onCreate through MyAppRoom.getAppDatabase with the fragment's context. Because
     * it is lateinit, reading it before onCreate throws.
     */
    lateinit var myAppRoomDb: MyAppRoom

    /**
     * Read from the "course_id_main" argument in onCreate, or an empty string when the key is
     * absent, and copied into every Bundle that onTileSelected builds. If the fragment has no
     * arguments at all, onCreate skips the assignment, and a later read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainCourseId: String
    /**
     * Same handling as mainCourseId, from the "course_parent_id" argument. It is passed on to each
     * next screen under that same key.
     */
    lateinit var parentCourseId: String

    /**
     * Tile list shared between the loading coroutine and the grid. It belongs to the fragment
     * rather than the view, so onViewCreated clears it before populateTiles appends the current
     * course's tiles. Without that clear, recreating the view would list each tile twice.
     */
    @JvmField val tiles = mutableListOf<TileModel>()

    /**
     * Coroutine that loads the tiles. It is cancelled before a new load starts and in
     * onDestroyView, so a load started for one view cannot finish after that view is gone.
     */
    private var tilesJob: Job? = null

    /**
     * Opens the database and reads the two course ids. This runs before onCreateView, so when
     * arguments exist the ids are set before any tile can be tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is already attached when onCreate runs, so context here is the host's
        // context.
        myAppRoomDb = MyAppRoom.getAppDatabase(context)

        arguments?.let {
            mainCourseId = it.getString("course_id_main", "")
            parentCourseId = it.getString("course_parent_id", "")
        }
    }

    /**
     * Inflates fragment_course_included without attaching it to container, because the fragment
     * manager adds the returned view itself. The binding wraps that same view, so the returned
     * root is the inflated layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_course_included, container, false)
        binding = FragmentCourseIncludedBinding.bind(view)
        return binding!!.root
    }

    /**
     * Drops the binding reference once the fragment instance itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Cancels the tile load before calling super, so work still queued on the main dispatcher
     * stops while the view is being torn down.
     */
    override fun onDestroyView() {
        tilesJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Sets up the grid, then starts the tile load. The order matters: tiles is cleared and any
     * earlier job is cancelled before the new coroutine launches, so only this load writes into
     * the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rv: RecyclerView = binding!!.tilesRv

        // The same span count goes to both the layout manager and the spacing decoration, so the
        // spacing is computed for the same two columns the grid lays out.
        val spanCount = 2
        rv.setLayoutManager(GridLayoutManager(requireContext(), spanCount))
        rv.addItemDecoration(GridSpacingItemDecoration(spanCount, 20, false))

        tiles.clear()

        // Covers a second onViewCreated arriving while an earlier load is still running.
        tilesJob?.cancel()
        // Finds the fragment that is currently primary in the nav host. It is resolved on the main
        // thread before the launch and captured by the coroutine. Only a CourseDetailsFragment or
        // a ComboCourseDetailsFragment leads to tiles; any other fragment, or null, leaves the
        // list empty.
        val currentFragment =requireActivity().supportFragmentManager?.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
        // Runs on the main dispatcher and hops to IO only for the table read. The scope is created
        // here, so stopping it depends on the tilesJob reference kept in the field.
        tilesJob = CoroutineScope(Dispatchers.Main).launch {
            // Background/Database operations
            var courseDetail: CourseDetailTable? = null
            if(currentFragment!=null) {
                // Yields the courseDetailTable property of whichever of the two detail fragments
                // is primary, or null for any other fragment type.
                courseDetail = withContext(Dispatchers.IO) {
                    if (currentFragment is CourseDetailsFragment) {
                        currentFragment.courseDetailTable
                    } else if (currentFragment is ComboCourseDetailsFragment) {
                        currentFragment.courseDetailTable
                    } else null
                }
            }
            // With no table, populateTiles is skipped and tiles stays empty from the clear above,
            // so the final step sees an empty list.
            if (courseDetail != null) {
                populateTiles(courseDetail)
            }
            // Switch back to the Main thread for UI operations
            // The grid gets a new adapter for the tiles loaded above, or the empty view shows.
            withContext(Dispatchers.Main, CourseIncludedTileContinuation(this@CourseIncludedFragment, null) as suspend CoroutineScope.() -> Any)
        }
    }

    /**
     * Appends the filtered tiles of courseDetail.tileList to tiles without clearing first, so
     * clearing is the caller's job. Example with tile types overview, faq, content and folder:
     * is_purchased "1" with is_tile_prefix "1" keeps faq, content and folder. is_purchased "1"
     * with any other is_tile_prefix keeps only faq and content, because folder is not in the
     * allowed set. Any is_purchased other than "1" drops only overview, giving faq, content and
     * folder.
     */
    fun populateTiles(courseDetail: CourseDetailTable)
    {
        // An empty tile list adds nothing and leaves tiles unchanged.
        val tileList = courseDetail.tileList
        if (tileList.isNotEmpty()) {
            // Exact string comparison: only "1" counts as purchased, so "0", null or any other
            // value goes to the second branch.
            if (courseDetail.is_purchased == "1") {
                val filteredList =
                    if (courseDetail.is_tile_prefix == "1") {
                        courseDetail.tileList.filter { tile ->
                            tile.type != "overview"
                        }.toMutableList()
                    }
                    else
                    {
                        // Otherwise a purchased course shows only these four types, and any other
                        // type, such as folder, is dropped.
                        courseDetail.tileList.filter { it.type == "faq" || it.type == "course_detail" || it.type == "course_combo" || it.type == "content"}.toMutableList()
                    }

                tiles.addAll(filteredList)

            }
            else
            {
                // For a course not marked purchased, everything except overview is shown, whatever
                // is_tile_prefix holds.
                val filteredList =
                        courseDetail.tileList.filter { tile ->
                            tile.type != "overview"
                        }

                tiles.addAll(filteredList.toMutableList())
            }
        }
    }

    /**
     * Handles a tile tap. Without a network connection it only shows a toast. With one,
     * CourseDetailsFragment.purchased selects the purchased ("1") or unpurchased ("0") routing,
     * and any other value does nothing. Inside each routing, the tile type and then isSkip pick
     * the navigation action. Each branch builds its own Bundle with the course ids, usually the
     * tile's metadata and revert_api, and a course title taken from
     * ComboCourseDetailsFragment.courseTitle or from the SubCatActivity host.
     */
    override fun onTileSelected(tileModel: TileModel) {
        if(AppUtils.isNetworkAvailable(requireContext())) {
            // The purchase flag is read from the static value on CourseDetailsFragment, whichever
            // detail screen is currently showing.
            if (CourseDetailsFragment.purchased == "1") {
                // isSkip is the second '#'-separated field of revert_api; for example, "x#2#y"
                // gives "2". revert_api needs at least one '#': with none, split returns a single
                // element and index 1 throws ArrayIndexOutOfBoundsException.
                val isSkip = tileModel.revert_api.split("#").toTypedArray()[1]

                // The tile type picks the branch. Types without their own branch go to the else
                // branch at the end, which routes by the current detail screen.
                when (tileModel.type) {
                    "course_combo" -> {
                        // Combo tile on a purchased course. A non-empty metadata list opens the
                        // combo screen. Otherwise the code reads the first list entry, then either
                        // blocks the tap with a toast when that entry is locked or opens the
                        // subject screen.
                        val courseNameStr: String?

                        val bundle = Bundle().apply {
                            putString("meta", tileModel.metaData.toString())
                            putString("course_id_main", mainCourseId)
                            putString("course_parent_id", parentCourseId)
                        }

                        // getListCount returns 0 for missing or unparsable metadata as well as for
                        // an empty list, so all of those cases take the else path.
                        if (getListCount(tileModel.metaData.toString()) > 0) {
                            courseNameStr =
                                (requireActivity() as SubCatActivity).currentCourse?.course_title
                            bundle.putString("course_name", courseNameStr)
                            findNavController().navigate(
                                R.id.action_coursedetailfrgament_to_comboFragment,
                                bundle
                            )
                        } else {
                            bundle.putString("revert_api", tileModel.revert_api)
                            // Parses the first entry of the metadata "list" array into Lists with
                            // Gson. Any exception along the way, including a missing array or a
                            // null first entry, is caught and printed and leaves listObj null, in
                            // which case neither the toast nor the navigation happens.
                            val listObj: Lists? = try {
                            val metaData = JSONObject(tileModel.metaData.toString())
                            val jsonArray = metaData.getJSONArray("list")
                            val jsonObject = jsonArray.optJSONObject(0)
                            Gson().fromJson(jsonObject.toString(), Lists::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }

                            if(listObj!= null)
                            {
                                // is_locked is compared as a string. Only "1" blocks the tap; any
                                // other value opens the subject screen with the Bundle above,
                                // which holds revert_api but no course_name.
                                if(listObj.is_locked=="1")
                                {
                                    requireActivity().toast(requireActivity().getString(R.string.coursepurchasefirst))
                                }
                                else
                                {
                                    //move to subject in combo
                                    findNavController().navigate(R.id.action_coursedetailfrgament_to_subjectFragment, bundle)
                                }
                            }
                        }
                    }

                    "course_detail" -> {
                        // Course tile on a purchased course, routed by isSkip. "0" and "2" open
                        // the subject screen with the title under course_name. "1" opens the topic
                        // screen with the title under subject_name and subject_id "0". "3" opens
                        // the second-layer screen. Only "0" shows a toast for an empty metadata
                        // list; "1" and "2" then do nothing, and "3" does not check the list. Any
                        // other isSkip value does nothing.
                        val courseNameStr: String?

                        val bundle = Bundle().apply {
                            putString("meta", tileModel.metaData.toString())
                            putString("course_id_main", mainCourseId)
                            putString("course_parent_id", parentCourseId)
                            putString("revert_api", tileModel.revert_api)
                            putString("isSkip", isSkip)
                        }

                        when (isSkip) {
                            "0" -> {
                                try {

                                    courseNameStr =
                                        (requireActivity() as SubCatActivity).currentCourse?.course_title
                                    bundle.putString("course_name", courseNameStr)
                                    if (getListCount(tileModel.metaData.toString()) > 0) {
                                        findNavController().navigate(
                                            R.id.action_coursedetailfrgament_to_subjectFragment,
                                            bundle
                                        )
                                    } else {
                                        // Reached when the metadata list is empty or unparsable,
                                        // so the user gets feedback instead of an empty subject
                                        // screen.
                                        requireActivity().toast(getString(R.string.nodatafound)
                                        )
                                    }

                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }

                            "1" -> {
                                courseNameStr =
                                    (requireActivity() as SubCatActivity).currentCourse?.course_title
                                bundle.putString("subject_name", courseNameStr)
                                bundle.putString("subject_id", "0")

                                if (getListCount(tileModel.metaData.toString()) > 0) {
                                    findNavController().navigate(
                                        R.id.action_coursedetailfrgament_to_topicFragment,
                                        bundle
                                    )
                                }

                            }

                            "2" -> {
                                courseNameStr =
                                    (requireActivity() as SubCatActivity).currentCourse?.course_title
                                bundle.putString("course_name", courseNameStr)

                                if (getListCount(tileModel.metaData.toString()) > 0) {
                                    findNavController().navigate(
                                        R.id.action_coursedetailfrgament_to_subjectFragment,
                                        bundle
                                    )
                                }
                            }

                            "3" -> {
                                // Case "3" passes zero ids for topic and subject and adds no
                                // course name to the Bundle.
                                bundle.putString("topic_id", "0")
                                bundle.putString("subject_id", "0")

                                findNavController().navigate(
                                    R.id.action_coursedetailfrgament_to_myAppSeconLayer,
                                    bundle
                                )
                            }
                        }
                    }

                    "content" -> {
                        // Content tile: uses the same isSkip routing as course_detail, with cases
                        // "0" to "2" using the combo screen's action ids. The course name comes
                        // from ComboCourseDetailsFragment.courseTitle when that is non-empty, and
                        // otherwise from the SubCatActivity course title. Only case "0" also sets
                        // is_combo to true.
                        val courseNameStr: String?

                        val bundle = Bundle().apply {
                            putString("course_id_main", mainCourseId)
                            putString("course_parent_id", parentCourseId)
                            putString("meta", tileModel.metaData.toString())
                            putString("revert_api", tileModel.revert_api)
                            putString("isSkip", isSkip)
                        }

                        when (isSkip) {
                            "0" -> {
                                try {

                                    // courseTitle must be non-null here because its length is
                                    // read. An empty title falls back to the host activity's
                                    // current course title.
                                    if(ComboCourseDetailsFragment.courseTitle.length > 0)
                                    {
                                        bundle.putString(
                                            "course_name",
                                            ComboCourseDetailsFragment.courseTitle
                                        )
                                    }
                                    else
                                    {
                                        courseNameStr = (requireActivity() as SubCatActivity).currentCourse?.course_title
                                        bundle.putString("course_name", courseNameStr)
                                    }

                                    bundle.putBoolean("is_combo", true)
                                    if (getListCount(tileModel.metaData.toString()) > 0) {
                                        findNavController().navigate(
                                            R.id.action_comboCourseDetailsFragment_to_subjectFragment,
                                            bundle
                                        )
                                    } else {
                                        requireActivity().toast(getString(R.string.nodatafound)
                                        )
                                    }

                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }

                            "1" -> {
                                // In case "1" the chosen title goes under subject_name, which is
                                // the key the topic screen receives in the other branches too.
                                if (ComboCourseDetailsFragment.courseTitle.length > 0) {
                                    bundle.putString(
                                        "subject_name",
                                        ComboCourseDetailsFragment.courseTitle
                                    )
                                } else {
                                    courseNameStr =
                                        (requireActivity() as SubCatActivity).currentCourse?.course_title
                                    bundle.putString("subject_name", courseNameStr)
                                }
                                bundle.putString("subject_id", "0")

                                if (getListCount(tileModel.metaData.toString()) > 0) {
                                    findNavController().navigate(
                                        R.id.action_comboCourseDetailsFragment_to_topicFragment,
                                        bundle
                                    )
                                }

                            }

                            "2" -> {
                                if (ComboCourseDetailsFragment.courseTitle.length > 0) {
                                    bundle.putString(
                                        "course_name",
                                        ComboCourseDetailsFragment.courseTitle
                                    )
                                } else {
                                    courseNameStr =
                                        (requireActivity() as SubCatActivity).currentCourse?.course_title
                                    bundle.putString("course_name", courseNameStr)

                                }
                                if (getListCount(tileModel.metaData.toString()) > 0) {
                                    findNavController().navigate(
                                        R.id.action_comboCourseDetailsFragment_to_subjectFragment,
                                        bundle
                                    )
                                }
                            }

                            "3" -> {
                                bundle.putString("topic_id", "0")
                                bundle.putString("subject_id", "0")

                                if (ComboCourseDetailsFragment.courseTitle.length > 0) {
                                    bundle.putString(
                                        "course_name",
                                        ComboCourseDetailsFragment.courseTitle
                                    )
                                } else {
                                    courseNameStr =
                                        (requireActivity() as SubCatActivity).currentCourse?.course_title
                                    bundle.putString("course_name", courseNameStr)
                                }

                                findNavController().navigate(
                                    R.id.action_coursedetailfrgament_to_myAppSeconLayer,
                                    bundle
                                )
                            }
                        }
                    }

                    "faq" -> {
                        // FAQ tile: only a non-empty metadata list navigates; otherwise the
                        // nofaqfound toast shows. The FAQ action is chosen by which detail screen
                        // is primary in the nav host, and when it is neither kind, nothing
                        // happens.
                        var courseNameStr: String?

                        val bundle = Bundle().apply {
                            putString("meta", tileModel.metaData.toString())
                            putString("course_id_main", mainCourseId)
                            putString("course_parent_id", parentCourseId)
                        }

                        if (getListCount(tileModel.metaData.toString()) > 0) {

                            if(ComboCourseDetailsFragment.courseTitle.length > 0)
                            {
                                bundle.putString(
                                    "course_name",
                                    ComboCourseDetailsFragment.courseTitle
                                )
                            }
                            else {
                                courseNameStr =
                                    (requireActivity() as SubCatActivity).currentCourse?.course_title
                                bundle.putString("course_name", courseNameStr)
                            }


                            // The primary fragment is looked up again at tap time, so it reflects
                            // the screen shown now rather than the one seen when the tiles were
                            // loaded.
                            val currentFragment =(requireActivity() as SubCatActivity).supportFragmentManager?.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
                            if(currentFragment!=null) {
                                if (currentFragment is CourseDetailsFragment) {
                                    findNavController().navigate(
                                        R.id.action_coursedetailfrgament_to_courseFaqFragment,
                                        bundle
                                    )
                                } else if (currentFragment!= null && currentFragment is ComboCourseDetailsFragment) {
                                    findNavController().navigate(
                                        R.id.action_comboCourseDetailsFragment_to_courseFaqFragment,
                                        bundle
                                    )
                                }
                            }
                        } else {
                            requireActivity().toast(requireActivity().getString(R.string.nofaqfound))
                        }
                    }

                    "folder" -> {
                        var courseNameStr: String?

                        val bundle = Bundle().apply {
                            putString("course_id_main", mainCourseId)
                            putString("course_parent_id", parentCourseId)
                            putString("revert_api", tileModel.revert_api)
                            putString("tile_id", tileModel.id)
                            putString("isSkip", isSkip)
                        }

                        try {

                            val currentFragment =(requireActivity() as SubCatActivity).supportFragmentManager?.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
                            if(currentFragment!=null) {
                                if (currentFragment is CourseDetailsFragment) {
                                    courseNameStr =
                                        (requireActivity() as SubCatActivity).currentCourse?.course_title
                                    bundle.putString("course_name", courseNameStr)

                                    findNavController().navigate(
                                        R.id.action_coursedetailfrgament_to_folderFragment,
                                        bundle
                                    )
                                } else if (currentFragment!= null && currentFragment is ComboCourseDetailsFragment) {

                                    if(ComboCourseDetailsFragment.courseTitle.length > 0)
                                    {
                                        bundle.putString(
                                            "course_name",
                                            ComboCourseDetailsFragment.courseTitle
                                        )
                                    }
                                    else
                                    {
                                        courseNameStr =
                                            (requireActivity() as SubCatActivity).currentCourse?.course_title
                                        bundle.putString("course_name", courseNameStr)
                                    }

                                    // is_combo is added only on the combo route, so the folder
                                    // screen opened from the course-detail route gets no such key.
                                    bundle.putBoolean("is_combo", true)

                                    findNavController().navigate(
                                        R.id.action_comboCourseDetailsFragment_to_folderFragment,
                                        bundle
                                    )
                                }
                            }

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    else -> {
                        var courseNameStr: String?

                        val bundle = Bundle().apply {
                            putString("course_id_main", mainCourseId)
                            putString("course_parent_id", parentCourseId)
                            putString("meta", tileModel.metaData.toString())
                            putString("revert_api", tileModel.revert_api)
                            putString("isSkip", isSkip)
                            putString("tile_id", tileModel.id)
                        }

                        // Route by the detail screen currently shown in the nav host
                        val currentFragment =(requireActivity() as SubCatActivity).supportFragmentManager?.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
                        if(currentFragment!=null) {
                            if (currentFragment is CourseDetailsFragment) {
                                when (isSkip) {
                                    "0" -> {
                                        try {
                                            courseNameStr =
                                                (requireActivity() as SubCatActivity).currentCourse?.course_title
                                            bundle.putString("course_name", courseNameStr)
                                            if (getListCount(tileModel.metaData.toString()) > 0) {
                                                findNavController().navigate(
                                                    R.id.action_coursedetailfrgament_to_subjectFragment,
                                                    bundle
                                                )
                                            } else {
                                                requireActivity().toast(requireActivity().getString(
                                                        R.string.nodatafound
                                                    )
                                                )
                                            }
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                    }

                                    "1" -> {
                                        courseNameStr =
                                            (requireActivity() as SubCatActivity).currentCourse?.course_title
                                        bundle.putString("subject_name", courseNameStr)
                                        bundle.putString("subject_id", "0")

                                        if (getListCount(tileModel.metaData.toString()) > 0) {
                                            findNavController().navigate(
                                                R.id.action_coursedetailfrgament_to_topicFragment,
                                                bundle
                                            )
                                        }
                                    }

                                    "2" -> {
                                        courseNameStr =
                                            (requireActivity() as SubCatActivity).currentCourse?.course_title
                                        bundle.putString("course_name", courseNameStr)

                                        if (getListCount(tileModel.metaData.toString()) > 0) {
                                            findNavController().navigate(
                                                R.id.action_coursedetailfrgament_to_subjectFragment,
                                                bundle
                                            )
                                        }
                                    }

                                    "3" -> {
                                        bundle.putString("topic_id", "0")
                                        bundle.putString("subject_id", "0")

                                        findNavController().navigate(
                                            R.id.action_coursedetailfrgament_to_myAppSeconLayer,
                                            bundle
                                        )
                                    }
                                }
                            } else if (currentFragment is ComboCourseDetailsFragment) {
                                when (isSkip) {
                                    "0" -> {
                                        try {
                                            if (ComboCourseDetailsFragment.courseTitle.length > 0) {
                                                bundle.putString(
                                                    "course_name",
                                                    ComboCourseDetailsFragment.courseTitle
                                                )
                                            } else {
                                                courseNameStr =
                                                    (requireActivity() as SubCatActivity).currentCourse?.course_title
                                                bundle.putString("course_name", courseNameStr)
                                            }

                                            // As in the content branch, only case "0" on the combo
                                            // route marks the Bundle with is_combo.
                                            bundle.putBoolean("is_combo", true)
                                            if (getListCount(tileModel.metaData.toString()) > 0) {
                                                findNavController().navigate(
                                                    R.id.action_comboCourseDetailsFragment_to_subjectFragment,
                                                    bundle
                                                )
                                            } else {
                                                requireActivity().toast(requireActivity().getString(
                                                        R.string.nodatafound
                                                    )
                                                )
                                            }
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                    }

                                    "1" -> {
                                        if (ComboCourseDetailsFragment.courseTitle.length > 0) {
                                            bundle.putString(
                                                "subject_name",
                                                ComboCourseDetailsFragment.courseTitle
                                            )
                                        } else {
                                            courseNameStr =
                                                (requireActivity() as SubCatActivity).currentCourse?.course_title
                                            bundle.putString("subject_name", courseNameStr)
                                        }
                                        bundle.putString("subject_id", "0")

                                        if (getListCount(tileModel.metaData.toString()) > 0) {
                                            findNavController().navigate(
                                                R.id.action_comboCourseDetailsFragment_to_topicFragment,
                                                bundle
                                            )
                                        }
                                    }

                                    "2" -> {
                                        if (ComboCourseDetailsFragment.courseTitle.length > 0) {
                                            bundle.putString(
                                                "course_name",
                                                ComboCourseDetailsFragment.courseTitle
                                            )
                                        } else {
                                            courseNameStr =
                                                (requireActivity() as SubCatActivity).currentCourse?.course_title
                                            bundle.putString("course_name", courseNameStr)
                                        }
                                        if (getListCount(tileModel.metaData.toString()) > 0) {
                                            findNavController().navigate(
                                                R.id.action_comboCourseDetailsFragment_to_subjectFragment,
                                                bundle
                                            )
                                        }
                                    }

                                    "3" -> {
                                        bundle.putString("topic_id", "0")
                                        bundle.putString("subject_id", "0")

                                        if (ComboCourseDetailsFragment.courseTitle.length > 0) {
                                            bundle.putString(
                                                "course_name",
                                                ComboCourseDetailsFragment.courseTitle
                                            )
                                        } else {
                                            courseNameStr =
                                                (requireActivity() as SubCatActivity).currentCourse?.course_title
                                            bundle.putString("course_name", courseNameStr)
                                        }

                                        // Unlike the content branch, this case "3" uses the combo
                                        // screen's own action id to reach the second layer.
                                        findNavController().navigate(
                                            R.id.action_comboCourseDetailsFragment_to_myAppSeconLayer,
                                            bundle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (CourseDetailsFragment.purchased == "0") {

                // Same '#' split as in the purchased branch, so revert_api needs at least one '#'
                // here too.
                val isSkip = tileModel.revert_api.split("#").toTypedArray()[1]

                when (tileModel.type) {
                    "course_combo" -> {
                        var courseNameStr: String?

                        val bundle = Bundle().apply {
                            putString("meta", tileModel.metaData.toString())
                            putString("course_id_main", mainCourseId)
                            putString("course_parent_id", parentCourseId)
                            putString("revert_api", tileModel.revert_api)
                        }

                        try {

                            if (getListCount(tileModel.metaData.toString()) > 0) {
                                courseNameStr =
                                    (requireActivity() as SubCatActivity).currentCourse?.course_title
                                bundle.putString("course_name", courseNameStr)
                                findNavController().navigate(
                                    R.id.action_coursedetailfrgament_to_comboFragment,
                                    bundle
                                )
                            }

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    "course_detail" -> {
                        var courseNameStr: String?

                        val bundle = Bundle().apply {
                            putString("meta", tileModel.metaData.toString())
                            putString("course_id_main", mainCourseId)
                            putString("course_parent_id", parentCourseId)
                            putString("revert_api", tileModel.revert_api)
                            putString("isSkip", isSkip)
                        }

                        when (isSkip) {
                            "0" -> {
                                if (getListCount(tileModel.metaData.toString()) > 0) {
                                    courseNameStr =
                                        (requireActivity() as SubCatActivity).currentCourse?.course_title
                                    bundle.putString("course_name", courseNameStr)
                                    findNavController().navigate(
                                        R.id.action_coursedetailfrgament_to_subjectFragment,
                                        bundle
                                    )
                                } else {
                                    // The purchase screen is reached only when the primary
                                    // fragment is a CourseDetailsFragment. Its courseDetailTable
                                    // is serialized to JSON with Gson and passed as
                                    // "courseDetail", and a course_type of "7" skips the
                                    // navigation entirely.
                                    val currentFragment =(requireActivity() as SubCatActivity).supportFragmentManager?.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
                                    if(currentFragment!=null)
                                    {
                                        if(currentFragment is CourseDetailsFragment)
                                        {
                                            val courseDetailTable = currentFragment.courseDetailTable
                                            var courseDetail  = Gson().toJson(courseDetailTable)
                                            bundle.putString("courseDetail", courseDetail)
                                            if(courseDetailTable.course_type!="7")
                                            {
                                                findNavController().navigate(
                                                    R.id.action_coursedetailfrgament_to_coursePurchaseFragment,
                                                    bundle
                                                )
                                            }
                                        }
                                    }

                                }
                            }
                            "1" -> {
                                bundle.putString("subject_id", "0")
                                courseNameStr =
                                    (requireActivity() as SubCatActivity).currentCourse?.course_title
                                bundle.putString("subject_name", courseNameStr)
                                findNavController().navigate(
                                    R.id.action_coursedetailfrgament_to_topicFragment,
                                    bundle
                                )
                            }

                            "2" -> {
                                courseNameStr =
                                    (requireActivity() as SubCatActivity).currentCourse?.course_title
                                bundle.putString("course_name", courseNameStr)
                                findNavController().navigate(
                                    R.id.action_coursedetailfrgament_to_subjectFragment,
                                    bundle
                                )
                            }

                            "3" -> {
                                bundle.putString("topic_id", "0")
                                bundle.putString("subject_id", "0")
                                courseNameStr =
                                    (requireActivity() as SubCatActivity).currentCourse?.course_title
                                bundle.putString("topic_name", courseNameStr)
                                findNavController().navigate(
                                    R.id.action_coursedetailfrgament_to_myAppSeconLayer,
                                    bundle
                                )
                            }
                        }
                    }

                    "faq" -> {
                        var courseNameStr: String?

                        val bundle = Bundle().apply {
                            putString("meta", tileModel.metaData.toString())
                            putString("course_id_main", mainCourseId)
                            putString("course_parent_id", parentCourseId)
                        }


                        if (getListCount(tileModel.metaData.toString()) > 0) {
                            courseNameStr =
                                (requireActivity() as SubCatActivity).currentCourse?.course_title
                            bundle.putString("course_name", courseNameStr)

                            findNavController().navigate(
                                R.id.action_coursedetailfrgament_to_courseFaqFragment,
                                bundle
                            )

                        } else {
                            requireActivity().toast(requireActivity().getString(R.string.nofaqfound))
                        }
                    }

                    "folder" -> {
                        var courseNameStr: String?

                        val bundle = Bundle().apply {
                            putString("tile_id", tileModel.id)
                            putString("isSkip", isSkip)
                            putString("meta", tileModel.metaData.toString())
                            putString("course_id_main", mainCourseId)
                            putString("course_parent_id", parentCourseId)
                            putString("revert_api", tileModel.revert_api)
                        }

                        try {

                            val currentFragment =(requireActivity() as SubCatActivity).supportFragmentManager?.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
                            if(currentFragment!=null) {

                                if (currentFragment is CourseDetailsFragment) {
                                    courseNameStr =
                                        (requireActivity() as SubCatActivity).currentCourse?.course_title
                                    bundle.putString("course_name", courseNameStr)

                                    findNavController().navigate(
                                        R.id.action_coursedetailfrgament_to_folderFragment,
                                        bundle
                                    )
                                }
                                else if (currentFragment!= null && currentFragment is ComboCourseDetailsFragment) {

                                    if(ComboCourseDetailsFragment.courseTitle.length > 0)
                                    {
                                        bundle.putString(
                                            "course_name",
                                            ComboCourseDetailsFragment.courseTitle
                                        )
                                    }
                                    else
                                    {
                                        courseNameStr =
                                            (requireActivity() as SubCatActivity).currentCourse?.course_title
                                        bundle.putString("course_name", courseNameStr)
                                    }

                                    bundle.putBoolean("is_combo", true)

                                    findNavController().navigate(
                                        R.id.action_comboCourseDetailsFragment_to_folderFragment,
                                        bundle
                                    )
                                }
                            }

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    else -> {
                        if (isSkip == "3") {
                            val bundle = Bundle().apply {
                                putString("isSkip", isSkip)
                                putString("tile_id", tileModel.id)
                                putString("revert_api", tileModel.revert_api)
                                putString("topic_id", "0")
                                putString("subject_id", "0")
                                putString("course_id_main", mainCourseId)
                                putString("course_parent_id", parentCourseId)

                                // The title is read inside apply, so the SubCatActivity cast runs
                                // while the Bundle is being built and throws before any navigation
                                // if the host is another activity.
                                val courseNameStr =  (requireActivity() as SubCatActivity).currentCourse?.course_title
                                putString("topic_name", courseNameStr)

                            }

                            findNavController().navigate(
                                R.id.action_coursedetailfrgament_to_myAppSeconLayer,
                                bundle
                            )
                        }
                    }
                }
            }
        }else {
            // Without a connection no routing runs at all; a long toast reports it using the
            // fragment's context.
            AppUtils.showToast(
                context,
                resources.getString(R.string.no_internet_connection),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Returns the length of the "list" array in a tile's metadata JSON. Null metadata gives 0
     * without parsing. Invalid JSON, a missing "list" key or a non-array value throws inside the
     * try and also gives 0. Example: {"list":[{"a":1},{"b":2}]} gives 2, and {"list":[]} gives 0.
     * Callers treat 0 as nothing to open.
     */
    fun getListCount(metaData: String?): Int {
        var count = 0
        try {
            var metaJsonObject = if (metaData != null) JSONObject(metaData) else null
            if (metaJsonObject != null) {
                val jsonArray = metaJsonObject.getJSONArray("list")
                count = jsonArray.length()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun newInstance(
            courseId: String,
            parentCourseId: String,
        ): Fragment {
            val fragment = CourseIncludedFragment()
            val bundle = Bundle().apply {
                putString("course_id_main", courseId)
                putString("course_parent_id", parentCourseId)
            }
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
