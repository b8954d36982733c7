package app.courses.detail

import com.google.gson.reflect.TypeToken
import com.myapp.android.courses.modal.TileModel

/**
 * Captures the generic list type so Gson can build TileModel elements.
 */
class TileListTypeToken : TypeToken<MutableList<TileModel?>?>()
