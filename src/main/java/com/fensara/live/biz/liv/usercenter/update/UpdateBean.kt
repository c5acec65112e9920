/*
 * Carries the details of an app update: version, package name, display flags, description text,
 * source and download URL, all nullable. Android passes it between components through Parcelable.
 * The parcel constructor and writeToParcel must read and write the seven fields in the same order.
 * Equality and hashing cover all seven fields.
 */
package com.fensara.live.biz.liv.usercenter.update

import android.os.Parcel
import android.os.Parcelable

class UpdateBean :Parcelable{
    var version :String?= null
    var pkgName:String? = null
    /**
     * This is nullable rather than a plain Boolean. It is written with writeValue, so null
     * survives a parcel round trip as distinct from false.
     */
    var alwaysShow :Boolean?= null
    var force :Boolean?= null
    var upgradeContent :String?= null
    var source :String?= null
    var url :String?= null

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any reordering would shift
     * every later value into the wrong field. If a flag's read value is not a Boolean, the as?
     * cast yields null.
     */
    constructor(parcel: Parcel) {
        version = parcel.readString() // ver
        pkgName = parcel.readString() // pkgname
        alwaysShow = parcel.readValue(Boolean::class.java.classLoader) as? Boolean // always_show
        force = parcel.readValue(Boolean::class.java.classLoader) as? Boolean // force
        upgradeContent = parcel.readString() // upgradeContent
        source = parcel.readString() // source
        url = parcel.readString() // url
    }

    /**
     * Source is not a parameter and always starts as an empty string, not null. The sdalwaysShow
     * argument is what fills alwaysShow.
     */
    constructor(
        version: String?,
        pkgName: String?,
        sdalwaysShow: Boolean?,
        force: Boolean?,
        upgradeContent: String?,
        url: String?
    ) {
        this.version = version
        this.pkgName = pkgName
        this.alwaysShow = sdalwaysShow
        this.force = force
        this.upgradeContent = upgradeContent
        this.source = ""
        this.url = url
    }

    override fun toString(): String {
        return "UpdateBean(ver=$version, pkgname=$pkgName, always_show=${alwaysShow}, force=${force}, upgradeContent=${upgradeContent}, source=${source}, url=${url})"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all seven fields with ==, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateBean) return false
        if (version != other.version) return false
        if (pkgName != other.pkgName) return false
        if (alwaysShow != other.alwaysShow) return false
        if (force != other.force) return false
        if (upgradeContent != other.upgradeContent) return false
        if (source != other.source) return false
        if (url != other.url) return false
        return true
    }

    /**
     * Folds each field with a multiplier of 31, and a null field adds 0, which keeps it consistent
     * with equals. For example, a bean with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = (version?.hashCode() ?: 0)
        result = 31 * result + (pkgName?.hashCode() ?: 0)
        result = 31 * result + (alwaysShow?.hashCode() ?: 0)
        result = 31 * result + (force?.hashCode() ?: 0)
        result = 31 * result + (upgradeContent?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeString(pkgName)
        parcel.writeValue(alwaysShow)
        parcel.writeValue(force)
        parcel.writeString(upgradeContent)
        parcel.writeString(source)
        parcel.writeString(url)
    }

    /**
     * Android locates the Parcelable factory through a static field named CREATOR, and naming the
     * companion this way produces that field.
     */
    companion object CREATOR : Parcelable.Creator<UpdateBean> {
        override fun createFromParcel(parcel: Parcel): UpdateBean {
            return UpdateBean(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UpdateBean?> {
            return arrayOfNulls(size)
        }
    }
}
