package com.myapp.android.address.interfaces

import com.myapp.android.address.AddressData

/** A tap on an address row; type is "Selection", "Edit" or "Delete", position the row. */
interface AddressSelection {
    /**
     * i is the row's position at tap time and may be NO_POSITION (-1).
     */
    fun addressSelect(addressData: AddressData, type: String, i: Int)
}
