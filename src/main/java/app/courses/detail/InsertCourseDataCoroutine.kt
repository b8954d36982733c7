/*
 * Replaces the fragment's course categories with those in a server response. It empties the
 * fragment's lists and four Room tables, then parses the "all_cat" and "master_cat" arrays with
 * Gson. On the main thread it shows the master categories and the top-level categories of the
 * first master one, selects the first of those and fetches its courses.
 */
package app.courses.detail

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.myapp.android.courses.fragment.AllCourseContentFragment
import com.myapp.android.table.MasteAllCatTable
import com.myapp.android.table.MasterCat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun insertCourseData(fragment: AllCourseContentFragment, jsonObject: JSONObject) {
    fragment.masterCategories.clear()
    fragment.masterAllCatList.clear()
    // All four tables are cleared before parsing, so a response missing either array still leaves
    // them empty.
    fragment.myAppRoom.homeApiStatusDao().deleteAll()
    fragment.myAppRoom.courseTypeMasterDao().deleteAll()
    fragment.myAppRoom.masterAllCatDao().deleteAll()
    fragment.myAppRoom.courseDataDao().deleteAll()
    if (jsonObject.has("all_cat")) {
        val allCatObjs = jsonObject.optJSONArray("all_cat")
        if (allCatObjs != null && allCatObjs.length() > 0) {
            val catListTypeToken: TypeToken<ArrayList<MasteAllCatTable?>?> = CatListTypeToken()
            fragment.masterAllCatList.addAll(
                Gson().fromJson(allCatObjs.toString(), catListTypeToken.type)
            )
        }
    }

    if (jsonObject.has("master_cat")) {
        val masterObjs = jsonObject.optJSONArray("master_cat")
        if (masterObjs != null && masterObjs.length() > 0) {
            val catListTypeToken: TypeToken<ArrayList<MasterCat?>?> = MasterCatListTypeToken()
            fragment.masterCategories.addAll(
                Gson().fromJson(masterObjs.toString(), catListTypeToken.type)
            )

            // The first master category is the selected default, and its id drives the filter
            // below.
            fragment.masterCategories[0].selectStatus = true
        }
    }

    withContext(Dispatchers.Main) {
        if (fragment.masterAllCatList.isNotEmpty() && fragment.masterCategories.isNotEmpty()) {
            val items: MutableList<MasteAllCatTable> = ArrayList<MasteAllCatTable>()
            for (i in fragment.masterAllCatList) {
                // Keeps only top-level entries of the first master type; with a first master id
                // "2", an entry with master_type "2" and parent_id "7" is dropped.
                if (i.master_type == fragment.masterCategories[0].id && i.parent_id == "0") {
                    items.add(i)
                }
            }
            if (items.isNotEmpty()) {
                fragment.adapterForMainCategory.submitList(fragment.masterCategories.toList())
                // The clone is marked selected and put in items[0]'s place, so the object held in
                // masterAllCatList is not the one changed.
                val data: MasteAllCatTable = items[0].clone()
                fragment.mainCategoryId = data.id
                fragment.fetchCourses()

                data.selectStatus = true
                items[0] = data


                fragment.courseCategoryAdapter.submitList(items)
            }
        }
    }




}
