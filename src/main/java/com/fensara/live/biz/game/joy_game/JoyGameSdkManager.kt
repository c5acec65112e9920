/*
 * Opens Joy SDK games for the current account and holds the game list delivered by SDK
 * initialization. openGame first reports a page-view log carrying the game name. It then calls
 * BriroTec.openGame with the account token, which is null when there is no current account, and a
 * listener for SDK event codes. gameList starts as an empty list and is replaced by
 * JoyGameSdkInitListener.
 */
package com.fensara.live.biz.game.joy_game

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.brirotec.android.JoyCallBackListener
import com.brirotec.android.BriroTec
import com.brirotec.android.model.JoyGameInfoModel
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.CommonInfoLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.recharge.RechargeDialogHolder

object JoyGameSdkManager {
    /**
     * Starts as an empty list; JoyGameSdkInitListener.onComplete posts into it, and the posted
     * value can be null.
     */
    val gameList = MutableLiveData<List<JoyGameInfoModel>>(ArrayList())

    fun openGame(activity: FragmentActivity, gameId: Int, scene: String, name: String) {
        LiveLogHelper.getInstance().report(
            LiveLogType.LuckySpinPv,
            CommonInfoLog(
                "game_name:".plus(name)
            )
        )
        BriroTec.getInstance().openGame(
            activity,
            AccountModel.currentAccount?.token,
            gameId,
            scene,
            "",
            object : JoyCallBackListener.OnJoyGameEventListener() {
                override fun callback(code: Int, message: String?) {
                    // Only code 20003 is handled, by opening the recharge dialog over the same
                    // activity; all other codes and the message are ignored.
                    when (code) {
                        20003 -> {
                            RechargeDialogHolder.openRecharge(
                                activity,
                                true,
                                "",
                                "",
                                true,
                                fromPage = "click_game",
                            )
                        }
                    }
                }
            })
    }
}
