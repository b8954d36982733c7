/*
 * Gives Gson the generic list type for parsing MasteAllCatTable arrays.
 */
package app.courses.detail

import com.google.gson.reflect.TypeToken
import com.myapp.android.table.MasteAllCatTable

class CatListTypeToken : TypeToken<ArrayList<MasteAllCatTable?>?>()
