/*
 * Stores an item's measured size in a shared map keyed by its finishUserCount as text. A null
 * count becomes the key "null", and rewards with equal counts overwrite each other.
 */
package com.live.anchor_task.south_asia.adapter.provider

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import com.fensara.live.biz.live.RewardInfo

private class ItemSizeCallback(
    private val item: RewardInfo,
    private val itemSizeMap: MutableState<MutableMap<String, IntSize>>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(element: LayoutCoordinates) {
        itemSizeMap.value[item.finishUserCount.toString()] = element.size
    }
}
