/*
 * Shows the game guide dialog at most once and routes taps on a game to onGameGuideGameClick.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.liv.usercenter.user_task.GameGuideResp
import com.fensara.live.biz.live.party.popup.GameGuideDialog

/**
 * 显示游戏引导弹窗
 */
internal fun PartyRoomFragment.showGameGuide(resp: GameGuideResp?) {
            if (partyRoomViewModel.gameGuideEnabled) {
                return
            }
            // The flag is set before the null check, so even a null response stops
            // requestGameGuideIfSeated from asking again.
            partyRoomViewModel.gameGuideEnabled = true
            if (resp == null) {
                return
            }
            GameGuideDialog(
                resp,
                roomItem
            ) {
                onGameGuideGameClick(resp, it)
            }.show(childFragmentManager, "GameGuideDialog")
        }
