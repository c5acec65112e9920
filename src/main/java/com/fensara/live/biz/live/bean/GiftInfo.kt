/*
 * Holds one gift's display text, icons, pricing, batch options, unlock rules and animation data as
 * a data class with generated equals, hashCode and copy.
 */
package com.fensara.live.biz.live.bean

import com.galderen.base.annotation.KeepNotProguard

/**
 * Only batchAmount and defaultBatch are var, so those two can be reassigned on an existing
 * instance; every other field is fixed once constructed.
 */
@KeepNotProguard
data class GiftInfo(
    val activity: String,
    val activityPic: String,
    val activityUrl: String,
    val animation: String,
    val animationVideo: AnimationVideo,
    var batchAmount: List<Int>,
    val category: String,
    val credit: Int,
    var defaultBatch: Int,
    val detail: String,
    val giftCode: String,
    val giftName: String,
    val icon: String,
    val id: Int,
    val price: Int,
    val type: String,
    val unlockIcon: String,
    val unlockLevel: Int,
    val unlockType: Int
    )
