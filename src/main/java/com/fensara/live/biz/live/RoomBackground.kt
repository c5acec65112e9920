/*
 * Describes a room background by code, image, format and effect file, and can be passed in Bundles
 * or Intents as a Parcelable. The parcel constructor reads the four strings back in the same order
 * that writeToParcel writes them.
 */
package com.fensara.live.biz.live

import android.os.Parcel
import android.os.Parcelable
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class RoomBackground() : Parcelable {
    var code: String? = null
    var img: String? = null
    var format: String? = null
    var effectFile: String? = null

    /**
     * The reads must follow writeToParcel's order exactly, because swapping two of them silently
     * moves values between fields.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        img = parcel.readString()
        format = parcel.readString()
        effectFile = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(img)
        parcel.writeString(format)
        parcel.writeString(effectFile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomBackground> {
        override fun createFromParcel(parcel: Parcel): RoomBackground {
            return RoomBackground(parcel)
        }

        override fun newArray(size: Int): Array<RoomBackground?> {
            return arrayOfNulls(size)
        }
    }
}
