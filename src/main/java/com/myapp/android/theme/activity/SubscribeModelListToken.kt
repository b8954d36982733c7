/*
 * Captures List<SubscribeModel> as a type token for Gson list deserialization.
 */
package com.myapp.android.theme.activity

import com.google.gson.reflect.TypeToken
import com.myapp.android.home.model.SubscribeModel

class SubscribeModelListToken : TypeToken<List<SubscribeModel>>()
