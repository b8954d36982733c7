/*
 * Captures the List<TileModel> generic type so Gson can deserialize tile lists.
 */
package com.myapp.android.theme.fragment

import com.google.gson.reflect.TypeToken
import com.myapp.android.courses.modal.TileModel

class TileListTypeToken : TypeToken<List<TileModel>>()
