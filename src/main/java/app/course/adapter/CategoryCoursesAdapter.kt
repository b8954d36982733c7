/*
 * Shows one card per course record, sized from the screen width, with its cover image, title,
 * price labels, an underlined action text and an optional horizontal strip of segment names. The
 * width is read in onCreateViewHolder and used in onBindViewHolder, which works because
 * RecyclerView creates a holder before binding it. Price and action text depend on mrp, tax,
 * course_sp, course_type and is_purchased. Taps on the card or the action text pass the bound
 * record to the SubscribeCallback.
 */
package app.course.adapter

import android.app.Activity
import android.graphics.Paint
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardRecyclerItemBinding
import app.course.adapter2.CourseNameAdapter
import app.course.diff.CourseDiffCallback
import app.subscribe.listener.SubscribeCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.util.singleClick
import com.myapp.android.R
import com.myapp.android.table.CourseDataTable

class CategoryCoursesAdapter(
    private val context: Activity,
    private val courseItemClick: SubscribeCallback,
    type: String
) : ListAdapter<CourseDataTable, RecyclerView.ViewHolder>(CourseDiffCallback()) {

    /**
     * Screen width in pixels, refreshed each time a holder is created and shared by every later
     * bind; it stays 0 until the first holder exists.
     */
    private var final_width = 0


    // classes for holding our item views
    open inner class CourseViewHolder(
        val myappAllCourseAdapterHomepageBinding: CardRecyclerItemBinding,

    ) : RecyclerView.ViewHolder(myappAllCourseAdapterHomepageBinding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val metrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(metrics)
        final_width = metrics.widthPixels
// inflate our design
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.myapp_all_course_adapter_homepage, parent, false)


        return CourseViewHolder(CardRecyclerItemBinding.bind(itemView))
    }


    /**
     * Built once and reused for every cover image load, so the options are not rebuilt on each
     * bind.
     */
    private val requestOptions = RequestOptions()
        .centerCrop()
        .error(R.mipmap.placeholder_16_9)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.HIGH)
        .dontAnimate()
        .dontTransform()

    /**
     * Added to each card's nested segment list so that a horizontal drag inside it is not taken
     * over by the scrolling container around it.
     */
    private val mOnTouchListener: RecyclerView.OnItemTouchListener =
        object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // On a move event the list asks its parent to stop intercepting; returning false
                // still lets the nested RecyclerView handle the gesture itself.
                if (e.action == MotionEvent.ACTION_MOVE) {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CourseViewHolder
        with(holder.myappAllCourseAdapterHomepageBinding) {
            val beanIndex = getItem(position)

            // The card is two thirds of the screen wide: with a width of 1080 px, h is 720.0 and
            // the card becomes 720 px wide.
            val h = final_width / 1.5
            val params = footerCard.layoutParams
            params.height = params.height
            params.width = ((h).toInt())
            footerCard.layoutParams = params

            Glide.with(context)
                .load(beanIndex.cover_image)
                .placeholder(R.drawable.placeholderbook)
                .error(R.drawable.placeholderbook)
                .apply(requestOptions)
                .into(icon)
            subtitle.text = beanIndex.title
            subtitle.isSelected = true

            // A zero mrp marks a free course, so it gets the free label and an "open in library"
            // action, and no second price.
            if (beanIndex.mrp.toDouble() == 0.0) {
                labelTwo.text = context.resources.getString(R.string.only_free)
                labelOne.visibility = View.GONE
                val content = SpannableString(context.resources.getString(R.string.open_in_my_lib))
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                titleText.text = content
            } else {
                // If the selling price equals tax plus mrp, there is no discount and a single
                // price is shown. For mrp 900, tax 100 and course_sp 1000 this is the rupee
                // string, a space, "1000.0" and "/-", because a Double is written with its decimal
                // part.
                if (beanIndex.course_sp.toDouble() == (beanIndex.tax.toDouble() + beanIndex.mrp.toDouble())) {
                    labelOne.visibility = View.GONE
                    labelTwo.text =
                        context.resources.getString(R.string.rs) + " " + (beanIndex.tax.toDouble() + beanIndex.mrp.toDouble()) + "/-"
                } else {
                    // With a discount, labelTwo shows tax plus mrp and labelOne shows course_sp
                    // struck through, each formatted as currency, space, amount, space, "/-".
                    labelTwo.text = String.format(
                        "%s %s %s",
                        context.resources.getString(R.string.rs),
                        beanIndex.tax.toDouble() + beanIndex.mrp.toDouble(), "/-"
                    )
                    labelOne.text = String.format(
                        "%s %s %s",
                        context.resources.getString(R.string.rs), beanIndex.course_sp.toDouble(),
                        "/-", TextView.BufferType.SPANNABLE
                    )
                    labelOne.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    labelOne.visibility = View.VISIBLE
                }

                // Course type "7" is sold as a subscription, so it gets the subscribe text; every
                // other type gets buy-now.
                val content: SpannableString = when (beanIndex.course_type) {
                    "7" -> SpannableString(context.resources.getString(R.string.subscribe))
                    else -> SpannableString(context.resources.getString(R.string.buy_now_btn))
                }
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                titleText.text = content
            }
            // This runs after both price branches, so for a purchased course "view course"
            // replaces whatever action text was set above.
            if (beanIndex.is_purchased == "1") {
                val content =
                    SpannableString(context.resources.getString(R.string.view_course))
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                titleText.text = content
            }

            // segment_information is a comma-separated list, and each piece becomes one item in
            // the nested horizontal list. INVISIBLE keeps the empty list's space, so cards keep
            // the same layout.
            if (!beanIndex.segment_information.isNullOrEmpty()) {
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.adapter = CourseNameAdapter(
                    context,
                    beanIndex.segment_information!!.split(",")
                )
                recyclerView.addOnItemTouchListener(mOnTouchListener)
            } else {
                recyclerView.visibility = View.INVISIBLE
            }


            // The closure captures the record bound at this position, and binding the view again
            // replaces the listener with one for the new record.
            footerCard.singleClick(200){
                courseItemClick.onCourseUpdated(beanIndex)
            }
            titleText.singleClick(200){
                courseItemClick.onCourseUpdated(beanIndex)
            }
        }
    }
}
