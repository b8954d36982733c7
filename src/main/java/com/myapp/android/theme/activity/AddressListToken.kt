/*
 * Captures the generic type List<AddressData> so Gson can deserialize address lists.
 */
package com.myapp.android.theme.activity

import com.google.gson.reflect.TypeToken
import com.myapp.android.address.AddressData

class AddressListToken : TypeToken<List<AddressData>>()
