/*
 * Describes a media item with its userId, coin cost, lock flag, URLs, sort order and a violation
 * flag defaulting to false.
 */
package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class Media(
    var coins: Int,
    var isLock: Boolean,
    var mediaId: String,
    var mediaPath: String,
    var mediaType: String,
    var mediaUrl: String,
    var middleThumbUrl: String,
    var sort: Int,
    var thumbUrl: String,
    var userId: Long,
    // 图片是否违规
    var violation: Boolean = false
)
