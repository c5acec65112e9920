/*
 * Holds a media update's outcome: the media's id, owner, path, type, URLs and thumbnails, sort
 * position and coin count.
 */
package com.fensara.live.biz.registration

import com.galderen.base.annotation.KeepNotProguard

/**
 * The violation field defaults to null, so an unset value stays distinct from false.
 */
@KeepNotProguard
data class UpdateMediaResult(
        var coins: Int = 0,
        var userId: String = "",
        var mediaId: String = "",
        var mediaPath: String = "",
        var mediaType: String = "",
        var mediaUrl: String = "",
        var middleThumbUrl: String = "",
        var thumbUrl: String = "",
        var sort: Int = 0,
        var violation: Boolean? = null
)
