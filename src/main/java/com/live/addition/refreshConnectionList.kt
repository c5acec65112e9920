/*
 * Asks the connect manager to update its connection list and suspends until it returns.
 */
package com.live.addition

import com.live.audio.AnchorLiveConnectManager

internal suspend fun AnchorLiveAdditionFragment.refreshConnectionList() {
    AnchorLiveConnectManager.updateConnectionList()
}
