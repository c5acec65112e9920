/*
 * Parcelable sub-tag that writes and reads name, tag, icon list and tagType in one fixed order,
 * with CREATOR rebuilding instances through the Parcel constructor. Equality and hashing use name,
 * tag and icon only, so tags differing only in tagType compare equal.
 */
package com.fensara.live.biz.live

import android.os.Parcel
import android.os.Parcelable
import com.galderen.base.annotation.KeepNotProguard

/**
 * 动态子标签实体类
 * @property name 标签名
 * @property icon 图标|背景
 * @property tag  标签
 */
@KeepNotProguard
class WallSubTag() : Parcelable {
    var name: String? = null
    var tag: String? = null
    var icon: List<String>? = null
    var tagType: Int = 0

    companion object CREATOR : Parcelable.Creator<WallSubTag> {
        override fun createFromParcel(parcel: Parcel): WallSubTag {
            return WallSubTag(parcel)
        }

        override fun newArray(size: Int): Array<WallSubTag?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; reordering either side would put
     * values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        tag = parcel.readString()
        // Pairs with writeStringList, so a null icon list comes back as null.
        icon = parcel.createStringArrayList()
        tagType = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class check, so a subclass instance never compares equal.
        if (javaClass != other?.javaClass)
            return false
        other as WallSubTag

        if (name != other.name)
            return false
        if (tag != other.tag)
            return false
        if (icon != other.icon)
            return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so all-null fields give a hash of 0.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(tag)
        parcel.writeStringList(icon)
        parcel.writeInt(tagType)
    }

    override fun describeContents(): Int {
        return 0
    }


}
