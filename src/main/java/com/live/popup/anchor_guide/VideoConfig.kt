/*
 * Optional lower and upper duration bounds; either may be null.
 */
package com.live.popup.anchor_guide

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class VideoConfig(
    // 秒
    val minSecond: Long?,
    // 秒
    val maxSecond: Long?
)
