/*
 * Finds the x offset of one reward label using the same scale as RewardProgressDrawer, so the
 * label lines up with its threshold marker. Parent width and item width are read from shared state
 * when the offset is computed.
 */
package com.live.anchor_task.south_asia.adapter.provider

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.fensara.live.biz.live.RewardInfo

private class ItemOffsetCalculator(
    private val dataTemp: List<RewardInfo>,
    private val endOffset: Float,
    private val item: RewardInfo,
    private val isLast: Boolean,
    private val parentSize: MutableState<IntSize>,
    private val itemSizeMap: MutableState<MutableMap<String, IntSize>>
) : Function1<Density, IntOffset> {
    override fun invoke(element: Density): IntOffset {
        val dataCountSum = dataTemp.last().finishUserCount?.toFloat() ?: 0f
        val totalWidth = parentSize.value.width
        val maxProgressPX = (totalWidth * dataCountSum) / (totalWidth - endOffset)
        val offsetX = ((item.finishUserCount?.toFloat() ?: 0f) / maxProgressPX) * totalWidth
        val itemWidth = itemSizeMap.value[item.finishUserCount.toString()]?.width ?: 0
        // Middle labels are centered on the threshold, and the last label ends on it. With offsetX
        // 270 and width 40 the result is 250, or 230 when last. An unmeasured item has width 0.
        return IntOffset((offsetX - (itemWidth / if (isLast) 1 else 2)).toInt(), 0)
    }
}
