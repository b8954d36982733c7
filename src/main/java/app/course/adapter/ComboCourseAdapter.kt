/*
 * Lists the child courses of a combo, each with its cover image and segment info, and decides what
 * a card tap does. If the combo is purchased, tapping the main course stores its title and reports
 * it to the listener, and tapping another child opens that child's combo details. If it is not
 * purchased, the tap either requests subscription charges or opens the purchase screen.
 * onTileClick handles "content" tiles on their own, reading a skip code from revert_api to pick
 * the subject, topic or second-layer screen. The fallbacks cast the context to SubCatActivity, and
 * the code also reads static state kept in CourseDetailsFragment and ComboCourseDetailsFragment.
 */
package app.course.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.courses.ui.callbacks.CourselistListener
import app.ui.diff.CourseDiffCallback
import app.databinding.ComboAdapterBinding
import com.bumptech.glide.Glide
import app.core.common.util.toast
import app.util.singleClick
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.courses.fragment.ComboCourseDetailsFragment
import com.myapp.android.courses.fragment.CourseDetailsFragment
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.model.Courselist
import com.myapp.android.theme.activity.SubCatActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ComboCourseAdapter(
    private val context: Context,
    private val maincourseid: String,
    private val onComboClick: CourselistListener
) : ListAdapter<Courselist, RecyclerView.ViewHolder>(CourseDiffCallback()) {

    /**
     * Empty until the main course card is tapped while purchased; onTileClick then uses it as the
     * course or subject name in place of the activity's current course title.
     */
    var courseName: String = ""

    inner class ComboViewHolder(val binding: ComboAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ComboAdapterBinding.inflate(LayoutInflater.from(context), parent, false)
        return ComboViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ComboViewHolder
        with(holder.binding) {
            val beanIndex = getItem(position)
            courseName.text = beanIndex.title
            Glide.with(context)
                .load(beanIndex.cover_image)
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.live_classes)
                .into(icon)
            segmentInfo.isSelected = true
            segmentInfo.text = beanIndex.segment_information

            card.singleClick(500) {
                // Purchase status comes from a static value in CourseDetailsFragment, not from the
                // bound record.
                if (CourseDetailsFragment.purchased == "1") {
                    if (beanIndex.id == maincourseid) {
                        // Qualified with this@ because the binding also has a courseName view,
                        // which would otherwise shadow this property.
                        this@ComboCourseAdapter.courseName = beanIndex.title
                        onComboClick.onCourselistSelected(beanIndex)
                    } else {
                        // A child that is not the main course opens its own details, with the
                        // combo's main id passed as its parent.
                        val bundle = Bundle()
                        bundle.putString("course_id_main", beanIndex.id)
                        bundle.putString("course_parent_id", maincourseid)
                        bundle.putBoolean("is_combo", true)
                        bundle.putString("child_course_name", beanIndex.title)
                        Navigation.findNavController(it).navigate(
                            R.id.action_comboFragment_to_comboCourseDetailsFragment,
                            bundle
                        )
                    }
                } else {
                    val bundle = Bundle()
                    // The cast throws ClassCastException unless the adapter was built with a
                    // SubCatActivity; if that activity has no current course, the tap does
                    // nothing.
                    val coursedetail = (context as SubCatActivity).currentCourse
                    if (coursedetail != null) {
                        // Subscription courses (type "7") clear the activity's subscription models
                        // before requesting the charges again. Other types go to the purchase
                        // screen with the course serialized to JSON.
                        if (coursedetail.course_type == "7") {
                            (context as SubCatActivity).subscribeModels.clear()
                            context.networkCall.callApi(
                                "https://api.learnhub.example/index.php/api/payment/get_subscription_charges",
                                "",
                                true,
                                false
                            )
                        } else {
                            bundle.putString("courseDetail", Gson().toJson(coursedetail))
                            Navigation.findNavController(it).navigate(
                                R.id.action_comboFragment_to_coursePurchaseFragment,
                                bundle
                            )
                        }
                    }

                }
            }
        }
    }

    fun onTileClick(tileItem: TileModel, view: View) {
        if (tileItem.type == "content") {
            val revert_api = tileItem.revert_api
            // revert_api must be non-null and contain at least one '#', otherwise the !! or the
            // index throws. For "abc#2" the pieces are "abc" and "2", so isSkip is "2".
            val str_here = revert_api!!.split("#").toTypedArray()
            val  isSkip = str_here[1]
            val bundle = Bundle()
            // The main course id fills both the course and the parent slots, because tiles belong
            // to the combo as a whole.
            bundle.putString("course_id_main", maincourseid)
            bundle.putString("course_parent_id", maincourseid)
            bundle.putString("meta", tileItem.metaData)
            bundle.putString("revert_api", tileItem.revert_api)
            bundle.putString("isSkip", isSkip)

            when (isSkip) {
                "0" -> {
                    try {
                        //isSkip == 0
                        if (courseName.isNotEmpty()) {
                            // Prefers the title stored by the last main-course tap and falls back
                            // to the activity's current course title, which may be null.
                            bundle.putString("course_name", courseName)
                        } else
                            bundle.putString(
                                "course_name",
                                (context as SubCatActivity).currentCourse?.course_title
                            )

                        bundle.putBoolean("is_combo", true)
                        var l: JSONArray? = null
                        var o: JSONObject? = null
                        // metaData is parsed as a JSON object with a "list" array. A parse failure
                        // is printed and leaves l null, which then counts as an empty list.
                        try {
                            // trying to initialize list from meta
                            o = if (tileItem.metaData != null) JSONObject(tileItem.metaData!!) else null
                            if (o != null) {
                                l = o.getJSONArray("list")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        //checking list is empty or null
                        if ((l?.length() ?: 0) > 0) {
                            // Navigates only when the list has at least one entry; for meta
                            // {"list":[]} the length is 0, so only the no-data toast appears.
                            Navigation.findNavController(view).navigate(
                                R.id.action_comboFragment_to_subjectFragment,
                                bundle
                            )
                        } else {
                            context.toast(context.getString(R.string.nodatafound))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                "1" -> {
                    //isSkip == 1
                    if (courseName.isNotEmpty()) {
                        // Skip code "1" goes straight to topics, with subject_id "0" standing for
                        // the course as a whole.
                        bundle.putString("subject_name", courseName)
                    }else{
                        bundle.putString(
                            "subject_name",
                            (context as SubCatActivity).currentCourse?.course_title
                        )
                    }
                    bundle.putString("subject_id", "0")
                    Navigation.findNavController(view).navigate(
                        R.id.action_comboCourseDetailsFragment_to_topicFragment,
                        bundle
                    )
                }
                "2" -> {
                    //isSkip == 2
                    if (ComboCourseDetailsFragment.courseTitle.isNotEmpty()) {
                        // Codes "2" and "3" take the title from the static value in
                        // ComboCourseDetailsFragment instead of the courseName property.
                        bundle.putString("course_name", ComboCourseDetailsFragment.courseTitle)
                    } else {
                        bundle.putString(
                            "course_name",
                            (context as SubCatActivity).currentCourse?.course_title
                        )
                    }
                    Navigation.findNavController(view).navigate(
                        R.id.action_comboCourseDetailsFragment_to_subjectFragment,
                        bundle
                    )
                }
                "3" -> {
                    //isSkip == 3
                    bundle.putString("topic_id", "0")
                    // Code "3" skips subject and topic selection by sending both ids as "0" to the
                    // second-layer screen; any other code does nothing.
                    bundle.putString("subject_id", "0")
                    if (ComboCourseDetailsFragment.courseTitle.isNotEmpty()) {
                        bundle.putString("course_name", ComboCourseDetailsFragment.courseTitle)
                    } else {
                        bundle.putString(
                            "course_name",
                            (context as SubCatActivity).currentCourse?.course_title
                        )
                    }
                    Navigation.findNavController(view).navigate(
                        R.id.action_coursedetailfrgament_to_myAppSeconLayer,
                        bundle
                    )
                }
                else -> {
                    //isSkip != 0 && isSkip != 1 && isSkip != 2 && isSkip != 3
                }
            }
        }
    }
}
