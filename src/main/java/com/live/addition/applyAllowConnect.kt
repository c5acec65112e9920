/*
 * Forwards the allow-connect choice to the manager, always with false as the first argument.
 */
package com.live.addition

import com.live.audio.AnchorLiveConnectManager

internal suspend fun applyAllowConnect(isAllowConnect: Boolean) {
    AnchorLiveConnectManager.updateAllowStatus(false, isAllowConnect)
}
