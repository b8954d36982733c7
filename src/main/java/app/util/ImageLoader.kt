package app.util

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Image loading shared by the content screens. */
object ImageLoader {
    /** Loads url into the view, showing placeholder while it loads and when it fails. */
    @JvmStatic
    fun loadImage(activity: Activity, url: String?, placeholder: Drawable?, view: ImageView) {
        // Tied to the activity's lifecycle, so Glide drops the request once the activity is
        // destroyed.
        Glide.with(activity).load(url).placeholder(placeholder).error(placeholder).into(view)
    }
}
