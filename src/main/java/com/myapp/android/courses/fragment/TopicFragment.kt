/*
 * Shows the topics of a subject, parsed from the "meta" argument in one of two shapes chosen by
 * the "isSkip" flag. With "0", meta is a JSON array of items. With "1", meta is an object whose
 * "list" entries each hold a nested "list", and the fragment flattens them into one sequence.
 * onCreate always builds the TopicAdapter, and onViewCreated attaches it to the RecyclerView with
 * the parsed items. The adapter is detached again on view and fragment destruction.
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
import app.course.adapter.TopicAdapter
import app.util.singleClick
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.model.courses.Lists
import com.myapp.android.theme.activity.SubCatActivity
import org.json.JSONArray
import org.json.JSONObject

class TopicFragment : Fragment() {

    lateinit var comboList: RecyclerView
    lateinit var toolbarTitle: TextView
    lateinit var backButton: ImageView
    private var metaJson: String? = null
    private var tileId: String? = null
    private var subjectId: String?= null
    private var courseName: String?= null
    private var revertApi: String? = null
    private var skipFlag: String? = null
    private val lists = mutableListOf<Lists>()
    lateinit var mainCourseId: String
    lateinit var parentCourseId: String
    /**
     * Assigned at the end of onCreate; onViewCreated depends on onCreate having run first.
     */
    private lateinit var topicAdapter: TopicAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            metaJson = requireArguments().getString("meta")
            tileId = requireArguments().getString("tile_id", "")
            subjectId = requireArguments().getString("subject_id", "0")
            // The toolbar title comes from "subject_name", with R.string.mycourse as the fallback.
            courseName = requireArguments().getString("subject_name", resources.getString(R.string.mycourse))
            revertApi = requireArguments().getString("revert_api", "0")
            skipFlag = requireArguments().getString("isSkip", "0")
            mainCourseId = requireArguments().getString("course_id_main","").toString()
            parentCourseId = requireArguments().getString("course_parent_id","").toString()

                // The parse always starts from an empty list; a flag other than "0" or "1" leaves
                // it empty.
                lists.clear()

                // Flag "0": meta is a top-level JSON array; for example, [{…},{…}] yields two
                // items.
                if (skipFlag == "0") {
                    metaJson?.let {
                        val jsonArray = JSONArray(it)
                        if (jsonArray.length() > 0) {
                            for (i in 0 until jsonArray.length()) {
                                val group = Gson().fromJson(jsonArray.optJSONObject(i).toString(),Lists::class.java)
                                lists.add(group)
                            }
                        }
                    }
                } else if (skipFlag == "1") {
                    // Flag "1": inner lists are flattened in order; for example,
                    // {"list":[{"list":[a,b]},{"list":[c]}]} yields a, b, c.
                    metaJson?.let {
                        val dataObj = JSONObject(it)
                        // Items are collected here first and then added to lists in one step.
                        val list: MutableList<Lists> = java.util.ArrayList()
                        if (dataObj.getJSONArray("list").length() > 0) {
                            val jsonArray = dataObj.getJSONArray("list")
                            for (i in 0 until jsonArray.length()) {
                                // Every outer entry must have a "list" array, otherwise
                                // getJSONArray throws; empty inner lists add nothing.
                                if (jsonArray.optJSONObject(i).getJSONArray("list").length() > 0) {
                                    for (j in 0 until jsonArray.optJSONObject(i).getJSONArray("list").length()) {
                                        val group =
                                            Gson().fromJson(jsonArray.optJSONObject(i).getJSONArray("list")
                                                .get(j).toString(), Lists::class.java)
                                        list.add(group)
                                    }
                                }
                            }
                        }
                        lists.addAll(list)
                    }
                }
        }

        // Runs whether or not parsing found items, so an empty result gives an empty list rather
        // than no adapter. It reads mainCourseId and parentCourseId, which are only set when
        // arguments are present.
        topicAdapter = TopicAdapter(requireActivity(),mainCourseId,parentCourseId,skipFlag,subjectId,revertApi,tileId)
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
        // Detached for the same reason as in SubjectFragment: the adapter is created in onCreate
        // and would otherwise stay tied to the destroyed view.
        comboList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        comboList = view.findViewById(R.id.combo_list)
        toolbarTitle = view.findViewById(R.id.toolbarTitleTV)
        backButton = view.findViewById(R.id.iv_back)
        // debounced click on the back button pops the back stack
        backButton.singleClick(500L) {
            it.findNavController().popBackStack()
        }
    // Requires a SubCatActivity host; the title is also written to the fragment's own toolbar
    // TextView below.
    courseName?.let {
        (requireActivity() as SubCatActivity).setToolbarTitle(it)
    }

        toolbarTitle.text = courseName
        toolbarTitle.isSelected = true
        comboList.adapter = topicAdapter
        // Hands over the list built in onCreate, so recreating the view shows the same items
        // without parsing again.
        topicAdapter.submitList(lists)
    }

}
