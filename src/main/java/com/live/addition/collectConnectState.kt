/*
 * Combines the restriction-state and waiting-count flows and hands each latest pair to an
 * InitConnectCollector bound to this fragment.
 */
package com.live.addition

import com.live.audio.AnchorLiveConnectManager
import kotlinx.coroutines.flow.combine

internal suspend fun AnchorLiveAdditionFragment.collectConnectState() {
    combine(
        AnchorLiveConnectManager.restrictionStateFlow,
        AnchorLiveConnectManager.waitConnectCountFlow,
        ::initConnectCombineTransform
    ).collect(InitConnectCollector(this))
}
