/*
 * Shows the topics parsed from the "meta" argument and opens the next layer when one is tapped.
 * The isSkip argument selects the meta shape. "0" means a plain JSON array of topics, and "1"
 * means an object whose "list" subjects each hold their own "list" of topics, flattened into one
 * list. Any other value leaves the list empty. onCreate parses and creates the adapter with this
 * fragment as listener. onViewCreated finds the RecyclerView and submits the topics.
 * menuItemListner forwards the received identifiers plus the tapped topic's id and title.
 */
package com.myapp.android.theme.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WildSubjectBinding
import app.home.adapter.TopicAdapter
import app.theme.callbacks.CourseMenuListener
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.model.courses.Lists
import com.myapp.android.theme.activity.SubCatActivity
import org.json.JSONArray
import org.json.JSONObject
import androidx.navigation.Navigation

class WildCourseTopicFragment : Fragment(),
    CourseMenuListener {
    var tileId: String? = null
    var binding: WildSubjectBinding? = null
    var metaData: String? = null
    var subjectId: String? = null
    var subjectName: String? = null
    var revertApi: String? = null
    var isSkip: String? = null
    /**
     * Filled only in onCreate and submitted to the adapter in onViewCreated.
     */
    private val topics: MutableList<Lists> = ArrayList()
    lateinit var mainCourseId: String
    /**
     * Created at the end of onCreate whether or not arguments exist.
     */
    lateinit var topicAdapter: TopicAdapter
    /**
     * Assigned in onViewCreated, and both onDestroyView and onDestroy read it.
     */
    lateinit var comboList: RecyclerView
    /**
     * The value "folder" blocks navigation in menuItemListner.
     */
    private var tileType: String? = null

    /**
     * Navigates only for isSkip "0" or "1" with a tile type other than "folder". For example,
     * isSkip "2", or tileType "folder", makes a tap do nothing.
     */
    override fun menuItemListner(list: Lists, i: Int) {
        if ((isSkip == "0" || isSkip == "1") && tileType != "folder") {
            val bundle = Bundle().apply {
                putString("isSkip", isSkip)
                putString("tile_id", tileId)
                putString("tile_type", tileType)
                putString("revert_api", revertApi)
                putString("topic_id", list.id)
                putString("topic_name", list.title)
                putString("subject_id", subjectId)
                putString("course_id_main", mainCourseId)
                putString("course_parent_id", "")
            }
            Navigation.findNavController(binding!!.rootView)
                .navigate(R.id.action_wildCourseTopicFragment_to_myAppSeconLayer, bundle)
        }

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (arguments != null) {
            tileType = requireArguments().getString("tile_type", "").toString()
            tileId = requireArguments().getString("tile_id", "").toString()
            metaData = requireArguments().getString("meta")
            subjectId = requireArguments().getString("subject_id", "0")
            subjectName =
                requireArguments().getString("subject_name", resources.getString(R.string.mycourse))
            revertApi = requireArguments().getString("revert_api", "0")
            isSkip = requireArguments().getString("isSkip", "0")
            mainCourseId = requireArguments().getString("course_id_main", "").toString()
            // Emptied before parsing so the list holds only entries from the current arguments.
            topics.clear()
            if (isSkip == "0") {
                // The meta is a plain array of topics
                if (metaData != null) {
                    // Throws JSONException if meta is not a JSON array.
                    val jSONArray = JSONArray(metaData)

                    if (jSONArray.length() > 0) {
                        var i = 0
                        while (i < jSONArray.length()) {
                            topics.add(
                                Gson().fromJson(
                                    jSONArray.optJSONObject(i).toString(),
                                    Lists::class.java
                                )
                            )
                            i++
                        }
                    }
                }
            } else if (isSkip == "1") {
                // The meta holds subjects; their nested topic lists are flattened into one list
                if (metaData != null) {
                    val jSONObject = JSONObject(metaData!!)
                    // Both the outer object and each subject must carry a "list" array, or
                    // getJSONArray throws.
                    if (jSONObject.getJSONArray("list").length() > 0) {
                        val jSONArray = jSONObject.getJSONArray("list")
                        val lists2 = ArrayList<Lists>()
                        var i = 0
                        // For example, {"list":[{"list":[a,b]},{"list":[]},{"list":[c]}]} yields
                        // topics a, b, c, and the empty subject is skipped.
                        while (i < jSONArray.length()) {
                            if (jSONArray.optJSONObject(i).getJSONArray("list")
                                    .length() > 0
                            ) {
                                for (i2 in 0 until jSONArray.optJSONObject(i)
                                    .getJSONArray("list").length()) {
                                    lists2.add(
                                        Gson().fromJson(
                                            jSONArray.optJSONObject(i).getJSONArray("list")
                                                .get(i2).toString(),
                                            Lists::class.java
                                        )
                                    )
                                }
                            }
                            i++
                        }
                        // The flattened topics are collected first and then appended in a single
                        // call.
                        topics.addAll(lists2)
                    }
                }
            }
        }
        topicAdapter = TopicAdapter(requireActivity(), this)
    }


    /**
     * Returns the existing root while a binding is held, and inflates a new one otherwise.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        val currentBinding = binding
        if (currentBinding != null) {
            return currentBinding.rootView
        } else {
            val inflate = WildSubjectBinding.inflate(
                getLayoutInflater(), viewGroup, false
            )
            binding = inflate
            return inflate.rootView
        }
    }

    /**
     * Only the adapter is detached here, because binding was already cleared in onDestroyView.
     */
    override fun onDestroy() {
        comboList.adapter = null
        super.onDestroy()

    }

    /**
     * Clearing binding makes the next onCreateView inflate a fresh view. topicAdapter survives and
     * is attached again.
     */
    override fun onDestroyView() {
        comboList.adapter = null
        binding = null
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Found by id on the root view instead of through the binding, so R.id.combo_list must be
        // a RecyclerView in this layout.
        comboList = view.findViewById(R.id.combo_list)
        (requireActivity() as SubCatActivity).setToolbarTitle(subjectName ?: "")
        comboList.adapter = topicAdapter
        // The same topics list is submitted each time a view is created.
        topicAdapter.submitList(topics)

    }
}
