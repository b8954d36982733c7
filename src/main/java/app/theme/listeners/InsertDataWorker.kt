/*
 * Chooses the start destination of the activity's navigation graph from the parsed category lists.
 * It then installs the graph, passing the intent's extras as the start arguments. The sub-category
 * course fragment is chosen only when the first master category has exactly one top-level category
 * and that category has at least one child. In that case the first child's id, the screen title
 * and the revert flag go into the intent. Every other case, including either list being empty,
 * starts at the home fragment. It must run on the main thread.
 */
package app.theme.listeners

import com.myapp.android.R
import com.myapp.android.table.MasteAllCatTable
import com.myapp.android.table.MasterCat
import com.myapp.android.theme.activity.SubCatActivity

class InsertDataWorker (
    private val allCats : List<MasteAllCatTable>,
    private val masterCats : List<MasterCat>,
    private val activity: SubCatActivity
) {
    fun work(){
        if(allCats.isNotEmpty() && masterCats.isNotEmpty()) {
            // Top-level categories of the first master category
            val firstLevelList : MutableList<MasteAllCatTable> = mutableListOf()
            for(all in allCats){
                // For example, if masterCats[0].id is 5, only entries with master_type 5 and
                // parent_id "0" count as top-level.
                if(all.master_type == masterCats[0].id && all.parent_id == "0"){
                    firstLevelList.add(all)
                }
            }

            if(firstLevelList.isNotEmpty()){
                if(firstLevelList.size == 1){
                    val list = allCats.filter {
                        it.parent_id == firstLevelList[0].id
                    }.toMutableList()

                    // If that category has no children, the home fragment starts instead.
                    if(list.isNotEmpty()){
                        // These extras must be written before setGraph below, because the graph
                        // receives intent.extras as its start arguments.
                        activity.intent.putExtra("sub_cate_id", list[0].id)
                        activity.intent.putExtra("sub_cat", activity.screenTitle)
                        activity.intent.putExtra("revert_api", activity.revertApi)
                        activity.navGraph.setStartDestination(R.id.subCatCourseFragment)
                    }else{
                        activity.navGraph.setStartDestination(R.id.homeFragment)
                    }
                }else{
                    activity.navGraph.setStartDestination(R.id.homeFragment)
                }
            }else{
                activity.navGraph.setStartDestination(R.id.homeFragment)
            }
            // Both branches end with setGraph, so the graph is installed whatever start
            // destination was chosen.
            activity.navController.setGraph(activity.navGraph, activity.intent.extras)
        }else{
            activity.navGraph.setStartDestination(R.id.homeFragment)
            activity.navController.setGraph(activity.navGraph, activity.intent.extras)
        }
    }
}
