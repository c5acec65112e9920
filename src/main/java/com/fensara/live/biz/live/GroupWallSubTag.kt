/*
 * Parcelable group of wall sub tags, carrying a name, a tag and a WallSubTag list across a Parcel.
 */
package com.fensara.live.biz.live

import android.os.Parcel
import android.os.Parcelable
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class GroupWallSubTag() : Parcelable {
    var name: String? = null
    var tag: String? = null
    var subTagList: List<WallSubTag>? = null

    /**
     * Reads the fields in the same order writeToParcel writes them, so changing one side alone
     * would misread the parcel.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        tag = parcel.readString()
        // Uses WallSubTag's companion as the creator, and a list written as null comes back null.
        subTagList = parcel.createTypedArrayList(WallSubTag)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(tag)
        parcel.writeTypedList(subTagList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupWallSubTag> {
        override fun createFromParcel(parcel: Parcel): GroupWallSubTag {
            return GroupWallSubTag(parcel)
        }

        override fun newArray(size: Int): Array<GroupWallSubTag?> {
            return arrayOfNulls(size)
        }
    }
}
