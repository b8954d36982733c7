/*
 * Holds two strings and passes them through an Android Parcel; writeToParcel writes top then
 * bottom, and Creator must read them back in that same order.
 */
package com.myapp.android.model

import android.os.Parcel
import android.os.Parcelable

data class ColorsModel(val top:String,val bottom:String):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorsModel> = Creator()
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(top)
        out.writeString(bottom)
    }

    class Creator:Parcelable.Creator<ColorsModel>{
        /**
         * Throws if the parcel yields a null string.
         */
        override fun createFromParcel(parcel:Parcel): ColorsModel =
            ColorsModel(parcel.readString()!!,parcel.readString()!!)

        override fun newArray(size: Int): Array<ColorsModel?> = arrayOfNulls(size)

    }
}
