/*
 * Parses the all_cat and master_cat arrays of a JSON response into category lists with Gson. It
 * then hands both lists to InsertDataWorker on the main thread, where the worker picks the
 * activity's navigation start destination. A missing, null or empty array leaves its list empty,
 * and the worker then starts at the home fragment. insertData is a suspend function, so it must be
 * called from a coroutine.
 */
package app.theme.listeners

import com.google.gson.Gson
import com.myapp.android.table.MasteAllCatTable
import com.myapp.android.table.MasterCat
import com.myapp.android.theme.activity.SubCatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class InsertDataCoroutine(
    private val jsonData: JSONObject,
    private val activity: SubCatActivity
) {

    suspend fun insertData(){
        var allCats : MutableList<MasteAllCatTable> = mutableListOf()
        var masterCats : MutableList<MasterCat> = mutableListOf()
        if (jsonData.has("all_cat")) {
            val allCatObject = jsonData.optJSONArray("all_cat")
            if (allCatObject != null) {
                if (allCatObject.length() > 0) {
                    val type = AllCatListType().type
                    val gson = com.google.gson.Gson()
                    // Gson reads JSON text rather than org.json objects, so the array is turned
                    // into a string first.
                    allCats.addAll(gson.fromJson(allCatObject.toString(), type))
                }
            }
        }

        if (jsonData.has("master_cat")) {
            val allCatObject = jsonData.optJSONArray("master_cat")
            if (allCatObject != null) {
                if (allCatObject.length() > 0) {
                    val type = MasterCatListType().type
                    val gson = com.google.gson.Gson()
                    masterCats.addAll(gson.fromJson(allCatObject.toString(), type))
                }
            }
        }

        // Choosing the start destination touches the UI, so it runs on the main thread
        withContext(Dispatchers.Main){
            InsertDataWorker(allCats,masterCats,activity).work()
        }

    }
}
