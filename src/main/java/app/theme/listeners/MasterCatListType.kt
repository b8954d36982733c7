/*
 * Gson type token giving the generic list type used to deserialize master_cat arrays.
 */
package app.theme.listeners

import com.google.gson.reflect.TypeToken
import com.myapp.android.table.MasterCat

class MasterCatListType : TypeToken<ArrayList<MasterCat?>?>()
