/*
 * Parcelable holder for a selector field: a title, an optional default value and its list of
 * choices. The fields are written as title, default, then items, and the reading constructor takes
 * them in that same order.
 */
package com.fensara.live.biz.liv.usercenter.profile.tool

import android.os.Parcel
import android.os.Parcelable

data class FiledBean(
    var title: String = "",
    var defaultValue: String? = null,
    var items: List<String> = emptyList()
) : Parcelable {

    // A missing default value is read back as an empty string
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList()?.toList() ?: emptyList()
    )

    /**
     * The order here must match the reading constructor, or the fields would be read back into the
     * wrong places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(defaultValue)
        // Read back with createStringArrayList and copied into a read-only list; a null list
        // becomes empty.
        parcel.writeStringList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FiledBean> {
        override fun createFromParcel(parcel: Parcel): FiledBean {
            return FiledBean(parcel)
        }

        override fun newArray(size: Int): Array<FiledBean?> {
            return arrayOfNulls<FiledBean>(size)
        }
    }
}
