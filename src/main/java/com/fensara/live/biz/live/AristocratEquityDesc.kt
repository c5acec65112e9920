/*
 * Carries one aristocrat equity as five nullable strings, with Parcelable support written by hand.
 * Fields are written to the Parcel and read back strictly by position, with no names or tags.
 */
package com.fensara.live.biz.live

import android.os.Parcel
import android.os.Parcelable
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AristocratEquityDesc(
    val code: String?,
    val desc: String?,
    val icon: String?,
    val iconGray: String?,
    val img: String?
) : Parcelable {
    /**
     * Must read in exactly the order writeToParcel wrote; a mismatch would silently swap values,
     * for example icon and iconGray.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(desc)
        parcel.writeString(icon)
        parcel.writeString(iconGray)
        parcel.writeString(img)
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AristocratEquityDesc> {
        override fun createFromParcel(parcel: Parcel): AristocratEquityDesc {
            return AristocratEquityDesc(parcel)
        }

        override fun newArray(size: Int): Array<AristocratEquityDesc?> {
            return arrayOfNulls(size)
        }
    }
}
