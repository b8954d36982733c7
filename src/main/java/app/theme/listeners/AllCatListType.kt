/*
 * Gson type token giving the generic list type used to deserialize all_cat arrays.
 */
package app.theme.listeners

import com.google.gson.reflect.TypeToken
import com.myapp.android.table.MasteAllCatTable

class AllCatListType : TypeToken<ArrayList<MasteAllCatTable?>?>()
