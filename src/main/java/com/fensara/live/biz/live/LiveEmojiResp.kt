/*
 * Wraps a nullable list of LiveEmoji entries as one response body.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveEmojiResp(
    var list: List<LiveEmoji>?,
)
