/*
 * Supplies a ViewPager with one banner page per advertisement. Each page loads its image with
 * Glide and forwards taps to the hosting ThemeActivity, passing the whole list and the tapped
 * index. Pages are keyed by their root view: instantiateItem returns the view it adds, and
 * destroyItem removes that same view.
 */
package app.home.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.util.singleClick
import com.myapp.android.R
import com.myapp.android.model.theme.Advertisement
import com.myapp.android.theme.activity.ThemeActivity
import pl.droidsonroids.gif.GifImageView

class AdvertisementPagerAdapter(
    private val context: Context,
    var advertisements: List<Advertisement>
) : PagerAdapter() {

    private var inflater: LayoutInflater? = null

    override fun getCount(): Int = advertisements.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The inflater is fetched again for every page. The context must also be a ThemeActivity,
        // or the cast in the click handler fails.
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater!!.inflate(R.layout.home_banner, null)
        val imageView: ImageView = view.findViewById<GifImageView>(R.id.gifview)

        // The image's layout params must be ConstraintLayout params for this cast to work. The
        // 16:9 ratio then derives one dimension from the other.
        val layoutParams = imageView.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "16:9"

        // The same 16:9 placeholder is shown while the image loads and if loading fails.
        Glide.with(context).load(advertisements[position].url)
            .apply(RequestOptions().placeholder(R.mipmap.placeholder_16_9).error(R.mipmap.placeholder_16_9))
            .into(imageView)
        imageView.singleClick(500L) {
            (context as ThemeActivity).bannerData(advertisements,position,context as Activity)
        }

        (container as ViewPager).addView(view, 0)
        return view
    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

}
