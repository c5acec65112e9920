/*
 * For a "refuse" handle message, launches a coroutine that moves joinState from 1 to 0 (allowState
 * true) or -1 and emits the result.
 */
package com.fensara.live.biz.live.utils.connect

import com.fensara.live.biz.live.LiveRoomConnectHandleMsg
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 处理拒绝
 */
internal val HandleRefuseHandler = { msg: LiveRoomConnectHandleMsg ->
    if (msg.operation == "refuse") {
        // Any other operation returns without launching anything.
        GlobalScope.launch {
            if (LiveConnectManager.joinState == 1) {
                LiveConnectManager.joinState = if (LiveConnectManager.allowState.value) {
                    0
                } else {
                    -1
                }
                LiveConnectManager.connectionStateSharedFlow.emit(LiveConnectManager.joinState)
            }
        }
    }
}
