/*
 * Handles any result from the induce-follow dialog the same way: it logs the subscribe click,
 * opens the broadcaster chat and dismisses the dialog. The Boolean value is ignored.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.popup.follow.InduceFollowDialog

class InduceFollowResultLambda(private val fragment: PartyRoomFragment, private val dialog: InduceFollowDialog) : (Boolean) -> Unit {

    override fun invoke(followed: Boolean) {
        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveSubscribePopClickSubscribe)
        fragment.openBroadcasterChat()
        dialog.dismiss()
    }
}
