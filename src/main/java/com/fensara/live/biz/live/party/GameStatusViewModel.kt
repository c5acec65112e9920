/*
 * Polls the party game status for one live room on a background coroutine and publishes each
 * result through gameStatusLiveData. startGameStatusTask stores the room, game and session fields
 * that every request reads, and starts the loop only when no room was set before. During the
 * betting stage, runBettingCountdown posts a per-second countdown in place of a single sleep.
 * resetSession clears the room and scene, which ends the loop at its next check.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.GameStatus
import com.fensara.live.biz.live.GameStatusResp
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.utils.livedata.UnPeekLiveData
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.network.BaseResponse
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max

class GameStatusViewModel : ViewModel() {
    private var liveRoomId: String? = null
    private var gameCode: String? = null
    private var sceneType: String? = null
    private var gameSessionId: String? = null

    fun startGameStatusTask(liveRoomId: String?, gameCode: String?, gameSessionId: String?) {
        if (StrategyManager.getInstance().isReviewPkg()) return

        // Read before the fields are overwritten: a non-empty room id means a loop is already
        // polling and will use the new values on its next request.
        val start = this.liveRoomId.isNullOrEmpty()
        this.liveRoomId = liveRoomId
        this.gameCode = gameCode
        this.gameSessionId = gameSessionId
        this.sceneType = "party"

        // Only one polling loop runs at a time; later calls just update the session fields
        if (start) {
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    // The fields are reread on every pass, so resetSession, also called from
                    // onCleared, ends polling; an exception from the request is caught by
                    // runCatching, ends it and resets the session.
                    while (!this@GameStatusViewModel.liveRoomId.isNullOrEmpty() && !this@GameStatusViewModel.sceneType.isNullOrEmpty()) {
                        val resp: BaseResponse<GameStatusResp> = RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java)
                            .getGameStatus(
                                AccountModel.instance.getToken(),
                                this@GameStatusViewModel.liveRoomId,
                                this@GameStatusViewModel.sceneType,
                                this@GameStatusViewModel.gameCode,
                                this@GameStatusViewModel.gameSessionId,
                            )
                        val gameStatus = resp.data?.gameStatus
                        if (resp.isSuccess() && gameStatus != null) {
                            val oldBg = gameStatusLiveData.value?.background
                            // Tells observers whether the background differs from the last posted
                            // status.
                            gameStatus.isGameIconChange = gameStatus.background != oldBg
                            // 抢庄、下注等以秒为单位的倒计时 stateDuration ，用于调整 UI，不应小于 5 秒
                            val stateDuration = gameStatus.stateDuration ?: 0
                            // A missing duration counts as 0 and shorter waits are raised to 5
                            // seconds, e.g. 3 gives 5, while 12 stays 12.
                            var showDuration = max(stateDuration, 5)
                            if (stateDuration >= 0) {
                                // In stage 1 the countdown itself takes up the wait, so the later
                                // sleep is 0 and the next request follows at once.
                                if (gameStatus.stage == 1) {
                                    runBettingCountdown(gameStatus, showDuration)
                                    showDuration = 0
                                }
                                if (!this@GameStatusViewModel.liveRoomId.isNullOrEmpty()) {
                                    gameStatusLiveData.postValue(gameStatus)
                                }
                                Thread.sleep(showDuration * 1000L)
                                continue
                            }
                            // Reached only for a negative duration: the status is posted once,
                            // then polling stops; an unsuccessful response or a missing status
                            // also stops it.
                            gameStatusLiveData.postValue(gameStatus)
                        }
                        this@GameStatusViewModel.resetSession()
                        break
                    }
                }.onFailure { this@GameStatusViewModel.resetSession() }
            }
        }
    }

    private fun runBettingCountdown(gameStatus: GameStatus, duration: Int) {
        // Snapshot of the session at countdown start; if startGameStatusTask or resetSession
        // changes any of these, the countdown stops early.
        var countdownGameCode = gameCode
        var countdownGameSessionId = gameSessionId
        var countdownLiveRoomId = liveRoomId
        for (i in duration downTo 1) {
            if (countdownGameCode != this.gameCode ||
                countdownLiveRoomId != this.liveRoomId ||
                countdownGameSessionId != this.gameSessionId
            ) {
                // 如果游戏 code 或者房间 id 改变了，终止倒计时
                break
            }
            val oldBg = gameStatusLiveData.value?.background
            gameStatus.isGameIconChange = gameStatus.background != oldBg
            // With duration 12 the text runs from Betting 12s down to Betting 1s, one post per
            // second.
            gameStatus.stateText = "Betting ${i}s"
            gameStatusLiveData.postValue(gameStatus)
            Thread.sleep(1000L)
        }
    }
    val gameStatusLiveData = UnPeekLiveData<GameStatus>()

    override fun onCleared() {
        resetSession()
    }

    private fun resetSession() {
        liveRoomId = null
        gameCode = null
        sceneType = null
    }
}
