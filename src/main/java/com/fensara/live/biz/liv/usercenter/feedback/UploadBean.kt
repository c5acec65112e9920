/*
 * Immutable entry in the report photo list, holding add and video flags plus a storage path and a
 * url. Equality and hashing cover all four fields, so list removal can match the add placeholder
 * by content.
 */
package com.fensara.live.biz.liv.usercenter.feedback

class UploadBean(isAdd: Boolean, isVideo: Boolean, path: String?, url: String?) {
    private val add: Boolean
    private val video: Boolean
    private val path: String?
    private val url: String?

    init {
        this.add = isAdd
        this.video = isVideo
        this.path = path
        this.url = url
    }

    fun isAdd(): Boolean {
        return add
    }

    fun isVideo(): Boolean {
        return video
    }

    fun getPath(): String? {
        return path
    }

    fun getUrl(): String? {
        return url
    }

    /**
     * Two beans are equal only when add, video, path and url all match, and a null string equals
     * only a null string.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UploadBean) {
            return false
        }
        if (add != other.add) {
            return false
        }
        if (video != other.video) {
            return false
        }
        if (path != other.path) {
            return false
        }
        if (url != other.url) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals with multiplier 31, so equal beans hash alike; a null
        // string adds 0.
        var result = if (add) 1 else 0
        result = result * 31 + (if (video) 1 else 0)
        result = result * 31 + (path?.hashCode() ?: 0)
        result = result * 31 + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // For example, a bean with add and video false and a null path and url prints
        // "false_false_null_null".
        return "${add}_${video}_${path}_$url"
    }
}
