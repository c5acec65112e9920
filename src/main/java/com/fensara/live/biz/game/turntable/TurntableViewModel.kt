/*
 * Holds the state of a live-room turntable game and keeps it in step with the server through API
 * calls launched in viewModelScope. Game info fetches drive most of the state: they set the stage,
 * countdown and winner index, add to a running list of flow entries, and keep the last flow id as
 * a cursor for the next fetch. Join, bet and stage-change requests each refetch game info on
 * success, using the current game log id and cursor. Start only sets the stage locally. The config
 * fetch supplies the entrance fee list and can reset the stage, and all state is exposed as flows
 * for the UI to collect.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.getString
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class TurntableViewModel : ViewModel() {
    /**
     * Starts at the point (334, 334), taken from the dp values as plain floats with no density
     * conversion.
     */
    val centerOffset = MutableStateFlow(Offset(334.dp.value, 334.dp.value))
    val angleState = MutableStateFlow(0f)
    val winnerIndex = MutableStateFlow<Int?>(null)
    val gameState = MutableStateFlow<TurntableState?>(null)
    val gameInfo = MutableStateFlow<SwGameInfoResp?>(null)
    val gameConfig = MutableStateFlow<SwGameConfigResp?>(null)
    val countdownSeconds = MutableStateFlow(0)
    /**
     * Length of the spin in milliseconds; the END countdown adds five more seconds to it.
     */
    val durationMillis = 5000

    /**
     * Skips the write when the value is unchanged.
     */
    fun setCountdownSeconds(value: Int) {
        if (countdownSeconds.value != value) {
            countdownSeconds.value = value
        }
    }

    val entranceFee = MutableStateFlow<Long?>(null)
    /**
     * Replays its latest list to new collectors. An empty mutable list is emitted at creation so
     * that fetches have a list in the replay cache to append to.
     */
    val flowList =
        MutableSharedFlow<List<SwGameFlowResp>>(replay = 1).also {
            // 初始化空集合
            viewModelScope.launch {
                it.emit(mutableListOf())
            }
        }
    /**
     * Counts seconds since the view model was created. The loop adds one per second on the IO
     * dispatcher until viewModelScope is cancelled, and the zero check always passes at
     * construction.
     */
    val elapsedSeconds =
        MutableStateFlow(0L).also {
            if (it.value == 0L) {
                viewModelScope.launch(Dispatchers.IO) {
                    while (true) {
                        it.value += 1
                        delay(1000)
                    }
                }
            }
        }
    /**
     * Id of the last flow entry seen, sent with the next info fetch and with bets.
     */
    var cursorGameFlowId: Long? = null
    /**
     * When set, a config fetch resets the stage to INIT if the held game info has super winner
     * disabled.
     */
    var checkSuperWinner = false
    /**
     * Fetches game info and merges it into the flows. A failed response shows its error message,
     * while a null body or an exception leaves all state unchanged.
     */
    fun fetchTurntableGameInfo(channelId: String?, gameLogId: Long?, mCursorGameFlowId: Long?) {
        viewModelScope.launch {
            try {
                val resp = LiveApiService.getGameInfo(channelId, gameLogId, mCursorGameFlowId)
                if (!resp.isSuccess) {
                    ToastUtils.show(resp.errorMessage())
                    return@launch
                }
                if (resp.data == null) return@launch
                // Drops stale responses. When both versions are present, a response that is not
                // newer than the held one, for example 3 against 3, returns without touching any
                // state.
                if (resp.data?.gameLog?.version != null && gameInfo.value?.gameLog?.version != null) {
                    val resVersion = resp.data?.gameLog?.version ?: 0
                    val gameVersion = gameInfo.value?.gameLog?.version ?: 1
                    if (resVersion <= gameVersion) {
                        return@launch
                    }
                }
                // Maps the server stage code to a state. An unknown code skips the stage,
                // countdown, cursor and list updates, but gameInfo is still replaced below.
                val newGameState = TurntableState.values().firstOrNull { it.type == resp.data?.gameLog?.stage }
                if (newGameState != null) {
                    if (gameState.value != newGameState) {
                        gameState.value = newGameState
                        if (newGameState == TurntableState.END) {
                            // With durationMillis at 5000 this gives (5000 + 5000) / 1000 = 10
                            // seconds.
                            val destSeconds = (durationMillis + 5000) / 1000
                            setCountdownSeconds(destSeconds)
                            // Index of the winner in playerInfoList, or -1 when no player matches
                            // winnerUserId.
                            winnerIndex.value = resp.data?.gameLog?.playerInfoList?.indexOfFirst { it.userId == resp.data?.gameLog?.winnerUserId }
                        }
                    }
                    // Runs on every fetch in these stages, not only when the stage changes, so the
                    // countdown follows the server. Integer division truncates, so 4500 ms gives 4
                    // seconds.
                    if (newGameState == TurntableState.JOIN || newGameState == TurntableState.ADD_BET) {
                        resp.data?.gameLog?.remainMillis?.let {
                            setCountdownSeconds((it / 1000).toInt())
                        }
                    }
                    resp.data?.gameLog?.flowList?.lastOrNull()?.id?.let {
                        cursorGameFlowId = it
                    }
                    // Entries are appended in place to the list held in the replay cache, and ids
                    // already present are skipped, so fetches that return overlapping entries add
                    // no duplicates.
                    var newItems: Boolean = false
                    resp.data?.gameLog?.flowList?.forEach { resp ->
                        val list = flowList.replayCache.last() as MutableList<SwGameFlowResp>
                        if (list.none { it.id == resp.id }) {
                            list.add(resp)
                            newItems = true
                        }
                    }
                    if (newItems) {
                        // Re-emits the same list instance only when something was added, so
                        // collectors receive the merged list.
                        flowList.emit(flowList.replayCache.last())
                    }
                }
                // Replaced last so that the version check above compares against the previous
                // response.
                this@TurntableViewModel.gameInfo.value = resp.data
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Places a bet on the current game log, sending the flow cursor. Success refetches game info,
     * one specific error code opens the recharge dialog, and other failures show the server
     * message.
     */
    fun addBetTurntableGame(channelId: String?, betAmount: Long?, activity: FragmentActivity) {
        viewModelScope.launch {
            try {
                val gameLog = gameInfo.value?.gameLog
                val resp = LiveApiService.placeBet(channelId, gameLog?.gameLogId, betAmount, cursorGameFlowId)
                if (resp.isSuccess) {
                    refreshGameInfo(this@TurntableViewModel, channelId)
                } else if (resp.code == 1300002) {
                    // 余额不足
                    RechargeDialogHolder.showRechargeDialog(activity, true, null, null)
                } else {
                    ToastUtils.show(resp.errorMessage())
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                ToastUtils.show(getString("error"))
            }
        }
    }

    companion object {
        /**
         * Refetches with whatever game log id and cursor are held at call time.
         */
        private fun refreshGameInfo(model: TurntableViewModel, channelId: String?) {
            val gameLogId = model.gameInfo.value?.gameLog?.gameLogId
            model.fetchTurntableGameInfo(channelId, gameLogId, model.cursorGameFlowId)
        }
    }

    /**
     * Loads the game config using the account token.
     */
    fun fetchTurntableGameConfig() {
        viewModelScope.launch {
            try {
                val retrofit = RetrofitManager.retrofit(LiveApiService.HOST)
                val api = retrofit.create(LiveApi::class.java)
                val resp = api.fetchGameConfig(AccountModel.instance.getToken())
                if (resp.isSuccess) {
                    if (checkSuperWinner && gameInfo.value?.enableSuperWinner == false) {
                        gameState.value = TurntableState.INIT
                    }
                    // Takes the first fee in the list only when no fee is set yet, so a fee chosen
                    // earlier survives later config fetches.
                    if (entranceFee.value == null) {
                        entranceFee.value = resp.data?.entranceFeeList?.firstOrNull()
                    }
                    gameConfig.value = resp.data
                } else {
                    ToastUtils.show(resp.errorMessage())
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Joins the current game inside LoadingTask.runTask, where thrown errors are printed and shown
     * as a generic error toast. Ids are sent as strings through templates, so a null id becomes
     * the text null.
     */
    fun joinTurntableGame(channelId: String?, activity: FragmentActivity) {
        viewModelScope.launch {
            LoadingTask.runTask(
                onError = {
                    it.printStackTrace()
                    ToastUtils.show(getString("error"))
                },
            ) {
                val gameLog = gameInfo.value?.gameLog
                val body = GsonHolder.gson.toJson(
                    hashMapOf(
                        "channelId" to "$channelId",
                        "gameLogId" to "${gameLog?.gameLogId}"
                    )
                ).toRequestBody()
                val retrofit = RetrofitManager.retrofit(LiveApiService.HOST)
                val gameApi = retrofit.create(LiveApi::class.java)
                val resp = gameApi.joinGame(AccountModel.instance.getToken(), body)
                if (resp.isSuccess) {
                    refreshGameInfo(this@TurntableViewModel, channelId)
                } else if (resp.code == 1300002) {
                    // 余额不足
                    RechargeDialogHolder.showRechargeDialog(activity, true, null, null)
                } else {
                    ToastUtils.show(resp.errorMessage())
                }
            }
        }
    }

    fun startGame(channelId: String?) {
        viewModelScope.launch {
            LoadingTask.runTask(
                onError = {
                    it.printStackTrace()
                    ToastUtils.show(getString("error"))
                },
            ) {
                // Sends the held entrance fee, which fetchTurntableGameConfig fills from the
                // config's first fee when none is set.
                val body = GsonHolder.gson.toJson(
                    hashMapOf(
                        "channelId" to "$channelId",
                        "entranceFee" to "${entranceFee.value}"
                    )
                ).toRequestBody()
                val retrofit = RetrofitManager.retrofit(LiveApiService.HOST)
                val gameApi = retrofit.create(LiveApi::class.java)
                val resp = gameApi.startGame(AccountModel.instance.getToken(), body)
                if (resp.isSuccess) {
                    // Sets the stage locally without refetching game info.
                    gameState.value = TurntableState.PREPARE
                } else {
                    ToastUtils.show(resp.errorMessage())
                }
            }
        }
    }

    /**
     * Asks the server to move the current game to the ADD_BET stage, then refetches game info to
     * pick up the new stage and countdown.
     */
    fun updateGameState(channelId: String?) {
        viewModelScope.launch {
            LoadingTask.runTask(
                onError = {
                    it.printStackTrace()
                    ToastUtils.show(getString("error"))
                },
            ) {
                val gameLog = gameInfo.value?.gameLog
                val body = GsonHolder.gson.toJson(
                    hashMapOf(
                        "channelId" to "$channelId",
                        "gameLogId" to "${gameLog?.gameLogId}",
                        "targetStage" to "${TurntableState.ADD_BET.type}"
                    )
                ).toString().toRequestBody()
                val retrofit = RetrofitManager.retrofit(LiveApiService.HOST)
                val gameApi = retrofit.create(LiveApi::class.java)
                val resp = gameApi.updateGameState(AccountModel.instance.getToken(), body)
                if (resp.isSuccess) {
                    refreshGameInfo(this@TurntableViewModel, channelId)
                } else {
                    ToastUtils.show(resp.errorMessage())
                }
            }
        }
    }
}
