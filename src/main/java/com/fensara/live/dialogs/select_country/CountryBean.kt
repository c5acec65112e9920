/*
 * Holds one country's icon, names and code, and flattens it into a Parcel so it can pass between
 * Android components. The secondary constructor and CREATOR rebuild it by reading the fields back
 * in the order writeToParcel writes them.
 */
package com.fensara.live.dialogs.select_country

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CountryBean(
    @DrawableRes var iconId: Int?,
    var iconStr: String?,
    val en: String,
    val locale: String,
    val code: String,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    /**
     * Write order must match the parcel constructor's read order. Changing a field on one side
     * only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(iconId)
        parcel.writeString(iconStr)
        parcel.writeString(en)
        parcel.writeString(locale)
        parcel.writeString(code)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CountryBean> {
        override fun createFromParcel(parcel: Parcel): CountryBean = CountryBean(parcel)

        override fun newArray(size: Int): Array<CountryBean?> = arrayOfNulls(size)
    }

}
