/*
 * Shows course tiles deserialized from a JSON array in the "data" argument. onCreate turns that
 * text into TileModel objects through TileListTypeToken. onCreateView builds the RecyclerBinding
 * by hand from an inflated layout and its tile_list view. onViewCreated sets the toolbar title and
 * attaches a TileAdapter the first time only. The binding is released only in onDestroy, so a
 * recreated view reuses the same binding and adapter.
 */
package com.myapp.android.theme.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerBinding
import app.home.adapter.TileAdapter
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.theme.activity.SubCatActivity
import java.lang.reflect.Type

class WildCourseTileFragment : Fragment() {
    var binding: RecyclerBinding? = null
    var dataJson: String? = null

    lateinit var mainCourseId: String
    /**
     * Assigned only when arguments exist, and onViewCreated passes it to the adapter.
     */
    private lateinit var tileModels: List<TileModel>
    var tileAdapter: TileAdapter? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (arguments != null) {
            dataJson = requireArguments().getString("data")
            mainCourseId = requireArguments().getString("course_id_main", "").toString()
            // The TypeToken subclass keeps the element type at runtime, which a raw List class
            // would lose.
            val listType: Type = TileListTypeToken().type
            tileModels =
                Gson().fromJson(dataJson.toString(), listType) as List<TileModel>
        }


    }


    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        val currentBinding = binding
        if (currentBinding != null) {
            return currentBinding.rootView
        } else {
            // Inflates the layout, then looks up tile_list so the binding can be assembled
            // manually.
            val findViewById =
                getLayoutInflater().inflate(R.layout.fragment_wild_course_tile, viewGroup, false)
            val recyclerView = findViewById.findViewById<RecyclerView>(R.id.tile_list)
            if (recyclerView != null) {
                val inflate = RecyclerBinding(
                    findViewById as RelativeLayout,
                    recyclerView
                )
                binding = inflate
                return inflate.rootView
            }
            // Reached only when the inflated layout has no tile_list view. The message names that
            // resource.
            throw NullPointerException(
                "Missing required view with ID: " +
                    findViewById.resources.getResourceName(
                        R.id.tile_list
                    )
            )
        }
    }

    /**
     * Since onDestroyView leaves binding set, onCreateView keeps returning the same root until the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (requireActivity() as SubCatActivity).setToolbarTitle(getString(R.string.app_name))
        // The adapter is attached only once. Because the binding and its RecyclerView survive view
        // recreation, the adapter stays attached to them.
        if (tileAdapter == null) {
            tileAdapter = TileAdapter(requireContext(), tileModels, mainCourseId)
            binding!!.tileList.adapter = tileAdapter
        }


    }
}
