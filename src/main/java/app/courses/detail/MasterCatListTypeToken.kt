/*
 * Gives Gson the generic list type for parsing MasterCat arrays.
 */
package app.courses.detail

import com.google.gson.reflect.TypeToken
import com.myapp.android.table.MasterCat

class MasterCatListTypeToken : TypeToken<ArrayList<MasterCat?>?>()
