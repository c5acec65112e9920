/*
 * Passes a successful game-list result to loadJoyGame, keeping only games whose supportBanner is
 * true; an error result shows a toast, and any other result code is ignored.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.GameInfo
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.ToastUtils

class LoadGameInfoCallback(private val model: PartyRoomPatternViewModel) :
    (Result<List<GameInfo>>) -> Unit {
    override fun invoke(result: Result<List<GameInfo>>) {
        if (result.code == ResultCode.Successful) {
            // Assumes data is present on success.
            val data = result.data!!
            model.loadJoyGame(data.filter { it.supportBanner == true }.toList())
        } else if (result.code == ResultCode.Error) {
            ToastUtils.showError("request game error")
        }
    }
}
