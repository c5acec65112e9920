/*
 * Wires remote audio into ccvUserView for an emitted uid, but only when that uid belongs to a
 * current connection.
 */
package com.live.addition

import com.live.audio.AnchorLiveConnectManager
import kotlinx.coroutines.flow.FlowCollector

internal class RemoteAudioCollector(
    private val fragment: AnchorLiveAdditionFragment
) : FlowCollector<Int> {

    // Sets up remote audio only for a uid that belongs to a connected user
    override suspend fun emit(value: Int) {
        val manager = AnchorLiveConnectManager
        // Each agoraUid is narrowed through toLong().toInt() before the comparison, and users with
        // no userInfo or uid never match.
        val isOnConnect = manager.connectionsFlow.value.any { it.userInfo?.agoraUid?.let { uid -> uid.toLong().toInt() == value } == true }
        if (!isOnConnect) return
        fragment.binding.ccvUserView.setupRemoteAudio(value)
    }
}
