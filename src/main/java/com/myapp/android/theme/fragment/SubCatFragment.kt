/*
 * Shows the sub-categories of a main category in a three-column grid, parsed from a JSON string
 * passed in the arguments, and opens the course list for the one that is tapped. onCreate reads
 * the title and the JSON, and onViewCreated sets the toolbar title and builds the adapter once.
 * onMasterCategorySelected passes the chosen id and name on to SubCatCourseFragment through
 * navigation.
 */
package com.myapp.android.theme.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.MainCatAdapter
import app.theme.callbacks.MasterCategoryListener
import app.util.GridSpacingItemDecoration
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.table.MasteAllCatTable
import com.myapp.android.theme.activity.SubCatActivity

class SubCatFragment : Fragment(), MasterCategoryListener {

    /**
     * Shared by the grid layout manager and the spacing decoration, so the spacing matches the
     * number of columns.
     */
    private val columnCount = 3
    private lateinit var subCatList: RecyclerView
    private var mainCatAdapter: MainCatAdapter? = null
    private lateinit var subCatData: String
    private lateinit var mainCatName: String
    private var rootView: View? = null

    /**
     * Uses the sub_cate_id and sub_cat keys that SubCatCourseFragment.onCreate reads. sub_cat must
     * not be empty, or that screen creates no adapter.
     */
    override fun onMasterCategorySelected(cat: MasteAllCatTable) {
        val bundle = Bundle()

        bundle.putString("sub_cate_id", cat.id)
        bundle.putString("sub_cat", cat.name)

        findNavController().navigate(R.id.action_subcatFragment_to_subCatCourseFragment, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mainCatName = it.getString("main_cat_name", "")
            subCatData = it.getString("sub_cat_list", "")


        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the first inflated view for the whole life of the fragment, so the grid and its
        // decoration survive a return from the back stack.
        rootView = rootView ?: inflater.inflate(
            R.layout.fragment_sub_cat, container, false
        )
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        subCatList.adapter = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subCatList = view.findViewById(R.id.subCatList)
        (requireActivity() as SubCatActivity).setToolbarTitle(mainCatName)

        // The adapter check stops the spacing decoration from being added again when the reused
        // view is recreated. An empty sub_cat_list leaves the grid without an adapter.
        if (mainCatAdapter == null){
            if (subCatData.isNotEmpty()) {
                mainCatAdapter = MainCatAdapter(this, requireContext())
                subCatList.layoutManager = GridLayoutManager(requireContext(), columnCount)
                subCatList.addItemDecoration(
                    GridSpacingItemDecoration(columnCount, 20, false)
                )
                subCatList.adapter = mainCatAdapter

                // The anonymous subclass captures ArrayList<MasteAllCatTable>, so Gson can build
                // the generic list.
                val listType = object : TypeToken<ArrayList<MasteAllCatTable>>() {}.type

                mainCatAdapter!!.submitList(Gson().fromJson(subCatData, listType))
            }


        }


    }
}
