/*
 * Holds, process-wide, which game the room currently shows, exposed through three state flows for
 * the UI to observe. setCurrentGame stores a type and a DataWrapper. Later callbacks then check by
 * type and id whether they refer to that game: showIfCurrent marks it matched and closeIfCurrent
 * clears it. open makes the game current and sends the payload to a half-screen game, the SUD
 * manager, the turntable dialog or the lucky spin dialog. Setting visibleState to false resets all
 * of this through the collector started in init.
 */
package com.fensara.live.biz.game

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.game.joy_game.MinimizeCallback
import com.fensara.live.biz.game.sub_game.SudGameManager
import com.fensara.live.biz.game.turntable.TurntableGameDialog
import com.fensara.live.biz.live.GameInfo
import com.fensara.live.biz.live.LudoGameInfo
import com.fensara.live.biz.live.utils.GameWebViewManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 房间游戏管理
 */
object RoomGame {
    class DataWrapper(val gameType: String, val data: Any?) {
        fun getMgId(): String? {
            if (gameType == OpenType.SUD_SDK.type) {
                // A LudoGameInfo's mgId is used first, then a GameInfo's sudConfig mgId; any other
                // payload yields null.
                return (data as? LudoGameInfo)?.mgId ?: (data as? GameInfo)?.sudConfig?.mgId
            } else if (gameType == OpenType.H5.type) {
                return (data as? GameInfo)?.gameId?.toString()
            } else if (gameType == OpenType.LUCKY_SPIN.type) {
                // The fixed id matches game 201, which JoyGameViewModel retypes as LUCKY_SPIN.
                return "201"
            }
            // Turntable and unknown types give null, so for them only the game type decides a
            // match.
            return null
        }
    }

    val visibleState = MutableStateFlow<Boolean>(false)

    /** Whether the current user is broadcasting a live room right now. */
    val isLive = MutableStateFlow(false)
    // null类型用于隐藏游戏
    val gameTypeState = MutableStateFlow<String?>(null)
    // 是否匹配到
    val matchedState = MutableStateFlow(false)
    // 最小化请求
    val minimumState = MutableLiveData<MinimizeCallback>()
    var currentWrapper: DataWrapper? = null

    /**
     * The collector lives as long as the process; a StateFlow replays its value, so the initial
     * false runs one reset at once.
     */
    init {
        MainScope().launch(Dispatchers.Main.immediate) {
            // A minimize request hides its dialog and shows the game's bubble if it is the current game.
            minimumState.observeForever {
                it.callback(true)
                showIfCurrent(it.type.type, it.id)
            }
            visibleState.collect {
                if (!it) {
                    gameTypeState.value = null
                    currentWrapper = null
                    matchedState.value = false
                }
            }
        }
    }

    private fun showTurntableDialog(
        activity: FragmentActivity,
        channelId: String?,
        wrapper: DataWrapper,
    ) {
        val dialog = TurntableGameDialog()
        dialog.arguments = Bundle().apply {
            // For the turntable the payload is read as the owner flag; anything other than a
            // Boolean counts as false.
            putBoolean("isOwner", (wrapper.data as? Boolean) ?: false)
            putString("channelId", channelId)
        }
        dialog.show(activity.supportFragmentManager, null)
    }


    fun setCurrentGame(gameType: String, data: Any?) {
        this.gameTypeState.value = gameType
        this.currentWrapper = DataWrapper(gameType, data)
        // A new game starts unmatched until showIfCurrent confirms it.
        matchedState.value = false
    }

    private fun isCurrentGame(gameType: String, mgId: String?): Boolean {
        return gameTypeState.value == gameType
                && currentWrapper?.getMgId() == mgId
    }

    fun showIfCurrent(gameType: String, mgId: String?) {
        if (!isCurrentGame(gameType, mgId)) {
            return
        }
        matchedState.value = true
    }

    fun open(
        activity: FragmentActivity,
        channelId: String?,
        gameType: String,
        data: Any?
    ) {
        activity.lifecycleScope.launch {
            // isCurrent only changes the last flag passed to openHalfGame for a GameInfo; both
            // branches otherwise route the payload the same way.
            val isCurrent = isCurrentGame(gameType, DataWrapper(gameType, data).getMgId())
            if (isCurrent) {
                setCurrentGame(gameType, data)
                when (data) {
                    is GameInfo -> {
                        data.openHalfGameInner(activity, channelId, true)
                    }

                    is LudoGameInfo -> {
                        with(SudGameManager) { data.openHalfGame(activity, channelId) }
                    }

                    else -> {
                        // setCurrentGame has just assigned currentWrapper, so it is non-null here.
                        val wrapper = currentWrapper!!
                        when (gameType) {
                            OpenType.TURNTABLE.type -> {
                                showTurntableDialog(activity, channelId, wrapper)
                            }

                            OpenType.LUCKY_SPIN.type -> {
                                // Nothing is shown when no dialog is returned, or when the game
                                // type matches neither case.
                                GameWebViewManager.getLuckySpinDialog(activity)?.show()

                            }
                        }
                    }
                }
            } else {
                setCurrentGame(gameType, data)
                when (data) {
                    is GameInfo -> {
                        data.openHalfGameInner(activity, channelId, false)
                    }

                    is LudoGameInfo -> {
                        with(SudGameManager) { data.openHalfGame(activity, channelId) }
                    }

                    else -> {
                        val wrapper = currentWrapper!!
                        when (gameType) {
                            OpenType.TURNTABLE.type -> {
                                showTurntableDialog(activity, channelId, wrapper)
                            }

                            OpenType.LUCKY_SPIN.type -> {
                                GameWebViewManager.getLuckySpinDialog(activity)?.show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the game state is cleared; visibleState is left as it is.
     */
    fun closeIfCurrent(gameType: String, mgId: String?) {
        if (!isCurrentGame(gameType, mgId)) {
            return
        }
        // 发送空数据隐藏游戏界面
        gameTypeState.value = null
        currentWrapper = null
        matchedState.value = false
    }
}
