/*
 * Captures List<TileModel> as a type token for Gson list deserialization.
 */
package com.myapp.android.theme.activity

import com.google.gson.reflect.TypeToken
import com.myapp.android.courses.modal.TileModel

class TileListToken : TypeToken<List<TileModel>>()
