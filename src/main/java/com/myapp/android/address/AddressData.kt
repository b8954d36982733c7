package com.myapp.android.address

/** One saved address row; selected is the choice made in the address sheet. */
data class AddressData(
    val id: String = "",
    val address: Address = Address(),
    var selected: Boolean = false
)
