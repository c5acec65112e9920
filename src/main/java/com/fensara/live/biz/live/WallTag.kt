/*
 * Parcelable holder for a name, a tag string and two nested typed lists, written to and read from
 * a Parcel field by field.
 */
package com.fensara.live.biz.live

import android.os.Parcel
import android.os.Parcelable

@com.galderen.base.annotation.KeepNotProguard
class WallTag() : Parcelable
{

  var name: String? = null
  var tag: String? = null
  var subTagList: MutableList<WallSubTag>? = null
  var moreList: MutableList<GroupWallSubTag>? = null

  // The read order must match writeToParcel: name, tag, subTagList, then moreList. Changing only
  // one side misreads every later field.
  constructor(parcel: Parcel) : this()
  {
    name = parcel.readString()
    tag = parcel.readString()
    subTagList = parcel.createTypedArrayList(WallSubTag.CREATOR)
    moreList = parcel.createTypedArrayList(GroupWallSubTag.CREATOR)
  }

  override fun describeContents(): Int
  {
    return 0
  }

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  )
  {
    parcel.writeString(name)
    parcel.writeString(tag)
    parcel.writeTypedList(subTagList)
    parcel.writeTypedList(moreList)
  }

  companion object CREATOR : Parcelable.Creator<WallTag>
  {

    override fun createFromParcel(parcel: Parcel): WallTag
    {
      return WallTag(parcel)
    }

    /**
     * Returns an array of the requested size, filled with nulls.
     */
    override fun newArray(size: Int): Array<WallTag?>
    {
      return arrayOfNulls(size)
    }
  }
}
