package app.courses.detail

import android.app.Activity
import android.view.View
import app.util.AppUtils
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.model.overview.Data

/**
 * Shows the overview tile of the course: its meta becomes descData, and its visibility picks the
 * description ("0" the first that has text, "1" the English one, "2" the Hindi one). Without a
 * tile, or with a visibility or description that is missing, the empty view shows.
 */
fun loadTileData(fragment: CourseOverViewFragment) {
    val binding = fragment.binding ?: return
    if (fragment.tileList.isEmpty()) {
        binding.container.visibility = View.GONE
        binding.toolbarContent.emptyView.visibility = View.VISIBLE
        return
    }
    // Only the first tile's meta drives the description; a failure leaves the card as it is.
    try {
        fragment.descData = Gson().fromJson(fragment.tileList[0].metaData, Data::class.java)
        val data = fragment.getDescData()
        fun show(description: Data.Description) {
            binding.titleText.text = description.heading
            binding.titleText.isSelected = true
            AppUtils.loadIntoWebView(fragment.context as Activity?, AppUtils.formatContent(description.data), binding.webView)
        }
        when (data.visibility) {
            "0" -> {
                val description = if (data.description.data.isNotEmpty()) data.description
                else if (data.description2.data.isNotEmpty()) data.description2 else null
                if (description != null) {
                    show(description)
                    binding.container.visibility = View.VISIBLE
                    binding.toolbarContent.emptyView.visibility = View.GONE
                } else {
                    binding.container.visibility = View.GONE
                    binding.toolbarContent.emptyView.visibility = View.VISIBLE
                }
                fragment.updateDescriptionVisibility(data, binding)
            }
            "1", "2" -> {
                val description = if (data.visibility == "1") data.description else data.description2
                if (description.data.isNotEmpty()) {
                    show(description)
                    binding.container.visibility = View.GONE
                    // With "2" the language switch still shows when both descriptions have text.
                    if (data.visibility == "2") fragment.updateDescriptionVisibility(data, binding)
                    binding.toolbarContent.emptyView.visibility = View.GONE
                    binding.subtitleText.text = fragment.context?.resources
                        ?.getString(if (data.visibility == "1") R.string.english else R.string.hindi)
                } else {
                    binding.container.visibility = View.GONE
                    binding.toolbarContent.emptyView.visibility = View.VISIBLE
                }
            }
            else -> {
                binding.container.visibility = View.GONE
                binding.toolbarContent.emptyView.visibility = View.VISIBLE
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
