/*
 * Gson type token that keeps the TileModel element type, lost to erasure otherwise, for
 * ComboFragmentCourseLoader.
 */
package app.courses.detail

import com.google.gson.reflect.TypeToken
import com.myapp.android.courses.modal.TileModel

class ComboFragmentTileListTypeToken : TypeToken<List<TileModel>>()
