/*
 * Binds each CourseDataTable in the submitted list to a course card showing a Glide cover image,
 * the title, a price block, a buy button label and an optional horizontal list of segment names.
 * ListAdapter compares old and new lists with CourseDiffCallback, so rows change only through
 * submitList. The card's two click targets pass this adapter and the row's course to
 * CourseTableRemoveAction and CourseTableRemoveAltAction. context supplies the resources and is
 * the scope for Glide.
 */
package app.course.adapter2

import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.diff.CourseDiffCallback
import app.subscribe.listener.SubscribeCallback
import app.databinding.CardListItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.util.singleClick
import com.myapp.android.R
import com.myapp.android.table.CourseDataTable
import androidx.recyclerview.widget.ListAdapter

class CourseListAdapter(
    val context: Context,
    val courseItemClick: SubscribeCallback
) : ListAdapter<CourseDataTable, RecyclerView.ViewHolder>(CourseDiffCallback()) {
    /**
     * Built once and applied to every Glide request, so all cards share centre cropping, full disk
     * caching, high priority and no animation or transformation.
     */
    private var requestOptions: RequestOptions =
        RequestOptions().centerCrop().error(R.mipmap.placeholder_16_9).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).dontAnimate().dontTransform()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, but parent is still
        // passed so the layout's root parameters resolve against it.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.myapp_all_course_adapter, parent, false)
        val binding = CardListItemBinding.bind(view)
        return CourseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only CourseViewHolder.
        val binding = (holder as CourseViewHolder).binding
        val course = getItem(position)
        // Width is half the screen width. Height is that same half on large screens, plus 300 on
        // xlarge and plus 100 on every other size, so with a 1080 px screen the card is 540 by 540,
        // 840 or 640.
        val screenWidth = context.resources.displayMetrics.widthPixels
        val params =
            RelativeLayout.LayoutParams(screenWidth / 2, if ((context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) screenWidth / 2 else if ((context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) screenWidth / 2 + 300 else screenWidth / 2 + 100)
        binding.imageLayout.layoutParams = params
            // Clipping to the outline keeps the cropped image inside imageLayout's background
            // shape.
            binding.imageLayout.clipToOutline = true
        Glide.with(context)
            .load(course.cover_image)
            .placeholder(R.drawable.placeholderbook)
            .error(R.drawable.placeholderbook)
            .apply(requestOptions)
            .into(binding.image)
        binding.courseName.text = course.title
        // Three price cases are checked in order: an mrp of zero marks a free course, a course_sp
        // equal to mrp plus tax shows one price, and anything else shows both. Each branch sets
        // mainPrice visibility itself because a recycled holder may still carry the previous row's
        // state.
        if (course.mrp.toDouble() == 0.0) {
            binding.offerPrice.text = context.resources.getString(R.string.only_free)
            binding.mainPrice.visibility = View.GONE
            val content = SpannableString(context.resources.getString(R.string.open_in_my_lib))
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            binding.buyNowBtn.text = content
        } else  if (course.course_sp.toDouble()==course.mrp.toDouble()+course.tax.toDouble()) {
            binding.mainPrice.visibility = View.GONE
            binding.offerPrice.text = "${context.resources.getString(R.string.rs)} ${course.mrp.toDouble() + course.tax.toDouble()}/-"
            // A course_type of "7" labels the button with the subscribe string, and every other
            // type uses buy_now_btn.
            when(course.course_type){
                "7"->{
                    val content = SpannableString(context.resources.getString(R.string.subscribe))
                    content.setSpan(UnderlineSpan(), 0, content.length, 0)
                    binding.buyNowBtn.text = content
                }
                else->{
                    val content = SpannableString(context.resources.getString(R.string.buy_now_btn))
                    content.setSpan(UnderlineSpan(), 0, content.length, 0)
                    binding.buyNowBtn.text = content
                }
            }

        } else {
            // With mrp 500, tax 90 and course_sp 700, offerPrice becomes the rs string then 590.0
            // /-, and the struck-through mainPrice shows 700.0 /-.
            binding.offerPrice.text = String.format(
                "%s %s %s",
                context.resources.getString(R.string.rs),
                course.mrp.toDouble()+ course.tax.toDouble(),
                "/-"
            )
            binding.mainPrice.text = String.format(
                "%s %s %s",
                context.resources.getString(R.string.rs),
                course.course_sp.toDouble(),
                "/-",
                TextView.BufferType.SPANNABLE
            )
            // Assigning STRIKE_THRU_TEXT_FLAG on its own replaces any other paint flags on
            // mainPrice.
            binding.mainPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.mainPrice.visibility = View.VISIBLE
            when(course.course_type){
                "7"->{
                    val content = SpannableString(context.resources.getString(R.string.subscribe))
                    content.setSpan(UnderlineSpan(), 0, content.length, 0)
                    binding.buyNowBtn.text = content
                }
                else->{
                    val content = SpannableString(context.resources.getString(R.string.buy_now_btn))
                    content.setSpan(UnderlineSpan(), 0, content.length, 0)
                    binding.buyNowBtn.text = content
                }
            }
        }
        // This runs after the price branches, so a purchased course always shows view_course,
        // whatever label they set.
        if (course.is_purchased == "1") {
            val content = SpannableString(context.resources.getString(R.string.view_course))
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            binding.buyNowBtn.text = content
        }

        // segment_information is split on commas, so "A,B,C" gives three names in a horizontal
        // list. A fresh layout manager and CourseNameAdapter are built on every bind. The else
        // branch hides the list so a recycled card shows no earlier segments.
        if (!course.segment_information.isNullOrEmpty()) {
            val verticalLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.contentRecycler.layoutManager = verticalLayoutManager
            binding.contentRecycler.visibility = View.VISIBLE
            binding.contentRecycler.isNestedScrollingEnabled = true
            val segmentsString: String = course.segment_information
            val segmentsListString =
                listOf<String>(*segmentsString.split(",").toTypedArray())
            val adapter = CourseNameAdapter(context, segmentsListString)
            binding.contentRecycler.adapter = adapter
        } else {
            binding.contentRecycler.visibility = View.GONE
        }
        // Both click targets receive this adapter and the bound course, and 200L is the interval
        // passed to singleClick.
        binding.parentLayout.singleClick(200L, CourseTableRemoveAction(
            this@CourseListAdapter, course))
        binding.buyNowBtn.singleClick(200L, CourseTableRemoveAltAction(
            this@CourseListAdapter,
            course
        ))
    }

    /**
     * Holds the generated binding so onBindViewHolder can set views without lookups.
     */
    inner class CourseViewHolder(val binding: CardListItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
