/*
 * Handles a tap on a game in the game guide dialog. It opens the game in the current activity with
 * this room's channel id, then logs a guide dialog click with the broadcaster, channel, party
 * scene, guided game id and a fixed 1.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.game.openGame
import com.fensara.live.biz.liv.usercenter.user_task.GameGuideResp
import com.fensara.live.biz.live.GameInfo
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

/**
 * 游戏引导弹窗点击游戏
 */
internal fun PartyRoomFragment.onGameGuideGameClick(resp: GameGuideResp, it: GameInfo) {
                        // Games with no mini game URL are ignored, so nothing opens and no click
                        // is logged.
                        if (it.miniGameUrl == null) {
                            return
                        }
                        it.openGame(requireActivity(), roomItem?.channelId)
                        // Logging runs after openGame and records the response's game id, not the
                        // tapped game's id.
                        LiveLogHelper.instance.log(
                            LiveLogType.GuideGameDialogClick,
                            listOf(
                                roomItem?.broadcasterInfo?.userId,
                                roomItem?.channelId,
                                "party",
                                resp.gameInfo?.gameId,
                                1
                            )
                        )
                    }
