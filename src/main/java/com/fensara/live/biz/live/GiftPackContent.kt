/*
 * Carries one gift pack entry's icon, name and amount text, and lets Android pass it between
 * components through a Parcel.
 */
package com.fensara.live.biz.live

import android.os.Parcel
import android.os.Parcelable

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class GiftPackContent() : Parcelable {
    var icon: String?=null
    var name:String?=null
    var amountText:String?=null
    /**
     * Reads the three strings in the same order writeToParcel writes them, so reordering either
     * side would swap fields.
     */
    constructor(parcel: Parcel) : this() {
        icon = parcel.readString()
        name = parcel.readString()
        amountText = parcel.readString()
    }
    override fun describeContents(): Int =0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(name)
        dest.writeString(amountText)
    }
    /**
     * Android rebuilds instances and arrays through this object by its name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<GiftPackContent> {
        override fun createFromParcel(parcel: Parcel): GiftPackContent {
            return GiftPackContent(parcel)
        }
       override fun newArray(size: Int): Array<GiftPackContent?> {
            return arrayOfNulls(size)
        }
    }
}
