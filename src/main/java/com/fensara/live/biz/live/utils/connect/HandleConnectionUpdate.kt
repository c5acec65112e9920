/*
 * Publishes the new connection list, then syncs joinState with whether the current user, matched
 * by AccountModel.getUserId(), is in it.
 */
package com.fensara.live.biz.live.utils.connect

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveConnectUser

internal suspend fun handleConnectionUpdate(connections: List<LiveConnectUser>) {
    LiveConnectManager.mutableConnectionList.emit(connections)
    val currentUser = connections.find { it.userInfo?.userId == AccountModel.getUserId() }
    // 状态 2：当前用户已在连麦列表中
    if (LiveConnectManager.joinState == 2) {
        // Connected user left the list: fall back to 0 or -1.
        if (currentUser == null) {
            LiveConnectManager.joinState = if (LiveConnectManager.allowState.value) {
                0
            } else {
                -1
            }
            LiveConnectManager.connectionStateSharedFlow.emit(LiveConnectManager.joinState)
        }
        return
    }
    // Found in the list from any other state: becomes 2.
    if (currentUser == null) return
    LiveConnectManager.joinState = 2
    LiveConnectManager.connectionStateSharedFlow.emit(LiveConnectManager.joinState)
    // Absent audio or video info counts as open.
    LiveConnectManager.micStatus = currentUser.audio?.open ?: true
    LiveConnectManager.cameraStatus = currentUser.video?.open ?: true
}
