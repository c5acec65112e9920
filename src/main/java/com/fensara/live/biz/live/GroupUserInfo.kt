/*
 * Carries a member record between Android components as a Parcelable; the parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.fensara.live.biz.live

import android.os.Parcel
import android.os.Parcelable

import com.galderen.base.annotation.KeepNotProguard

/**
 * 帮派成员信息
 */
@KeepNotProguard
class GroupUserInfo() : Parcelable {
    var joinTime: String? = null
    var userId: String? = null
    var userName: String? = null
    var avatar: String? = null
    var officialAdmin: Boolean? = null
    var gender: Int? = null

    constructor(parcel: Parcel) : this() {
        joinTime = parcel.readString()
        userId = parcel.readString()
        userName = parcel.readString()
        avatar = parcel.readString()
        // A null officialAdmin is written as 0, so it comes back false, never null.
        officialAdmin = parcel.readInt() == 1
        gender = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(joinTime)
        dest.writeString(userId)
        dest.writeString(userName)
        dest.writeString(avatar)
        dest.writeInt(if (officialAdmin == true) 1 else 0)
        // A null gender is written as 1, so it comes back as 1 rather than null.
        dest.writeInt(gender ?: 1)
    }

    /**
     * Named CREATOR so the Parcelable framework finds this factory.
     */
    companion object CREATOR : Parcelable.Creator<GroupUserInfo> {
        override fun createFromParcel(parcel: Parcel): GroupUserInfo {
            return GroupUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<GroupUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
