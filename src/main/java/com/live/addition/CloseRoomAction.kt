/*
 * Close-room button action: it reports the click to the live log first, then posts a close-room
 * event on the live room view model.
 */
package com.live.addition

import com.live.bean.CloseRoomInfo
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

class CloseRoomAction(private val fragment: AnchorLiveAdditionFragment) : () -> Unit {
    override fun invoke() {
        LiveLogHelper.getInstance().logEvent(LiveLogType.MenuCloseRoomBtnClick)
        fragment.liveRoomViewModel.closeRoomInfo.postValue(
            CloseRoomInfo(true, true, null, false)
        )
    }
}
