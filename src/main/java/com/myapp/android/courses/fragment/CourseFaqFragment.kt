/*
 * Shows a course's FAQ entries in a list that the user can expand and collapse. onCreate reads the
 * fragment arguments and parses the "list" array of the "meta" JSON into faqList. onViewCreated
 * sets the toolbar, wires the back arrow to the navigation back stack, and hands faqList to a
 * FaqAdapter. Taps come back through onFaqSelected, which submits a new list holding a toggled
 * copy of the tapped item.
 */
package com.myapp.android.courses.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.util.singleClick
import com.google.gson.Gson
import com.myapp.android.R
import app.course.adapter.FaqAdapter
import app.courses.ui.callbacks.FaqListener
import app.databinding.FragmentCourseFaqBinding
import com.myapp.android.model.faqs.FaqData
import androidx.navigation.Navigation
import org.json.JSONObject

class CourseFaqFragment : Fragment(), FaqListener {

  private var binding: FragmentCourseFaqBinding? = null
  /**
   * JSON text from the "meta" argument, expected to hold a "list" array of FAQ objects.
   */
  private var metaJson: String? = null
  private lateinit var courseId: String
  private lateinit var courseName: String
  private lateinit var courseParentId: String
  private lateinit var faqListAdapter: FaqAdapter
  /**
   * The list last submitted to the adapter. It is replaced on each toggle, not changed in place.
   */
  private var faqList: MutableList<FaqData> = mutableListOf()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Missing keys fall back to empty strings, and the course name falls back to
    // R.string.mycourse.
    arguments?.let {
      metaJson = requireArguments().getString("meta")
      courseId = requireArguments().getString("course_id_main", "").toString()
      courseName = requireArguments().getString("course_name",
          requireActivity().resources.getString(R.string.mycourse)).toString()
      courseParentId = requireArguments().getString("course_parent_id", "").toString()

      metaJson?.let {
        val jsonObject = JSONObject(it)
        val jsonArray = jsonObject.getJSONArray("list")

        // Each array element is turned back into JSON text and mapped to FaqData by Gson, so three
        // objects give three items in the same order.
        for (i in 0 until jsonArray.length()) {
          val gson = Gson()
          val faqData: FaqData = gson.fromJson(jsonArray.opt(i).toString(), FaqData::class.java)
          faqList.add(faqData)
        }
      }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding =
        FragmentCourseFaqBinding.inflate(inflater, container, false)

    return binding!!.root
  }

  override fun onDestroy() {
    binding!!.comboList.adapter = null
    binding = null
    super.onDestroy()
  }

  override fun onDestroyView() {
    binding!!.comboList.adapter = null
    super.onDestroyView()
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.llTitle.visibility = View.GONE
    binding!!.toolbarTitleTV.text = courseName
    binding!!.toolbarTitleTV.isSelected = true

    binding!!.ivBack.singleClick(500L) {
      Navigation.findNavController(it).popBackStack()
    }
    faqListAdapter = FaqAdapter(requireActivity(), this)
    binding!!.comboList.adapter = faqListAdapter
    faqListAdapter.submitList(faqList)

  }

  /**
   * position indexes faqList. Tapping a collapsed item at index 2 puts an expanded copy at index
   * 2, and every other item is shared with the old list.
   */
  override fun onFaqSelected(dataFaq: FaqData, position: Int) {
    // Swap in a toggled copy so the adapter receives a new list and item instance
    val mData: MutableList<FaqData> = mutableListOf()
    val faqDataClone: FaqData = dataFaq.copy()
    mData.addAll(faqList)
    faqDataClone.expanded = !faqDataClone.expanded
    mData[position] = faqDataClone

    faqListAdapter.submitList(mData)
    // Keeping the submitted list means the next tap toggles from the state now on screen.
    faqList = mData

  }


}
