/*
 * Response model for the emoji panel, holding optional dialog text and an optional list of
 * LiveEmoji.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PartyEmojiPanelResp(
    val dialogText: String?,
    val list: List<LiveEmoji>?
)
