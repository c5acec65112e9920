/*
 * Launches a coroutine on GlobalScope that, only while joinState is 1, resets it and publishes the
 * new value to connectionStateSharedFlow.
 */
package com.fensara.live.biz.live.utils.connect

import com.fensara.live.biz.live.LiveRoomConnectCloseMsg
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 连麦关闭时，若处于状态 1 则重置连麦状态。
 */
internal val LiveConnectCloseHandler: (LiveRoomConnectCloseMsg) -> Unit = { msg: LiveRoomConnectCloseMsg ->
    GlobalScope.launch {
        if (LiveConnectManager.joinState == 1) {
            // allowState true gives 0, false gives -1.
            LiveConnectManager.joinState = if (LiveConnectManager.allowState.value) {
                0
            } else {
                -1
            }
            LiveConnectManager.connectionStateSharedFlow.emit(LiveConnectManager.joinState)
        }
    }
}
