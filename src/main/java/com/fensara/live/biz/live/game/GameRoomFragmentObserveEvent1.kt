/*
 * Opens the gift panel on request: it logs a more-click event and a gift-pop event tagged
 * box_guide, then opens the fragment's gift panel at the requested index with that same source
 * tag.
 */
package com.fensara.live.biz.live.game

import com.fensara.live.biz.live.OpenGiftDialogReq
import com.fensara.live.biz.live.logger.BaseEventData
import com.fensara.live.biz.live.logger.LiveGiftPopLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

internal class GameRoomFragmentObserveEvent1(
    private val fragment: GameRoomFragment
) : Function1<OpenGiftDialogReq, Unit>{
    override fun invoke(p1: OpenGiftDialogReq) {
        LiveLogHelper.getInstance().log(LiveLogType.LiveBoxPopClickMore, BaseEventData())
        LiveLogHelper.getInstance().log(LiveLogType.LiveGiftPop,(LiveGiftPopLog("box_guide")))
        fragment.showGiftPanel(p1.selectIndex, "box_guide")
    }

}
