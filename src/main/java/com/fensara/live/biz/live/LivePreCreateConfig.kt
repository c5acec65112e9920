/*
 * Carries pre-creation settings for a live room: whether creating is disabled and why, plus image
 * and background lists. It is passed between Android components as a Parcel.
 */
package com.fensara.live.biz.live

import android.os.Parcel
import android.os.Parcelable

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class LivePreCreateConfig() : Parcelable {
    var disable: Boolean? = null
    var disableReason: String? = null
    var images: List<String>? = null
    var backgroundList: List<RoomBackground>? = null


    /**
     * Fields must be read in the order writeToParcel writes them, or each read gets another
     * field's bytes.
     */
    constructor(parcel: Parcel) : this() {
        // The writeValue and readValue pair keeps a null Boolean as null rather than false.
        disable = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        disableReason = parcel.readString()
        images = parcel.createStringArrayList()
        backgroundList = parcel.createTypedArrayList(RoomBackground.CREATOR)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeValue(disable)
        parcel.writeString(disableReason)
        parcel.writeStringList(images)
        parcel.writeTypedList(backgroundList)
    }

    companion object CREATOR : Parcelable.Creator<LivePreCreateConfig> {
        override fun createFromParcel(parcel: Parcel) = LivePreCreateConfig(parcel)

        override fun newArray(size: Int) = arrayOfNulls<LivePreCreateConfig?>(size)
    }
}
