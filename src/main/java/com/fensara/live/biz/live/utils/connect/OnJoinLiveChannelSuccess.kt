/*
 * Copies a joined room's call-chat settings into LiveConnectManager's shared state: first the
 * allow flag and the audience status, then the restriction value.
 */
package com.fensara.live.biz.live.utils.connect

import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.audienceStatus
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.connectionStateSharedFlow
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.mutableAllowState
import com.fensara.live.biz.live.utils.connect.LiveConnectManager.mutableRestrictions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 处理加入主播房间成功逻辑
 */
internal suspend fun onJoinLiveChannelSuccess(roomInfo: SearchLiveRoomItem?) {
    // A null room or null call-chat info counts as open, giving audienceStatus 0, while open=false
    // gives -1.
    val isAllowed = roomInfo?.callChatInfo?.open ?: true
    mutableAllowState.emit(isAllowed)
    audienceStatus = if (isAllowed) 0 else -1
    connectionStateSharedFlow.emit(audienceStatus)

    val restrictsConn: Int? = roomInfo?.callChatInfo?.audienceType?.toInt()
    // Only a present audience type that differs from the current value is emitted, in its own
    // coroutine so this call does not wait for it.
    if (restrictsConn != null && mutableRestrictions.value != restrictsConn) {
        GlobalScope.launch {
            updateRestrictions(restrictsConn)
        }
    }
}
