/*
 * Holds one user's media item, with its lock state, coin amount, sort position and play and
 * thumbnail addresses.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard
import java.io.Serializable

/**
 * Every field is mutable and required, and the generated equals compares all ten fields.
 */
@KeepNotProguard
data class MpkMedia(
    /** 金币 */
    var coins: Int,
    /** 是否锁定 */
    var isLock: Boolean,
    /** 媒体ID */
    var mediaId: String,
    var mediaPath: String,
    /** 媒体类型 */
    var mediaType: String,
    /** 播放地址 */
    var mediaUrl: String,
    /** 中等缩略图地址 */
    var middleThumbUrl: String,
    /** 排序 */
    var sort: Int,
    /** 小图地址 */
    var thumbUrl: String,
    /** 用户ID */
    var userId: Long,
) : Serializable
