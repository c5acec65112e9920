/*
 * Records each reward card's measured size in the shared map, keyed by its progress as text, for
 * AnchorPartyRewardOffset to look up.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

internal class AnchorPartyItemSizeListener(
    private val reward: AnchorProgressReward,
    private val itemSizeMap: MutableState<MutableMap<String, IntSize>>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(size: LayoutCoordinates) {
        itemSizeMap.value[reward.progress.toString()] = size.size
    }
}
