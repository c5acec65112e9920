/*
 * Turns a tapped emoji into chat text by parsing its url, then sends it as a chat message on the
 * current channel together with the sender's rank in the top audience list.
 */
package com.live.addition

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveEmoji
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser

class EmojiBtnClickAction(private val fragment: AnchorLiveAdditionFragment) : (LiveEmoji) -> Unit {
    override fun invoke(it: LiveEmoji) {
        // An emoji without a url sends nothing.
        with(it.url ?: return) {
            val unicode = LiveRoomSpannableParser.buildEmojiText(this)
            fragment.additionViewModel.sendChatMessage(
                unicode,
                fragment.liveRoomViewModel.liveRoomEssential.value?.channelId ?: "",
                fragment.additionViewModel.topAudienceList.value?.data?.list?.firstOrNull {
                    it.userId == AccountModel.instance.userId
                }?.rank ?: -1,
                null,
                305
            )
        }
    }
}
