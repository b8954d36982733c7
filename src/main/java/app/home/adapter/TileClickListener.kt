/*
 * Routes a tap on a course tile to the next navigation screen and passes the tile data in a
 * Bundle. Folder tiles always go to the folder screen. Other tiles choose a destination from the
 * level code that follows the '#' in revert_api. Every destination receives the tile id, type,
 * isSkip, revert_api and the owner's mainCourseId.
 */
package app.home.adapter

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import com.myapp.android.R
import com.myapp.android.courses.modal.TileModel

class TileClickListener(val tileItem: TileModel, val owner: TileAdapter) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // revert_api carries the navigation level after the '#'
        val isSkip = tileItem.revert_api.split("#").toTypedArray()[1]

        val bundle = Bundle()
        bundle.putString("tile_id", tileItem.id)
        bundle.putString("tile_type", tileItem.type)

        // For folders, isSkip is passed along but does not choose the screen, and course_parent_id
        // is set to an empty string.
        if (tileItem.type == "folder") {
            bundle.putString("isSkip", isSkip)
            bundle.putString("course_name", tileItem.tile_name)
            bundle.putString("revert_api", tileItem.revert_api)
            bundle.putString("course_id_main", owner.mainCourseId)
            bundle.putString("course_parent_id", "")
            view.findNavController().navigate(
                R.id.action_wildCourseTileFragment_to_folderFragment,
                bundle
            )
        } else {
            // Codes 0 and 2 lead to the same subject screen with the same keys. Code 1 goes to the
            // topic screen with the name under subject_name. Any other code matches no branch, so
            // no navigation happens.
            when (isSkip) {
                "1" -> {
                    bundle.putString("meta", tileItem.metaData)
                    bundle.putString("isSkip", isSkip)
                    bundle.putString("subject_name", tileItem.tile_name)
                    bundle.putString("revert_api", tileItem.revert_api)
                    bundle.putString("course_id_main", owner.mainCourseId)
                    view.findNavController()
                        .navigate(R.id.action_wildCourseTileFragment_to_wildCourseTopicFragment, bundle)
                }
                "0" -> {
                    bundle.putString("meta", tileItem.metaData)
                    bundle.putString("isSkip", isSkip)
                    bundle.putString("course_name", tileItem.tile_name)
                    bundle.putString("revert_api", tileItem.revert_api)
                    bundle.putString("course_id_main", owner.mainCourseId)
                    view.findNavController().navigate(
                        R.id.action_wildCourseTileFragment_to_wildCourseSubjectFragment,
                        bundle
                    )
                }
                "3" -> {
                    // Level 3 sends the name as topic_name and, unlike the other codes, sends no
                    // meta.
                    bundle.putString("isSkip", isSkip)
                    bundle.putString("topic_name", tileItem.tile_name)
                    bundle.putString("revert_api", tileItem.revert_api)
                    bundle.putString("course_id_main", owner.mainCourseId)
                    view.findNavController().navigate(
                        R.id.action_wildCourseTileFragment_to_myAppSeconLayer,
                        bundle
                    )
                }
                "2" -> {
                    bundle.putString("meta", tileItem.metaData)
                    bundle.putString("isSkip", isSkip)
                    bundle.putString("course_name", tileItem.tile_name)
                    bundle.putString("revert_api", tileItem.revert_api)
                    bundle.putString("course_id_main", owner.mainCourseId)
                    view.findNavController().navigate(
                        R.id.action_wildCourseTileFragment_to_wildCourseSubjectFragment,
                        bundle
                    )
                }
            }
        }
    }

}
