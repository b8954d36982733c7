/*
 * Value holder for one tile; only metaData can change after construction.
 */
package com.myapp.android.courses.modal

data class TileModel(
    val id: String = "",
    val tile_name: String = "",
    val type: String = "",
    val revert_api: String = "",
    var metaData: String = ""
)
