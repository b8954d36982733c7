/*
 * Shows a course's tiles as swipeable pages in a horizontal ViewPager2 with a TabLayout strip.
 * onCreate reads the navigation arguments. onViewCreated binds the views and fills the tiles list
 * if it is empty, then calls setupTabs on the main thread. setupTabs wraps that list in
 * TilePagerAdapter, where each page is a Layer3Fragment, and attaches the tab mediator.
 * onDestroyView cancels loading and releases the adapter, callback and mediator.
 */
package com.myapp.android.courses.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import app.util.singleClick
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.myapp.android.R
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.room.MyAppRoom
import com.myapp.android.theme.activity.SubCatActivity
import app.courses.detail.SecondLayerTabStrategy
import app.courses.layer3.Layer3Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyAppSeconLayer : Fragment() {
    lateinit var viewPager: ViewPager2
    private lateinit var materialCardView: MaterialCardView
    private lateinit var backButton: ImageView
    private lateinit var toolbarTitle: TextView
    private lateinit var tabLayout: TabLayout
    private var topicId: String? = null
    /**
     * Empty means all eligible tiles of the course are shown; a non-empty id narrows the pager to
     * that one tile.
     */
    private var tileId: String = ""
    private var tileType: String = ""
    private var topicName: String? = null
    private var revertApi: String? = null
    private var subjectId: String? = null
    private var isWild: Boolean = false
    /**
     * Passed to every Layer3Fragment. It is reset to CourseDetailsFragment.purchased when loading
     * starts, and set to "1" when the only page is built from the arguments.
     */
    private var layerType = "0"
    private lateinit var mainCourseId: String
    private lateinit var parentCourseId: String
    private var tabMediator: TabLayoutMediator? = null
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null
    private var currentPosition = ""
    private var tileJob: Job? = null

    /**
     * This list lives on the fragment, not the view, so it keeps its tiles after onDestroyView and
     * is reused when the view is created again.
     */
    private var tiles: MutableList<TileModel> = mutableListOf()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val db = MyAppRoom.getAppDatabase(requireActivity())

        arguments?.let {
            // When arguments exist, these defaults keep topicId, revertApi and subjectId non-null,
            // which createFragment's non-null assertions depend on.
            topicId = it.getString("topic_id", "0")
            tileId = it.getString("tile_id", "")
            tileType = it.getString("tile_type", "")
            // The course detail tiles send the title as course_name, the topic lists as topic_name.
            topicName = it.getString("topic_name", it.getString("course_name", resources.getString(R.string.mycourse)))
            revertApi = it.getString("revert_api", "0")
            subjectId = it.getString("subject_id", "0")
            isWild = it.getBoolean("is_wild", false)
            val isSkip = it.getString("isSkip", "0")
            // These lateinit ids are set only when arguments exist; createFragment reads them, so
            // the fragment must be created with arguments.
            mainCourseId = it.getString("course_id_main", "").toString()
            parentCourseId = it.getString("course_parent_id", "").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_second_layer, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling first makes the pending withContext(Main) fail with cancellation, so
        // setupTabs cannot run against a destroyed view.
        tileJob?.cancel()
        tileJob = null
        viewPager.adapter = null
        pageChangeListener?.let { viewPager.unregisterOnPageChangeCallback(it) }
        tabMediator?.detach()
        tabMediator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPager = view.findViewById(R.id.pager)
        val parentLayout = view.findViewById<RelativeLayout>(R.id.parent_layout)
        materialCardView = view.findViewById(R.id.materical_card_view)
        backButton = view.findViewById(R.id.iv_back)
        tabLayout = view.findViewById(R.id.tab_layout)
         toolbarTitle = view.findViewById(R.id.toolbarTitleTV)
        toolbarTitle.text = topicName
        topicName?.let { (requireActivity() as SubCatActivity).setToolbarTitle(it) }
        toolbarTitle.isSelected = true

        // Configure ViewPager
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // ViewPager2 does not save or restore its own state, so the pages are always rebuilt from
        // tiles.
        viewPager.isSaveEnabled = false

        // On a return from the back stack the tiles are already loaded, so only the adapter and
        // tabs are rebuilt.
        if (tiles.isNotEmpty()) {
            setupTabs()
        } else {
            val subCatActivity = requireActivity() as SubCatActivity
            // Runs on the IO dispatcher and changes tiles off the main thread. The UI is touched
            // only inside withContext(Main).
            tileJob = CoroutineScope(Dispatchers.IO).launch {
                layerType = CourseDetailsFragment.purchased
                if (subCatActivity.savedCourse != null) {
                    // savedCourse takes priority over currentCourse. For example, tileId "t5"
                    // keeps only the tile whose id is "t5", while an empty tileId keeps every tile
                    // except the types faq, course_detail, course_combo, content and overview.
                    if (tileId.isNotEmpty()) {
                        subCatActivity.savedCourse?.tileList?.let {
                            tiles.addAll(it.filter { it.id == tileId }.toMutableList())
                        }
                    } else {
                        subCatActivity.savedCourse?.tileList?.let {
                            tiles.addAll(it.filter {
                                !listOf("faq", "course_detail", "course_combo", "content", "overview").contains(
                                    it.type
                                )
                            }.toMutableList())
                        }
                    }
                } else {
                    if (subCatActivity.currentCourse != null) {
                        if (tileId.isNotEmpty()) {
                            subCatActivity.currentCourse?.tileList?.let {
                                tiles.addAll(it.filter { it.id == tileId }.toMutableList())
                            }
                        } else {
                            subCatActivity.currentCourse?.tileList?.let {
                                tiles.addAll(it.filter {
                                    !listOf(
                                        "faq",
                                        "course_detail",
                                        "course_combo",
                                        "content",
                                        "overview"
                                    ).contains(
                                        it.type
                                    )
                                }.toMutableList())
                            }
                        }
                    } else if (tileId.isNotEmpty()) {
                        layerType = "1"
                        tiles.add(TileModel(id = tileId, type = tileType))
                    }
                }
                withContext(Dispatchers.Main) {
                    setupTabs()
                }
            }
        }

        // Handle swipe events
        pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Records the selected page index as text; selecting the third page stores "2".
                currentPosition = position.toString()
            }
        }
        viewPager.registerOnPageChangeCallback(pageChangeListener!!)

        // Handle back button click
        backButton.singleClick(500L) {
            Navigation.findNavController(it).popBackStack()
        }
    }

    fun setupTabs() {
        // Built on the activity, so FragmentStateAdapter manages the page fragments with the
        // activity's fragment manager and lifecycle.
        val adapter = TilePagerAdapter(requireActivity(), tiles)
        viewPager.adapter = adapter
        // The card is hidden only when there is exactly one tile. Zero or two or more tiles leave
        // it visible.
        if (tiles.isNotEmpty() && tiles.size == 1) {
            materialCardView.visibility = View.GONE
        } else {
            materialCardView.visibility = View.VISIBLE
        }
        // The strategy receives the adapter and this fragment, so tab titles can be taken from the
        // adapter's tiles.
        tabMediator = TabLayoutMediator(
            tabLayout,
            viewPager,
            SecondLayerTabStrategy(adapter,this)
        )// for titles
        // TabLayoutMediator requires the ViewPager2 adapter to be set before attach, which the
        // assignment above ensures.
        tabMediator!!.attach()

    }

    // Adapter for the tile pages
    inner class TilePagerAdapter(fm: FragmentActivity, tilelist: List<TileModel>) :
        FragmentStateAdapter(fm) {
        /**
         * Holds the same list object that was passed in; no copy is made, so it matches the
         * fragment's tiles.
         */
        @JvmField val tiles = tilelist
        override fun createFragment(position: Int): Fragment {
            // Each position gets a new Layer3Fragment with that tile's id and type plus the
            // fragment's argument values. The non-null assertions throw if revertApi, subjectId or
            // topicId is null.
            return Layer3Fragment(
                layerType, revertApi!!, subjectId!!, topicId!!, tiles[position].id, tiles[position].type,
                mainCourseId,parentCourseId,isWild
            )
        }
         /**
          * The page count follows the list size, so zero tiles produce an empty pager.
          */
         override fun getItemCount(): Int = tiles.size

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
        }

         override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {
            super.onViewDetachedFromWindow(holder)
        }

    }

}
