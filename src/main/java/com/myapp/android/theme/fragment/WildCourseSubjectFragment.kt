/*
 * Shows a list of subjects parsed from the "meta" argument and navigates onward when one is
 * tapped. onCreate reads the arguments and parses the "list" array of the meta JSON into Lists
 * objects with Gson. It creates the adapter only when that array is non-empty. onViewCreated then
 * either attaches the adapter and submits the subjects, or shows the no-data layout. The fragment
 * passes itself to the adapter as its CourseMenuListener, so menuItemListner builds the next
 * screen's arguments from the tapped item plus the tile and course values received here.
 */
package com.myapp.android.theme.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WildSubjectBinding
import app.home.adapter.SubjectAdapter
import app.theme.callbacks.CourseMenuListener
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.model.courses.Lists
import com.myapp.android.theme.activity.SubCatActivity
import org.json.JSONObject
import androidx.navigation.Navigation

class WildCourseSubjectFragment : Fragment(),
    CourseMenuListener {
    /**
     * Set in onCreateView and cleared in onDestroyView and onDestroy. menuItemListner and
     * onViewCreated dereference it with !!, so they need a live view.
     */
    var binding: WildSubjectBinding? = null
    /**
     * Raw JSON from the "meta" argument, expected to be an object holding a "list" array.
     */
    var metaData: String? = null
    /**
     * Picks the branch in menuItemListner. Any value other than "0" or "2" makes a tap do nothing.
     */
    var isSkip: String? = null
    var courseName: String? = null
    var revertApi: String? = null
    var tileType: String? = null
    var tileId: String? = null
    /**
     * Assigned only in onCreate's argument branch, so reading it requires that arguments were
     * supplied.
     */
    lateinit var mainCourseId: String
    /**
     * Stays null when the meta list is empty or absent, and onViewCreated checks for that.
     */
    var subjectAdapter: SubjectAdapter? = null
    lateinit var comboList: RecyclerView
    private val subjects: MutableList<Lists> = ArrayList()

    /**
     * Picks the navigation target from isSkip and forwards the received tile, course and revert
     * values along with the tapped item's id and title.
     */
    override fun menuItemListner(list: Lists, i: Int) {
        var bundle: Bundle
        when (isSkip) {
            // "0": open the topics of the chosen subject
            "0" -> {
                bundle = Bundle().apply {
                    putString("isSkip", isSkip)
                    putString("tile_id", tileId)
                    putString("tile_type", tileType)
                    putString("revert_api", revertApi)
                    putString("subject_id",list.id)
                    putString("subject_name", list.title)
                    putString("course_id_main", mainCourseId)
                    // The tapped subject's nested list is serialized back to JSON. With isSkip "0"
                    // the topic screen parses this meta as a plain JSON array.
                    putString("meta", Gson().toJson(list.list))
                }
                Navigation.findNavController(binding!!.rootView).navigate(
                    R.id.action_wildCourseSubjectFragment_to_wildCourseTopicFragment,
                    bundle
                )
            }
            // "2": skip the topic level and go straight to the next layer
            "2" -> {
                bundle = Bundle().apply {
                    putString("isSkip", isSkip)
                    putString("tile_id", tileId)
                    putString("tile_type", tileType)
                    putString("revert_api", revertApi)
                    putString("topic_name",list.title)
                    putString("subject_id",list.id)
                    putString("course_id_main", mainCourseId)
                    putString("course_parent_id", "")
                }
                Navigation.findNavController(binding!!.rootView)
                    .navigate(R.id.action_wildCourseTopicFragment_to_myAppSeconLayer, bundle)
            }
        }

    }



    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (arguments != null) {
            metaData = requireArguments().getString("meta")
            isSkip = requireArguments().getString("isSkip", "0")
            courseName =
                requireArguments().getString("course_name", requireActivity().resources.getString(R.string.app_name))
            revertApi = requireArguments().getString("revert_api", " 0")
            // If the key is present but holds null, toString turns it into the text "null" rather
            // than null.
            mainCourseId = requireArguments().getString("course_id_main", "").toString()
            tileType = requireArguments().getString("tile_type", "").toString()
            tileId = requireArguments().getString("tile_id", "").toString()
            if (metaData != null) {
                // Malformed meta text, or an object without a "list" array, throws JSONException
                // here and fails onCreate.
                val jSONObject = JSONObject(metaData!!)
                if (jSONObject.getJSONArray("list").length() > 0) {
                    val jSONArray = jSONObject.getJSONArray("list")
                    var i = 0
                    // Each element is converted on its own. For example, {"list":[{…},{…}]} yields
                    // two subjects.
                    while (i < jSONArray.length()) {
                        subjects.add(
                            Gson().fromJson(
                                jSONArray.optJSONObject(i).toString(),
                                Lists::class.java
                            )
                        )
                        i++
                    }
                    // Created only after at least one subject is parsed.
                    subjectAdapter = SubjectAdapter(requireActivity(), this)
                }
            }


        }


    }


    /**
     * Returns the existing root while a binding is still held, and inflates a new one otherwise.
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
            // attachToParent is false because the fragment framework adds the returned view to the
            // container itself.
            val inflate = WildSubjectBinding.inflate(
                getLayoutInflater(), viewGroup, false
            )
            binding = inflate
            return inflate.rootView
        }
    }

    override fun onDestroy() {
        // comboList is assigned only in onViewCreated, so it may still be uninitialised here if
        // no view was created.
        if (::comboList.isInitialized) comboList.adapter = null
        binding = null
        super.onDestroy()
    }

    /**
     * Detaching the adapter drops the RecyclerView's reference to it. subjectAdapter itself lives
     * on and is attached again to the next view.
     */
    override fun onDestroyView() {
        comboList.adapter = null
        binding = null
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Assigned here before any other use, and onDestroyView reads it afterwards.
        comboList = binding!!.comboList
        (requireActivity() as SubCatActivity).setToolbarTitle(courseName ?: "")
        binding!!.noDataFoundLayout.messageText.text =
            requireActivity().resources.getString(R.string.no_item_found_in_wild_course)
        // With {"list":[]} no subjects are parsed, so the no-data container is shown instead of
        // the list.
        if (subjects.size > 0) {
            if (subjectAdapter != null) {
                comboList.visibility = View.VISIBLE
                comboList.adapter = subjectAdapter
                // The same subjects list is submitted again each time a view is created.
                subjectAdapter!!.submitList(subjects)
            }
        } else {
            binding!!.noDataFoundLayout.container.visibility = View.VISIBLE
        }


    }


}
