/*
 * Shows a list of subjects that it builds from the JSON passed in the fragment arguments. onCreate
 * reads the arguments and parses the "list" array of the "meta" JSON into Lists items with Gson.
 * It creates a SubjectListAdapter only when that array has at least one item. onViewCreated finds
 * the views, sets the toolbar title and the back button, and attaches the adapter if one exists.
 * The adapter is detached again when the view and the fragment are destroyed.
 */
package com.myapp.android.courses.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.course.adapter.SubjectListAdapter
import app.util.singleClick
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.model.courses.Lists
import com.myapp.android.theme.activity.SubCatActivity
import org.json.JSONObject

class SubjectFragment : Fragment() {

    lateinit var toolbarTitle: TextView
    /**
     * Raw JSON from the "meta" argument: an object whose "list" array holds one entry per subject.
     */
    private var metaJson: String? = null
    private var skipFlag: String? = null
    private var tileId: String? = null
    private var courseName: String? = null
    private var revertApi: String? = null
    lateinit var mainCourseId: String
    lateinit var parentCourseId: String

    /**
     * Filled once in onCreate and handed to the adapter each time a view is created.
     */
    private val lists = mutableListOf<Lists>()

    /**
     * Stays null when "meta" is absent or its list is empty; onViewCreated reads null as "nothing
     * to show".
     */
    private var subjectAdapter: SubjectListAdapter? = null
    private lateinit var comboList: RecyclerView
    private lateinit var backButton: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            metaJson = requireArguments().getString("meta")
            skipFlag = requireArguments().getString("isSkip", "0")
            tileId = requireArguments().getString("tile_id", "")
            // Falls back to the R.string.mycourse text when no "course_name" is passed.
            courseName = requireArguments().getString("course_name", requireActivity().resources.getString(R.string.mycourse))
            revertApi = requireArguments().getString("revert_api", " 0")
            // Blank when the key is absent; both ids are passed on to the adapter.
            mainCourseId = requireArguments().getString("course_id_main", "").toString()
            parentCourseId = requireArguments().getString("course_parent_id","").toString()

            metaJson?.let {
                val dataObj = JSONObject(it)
                // getJSONArray throws JSONException if "list" is missing, so any "meta" that is
                // passed must contain that array.
                if (dataObj.getJSONArray("list").length() > 0) {
                    val jsonArray = dataObj.getJSONArray("list")
                    for (i in 0 until jsonArray.length()) {
                        // Each element is turned back into a string so Gson can map it onto Lists.
                        val group = Gson().fromJson(jsonArray.optJSONObject(i).toString(), Lists::class.java)
                        lists.add(group)
                    }
                    // For example, a meta of {"list":[]} skips this block and leaves the adapter
                    // null.
                    subjectAdapter = SubjectListAdapter(
                        requireActivity(),
                        mainCourseId,
                        parentCourseId,
                        skipFlag,
                        revertApi,
                        tileId,
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_combo, container, false)
    }

    override fun onDestroy() {
        comboList.adapter = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The adapter is created in onCreate and outlives the view, so it is detached here and the
        // destroyed RecyclerView no longer refers to it.
        comboList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        comboList = view.findViewById(R.id.combo_list)
        backButton = view.findViewById(R.id.iv_back)
        toolbarTitle = view.findViewById(R.id.toolbarTitleTV)
        toolbarTitle.text = courseName
        // The cast requires the host activity to be a SubCatActivity; any other host throws
        // ClassCastException.
        courseName?.let {
            (requireActivity() as SubCatActivity).setToolbarTitle(it)
        }
        toolbarTitle.isSelected = true
        // debounced click on the back button pops the back stack
        backButton.singleClick(500L) {
            it.findNavController().popBackStack()
        }

        // The value is copied to a local so the null check smart-casts; subjectAdapter is a
        // mutable property.
        val adapter = subjectAdapter
        if (adapter != null) {
            // The list is only made visible, and only gets its items, when an adapter was built.
            comboList.visibility = View.VISIBLE
            comboList.adapter = adapter
            adapter.submitList(lists)
        }
    }
}
