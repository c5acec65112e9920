/*
 * Handles a game list request result for the live menu dialog. On success, each GameInfo becomes a
 * GameBean and the list goes to the party room view model's gameList. Each bean's click checks
 * isLeaving at click time, then either shows a toast or opens the game in a coroutine. On error,
 * it shows a toast.
 */
package com.live.popup.menu

import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.game.openGame
import com.fensara.live.biz.live.GameInfo
import com.fensara.live.biz.live.pattern.viewmodel.GameBean
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import kotlinx.coroutines.launch

internal class UpdateGameListResultHandler(private val dialog: LiveMenuDialog) :
    Function1<Result<List<GameInfo>?>, Unit> {

    override fun invoke(result: Result<List<GameInfo>?>) {
        // Result codes other than Successful and Error are ignored.
        if (result.code == ResultCode.Successful) {
            dialog.partyRoomViewModel.apply {
                // A null data yields null here rather than an empty list.
                this.gameList.postValue(result.data?.map {
                    GameBean(
                        tag = it.gameName.toString(),
                        gameId = it.gameId,
                        imageUrl = it.icon,
                        currencyTypes = it.currencyTypeList,
                        event = {
                            // Games cannot be opened while the anchor is away
                            if (dialog.isLeaving) {
                                ToastUtils.show(StringsHelper.getString("anchor_leave_limit_tip"))
                            } else {
                                dialog.activity.lifecycleScope.launch {
                                    // The room's channel is read when the click runs, not when the
                                    // list was built.
                                    it.openGame(dialog.activity, dialog.anchorLiveRoomViewModel.roomInfo.value?.data?.channelId)
                                }
                            }
                        },
                    )
                })
            }
        } else if (result.code == ResultCode.Error) {
            ToastUtils.show("request game error")
        }
    }
}
