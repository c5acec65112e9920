/*
 * Routes a request to play a game to one of several launch paths. openGame hands it to RoomGame
 * when RoomGame's visibleState is true, and otherwise to openHalfGameInner. That function first
 * asks the server for the join condition, then acts on openType: it shows a reused JoyGameDialog
 * that holds a web view, starts the JoyGame SDK, or opens the lucky spin page. openFullGame runs
 * the same server check with no channel and opens full-screen routes, including a web activity and
 * SudGameActivity. All the work runs in the activity's lifecycleScope, so it is cancelled when the
 * activity is destroyed.
 */
package com.fensara.live.biz.game

import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.game.joy_game.JoyGameDialog
import com.fensara.live.biz.game.joy_game.JoyGameSdkManager
import com.fensara.live.biz.game.sub_game.SudGameActivity
import com.fensara.live.biz.live.GameInfo
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.CommonInfoLog
import com.fensara.live.biz.live.logger.FromUserIdEventData
import com.fensara.live.biz.live.logger.GameTraceLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.utils.GameWebViewManager
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errMsg
import com.fensara.live.utils.getString
import com.fensara.live.utils.isOk
import com.fensara.live.utils.isShowing
import com.fensara.live.utils.loadSvga
import kotlinx.coroutines.launch

fun GameInfo.openGame(activity: FragmentActivity, channelId: String?) {
    // A game with no openType is ignored. Nothing is logged or shown.
    val openType = openType ?: return
    // The game type is passed on to RoomGame only while its visibleState is true. Otherwise the
    // half-screen flow below runs with the join check.
    if (RoomGame.visibleState.value) {
        RoomGame.open(activity, channelId, openType, this)
    } else {
        openHalfGameInner(activity, channelId)
    }
}

/**
 * resume = true skips the server join check and goes straight to opening the game, for a caller
 * that has already passed that check.
 */
fun GameInfo.openHalfGameInner(
    activity: FragmentActivity,
    channelId: String?,
    resume: Boolean = false
) {
    // Keeps a named handle to the receiver so the lambdas below can read it without confusion over
    // this.
    val gameList = this@openHalfGameInner
    activity.lifecycleScope.launch {
        // Starts as true only when resuming. On a fresh open it becomes true only after the join
        // check succeeds, so any failure leaves the game closed.
        var success = resume
        if (!resume) {
            // The check runs here and the branch below reads success after runTask returns. An
            // exception only prints its trace and shows a generic toast.
            LoadingTask.runTask(onError = {
                it.printStackTrace()
                ToastUtils.show(getString("error"))
            }, block = {
                val response = LiveApiService.getJoinCondition(channelId, gameList.gameId.toString())
                if (response.isOk()) {
                    success = true
                } else {
                    // On a failed check the server's error message is shown and success stays
                    // false.
                    ToastUtils.show(response.errMsg)
                }
            })
        }
        if (success) {
            // The three types below are exclusive. Any other openType value passes the check but
            // opens nothing.
            if (gameList.openType == OpenType.H5.type) {
                LiveLogHelper.getInstance().log(LiveLogType.LiveGamePopChooseGame)
                // An H5 game with no miniGameUrl does nothing beyond the log above.
                gameList.miniGameUrl?.let { url ->
                    // reuse the dialog if it is already attached to the activity
                    val dialog = activity.supportFragmentManager.fragments
                        .firstOrNull { it.tag == "JoyGameDialog" } as? JoyGameDialog ?: JoyGameDialog()
                    val name = gameList.gameName ?: ""
                    val supportFragmentManager =
                        activity.supportFragmentManager
                    val gameId = gameList.gameId.toString()
                    val hotGameConfig = gameList.hotGameConfig
                    LiveLogHelper.getInstance().logEvent(
                        LiveLogType.VisitGame,
                        FromUserIdEventData(
                            AccountModel.userId.toString(),
                            message = url,
                        )
                    )
                    // A minimized dialog keeps its fragment, so only its window is shown again. A
                    // fresh or closed one is attached under the same tag used in the lookup above.
                    if (dialog.hideOnStart) {
                        dialog.requireActivity().runOnUiThread { dialog.dialog?.show() }
                    } else if (!dialog.isShowing()) {
                        // showNow commits at once, so the dialog's view and webView exist before
                        // the lines below touch them.
                        dialog.showNow(supportFragmentManager, "JoyGameDialog")
                    }
                    // only reload when a different game is requested
                    if (dialog.gameUrl != url) {
                        dialog.gameUrl = url
                        dialog.gameId = gameId
                        dialog.isLoaded = false
                        // The web view is hidden while the new page loads, and isLoaded is reset
                        // to match.
                        dialog.webView.visibility = View.INVISIBLE
                        dialog.webView.evaluateJavascript("javascript:window.reloadPrize()", null)
                        LiveLogHelper.getInstance().log(LiveLogType.LivePrizePV)
                        LiveLogHelper.getInstance().logEvent(
                            LiveLogType.LuckySpinPv,
                            CommonInfoLog("game_name:$name")
                        )
                        SystemClock.elapsedRealtime()
                        // Starts a trace for this game name at the current wall-clock time,
                        // attached to the dialog.
                        dialog.traceLog = GameTraceLog(name, System.currentTimeMillis())
                        dialog.webView.loadUrl(url)
                        // Without a hot game config, a looping loading animation is shown in place
                        // of the hot game layout.
                        if (hotGameConfig == null) {
                            dialog.binding.hotGameLayout.visibility = View.GONE
                            dialog.binding.groupProgress.visibility = View.VISIBLE
                            dialog.binding.svgaView.loadSvga("metulive_live_list_loading.svga", -1)
                        } else {
                            dialog.binding.hotGameLayout.visibility = View.VISIBLE
                            dialog.binding.groupProgress.visibility = View.GONE
                            hotGameConfig.aspectRatio?.let { ratio ->
                                val floatValue = ratio.toFloat()
                                val params = dialog.binding.gameContent.layoutParams as LinearLayout.LayoutParams
                                // A ratio of zero or less fills the parent. Otherwise the height is
                                // the screen width divided by the ratio, so a width of 1080 with
                                // ratio 0.75 gives a height of 1440.
                                params.height = if (floatValue <= 0f) {
                                    LinearLayout.LayoutParams.MATCH_PARENT
                                } else {
                                    (dialog.screenWidth / floatValue).toInt()
                                }
                                dialog.binding.gameContent.layoutParams = params
                            }
                        }
                    }
                }
            } else if (gameList.openType == OpenType.SDK.type) {
                // The SDK path assumes gameId is non-null, and a null channel is passed as an
                // empty string.
                JoyGameSdkManager.openGame(
                    activity,
                    gameList.gameId!!,
                    channelId ?: "",
                    gameList.gameName ?: ""
                )
            } else if (gameList.openType == OpenType.LUCKY_SPIN.type) {
                LiveLogHelper.getInstance().log(LiveLogType.LivePrizeClick)
                // openLuckySpinWeb may return null, in which case nothing is shown.
                GameWebViewManager.getLuckySpinDialog(activity)?.show()
            }
        }
    }
}

/**
 * Unlike the half-screen path, the join check here always runs and passes a null channel. Success
 * and failure are handled inside the same task.
 */
fun openFullGame(gameList: GameInfo, activity: FragmentActivity) {
    activity.lifecycleScope.launch {
        LoadingTask.runTask(onError = {
            it.printStackTrace()
            ToastUtils.show(getString("error"))
        }, block = {
            val response = LiveApiService.getJoinCondition(null, gameList.gameId.toString())
            if (response.isOk()) {
                if (gameList.openType == OpenType.H5.type) {
                    // H5 games open gameUrl in a full web activity, not the dialog's miniGameUrl.
                    HtmlWebViewAtyHolder.open(activity, gameList.gameName, gameList.gameUrl, "game")
                } else if (gameList.openType == OpenType.SDK.type) {
                    JoyGameSdkManager.openGame(
                        activity,
                        gameList.gameId!!,
                        "",
                        gameList.gameName ?: ""
                    )
                } else if (gameList.openType == OpenType.SUD_SDK.type) {
                    val sudConfig = gameList.sudConfig
                    val intent = Intent(activity, SudGameActivity::class.java)
                    intent.putExtra("roomId", "4545115")
                    // A missing or non-numeric mgId is sent as 0.
                    intent.putExtra("gameId", sudConfig?.mgId?.toLongOrNull() ?: 0L)
                    // With no sudConfig, appId and appKey are sent as the text "null", because
                    // toString is called on a null value.
                    intent.putExtra("appId", sudConfig?.appId.toString())
                    intent.putExtra("appKey", sudConfig?.appKey.toString())
                    activity.startActivity(intent)
                } else if (gameList.openType == OpenType.LUCKY_SPIN.type) {
                    LiveLogHelper.getInstance().log(LiveLogType.LivePrizeClick)
                    GameWebViewManager.getLuckySpinDialog(activity)?.show()
                }
            } else {
                // The server's error message is shown and no game is opened.
                ToastUtils.show(response.errMsg)
            }
        })
    }
}
