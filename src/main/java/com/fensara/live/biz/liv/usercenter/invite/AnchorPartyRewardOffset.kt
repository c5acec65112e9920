/*
 * Positions a reward card horizontally over its milestone, using the same scale as the bar drawer
 * with the parent's measured width; a card not yet measured counts as zero width.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal class AnchorPartyRewardOffset(
    private val progress: TaskProgressBean,
    private val endOffset: Float,
    private val reward: AnchorProgressReward,
    private val isLast: Boolean,
    private val parentSize: MutableState<IntSize>,
    private val itemSizeMap: MutableState<MutableMap<String, IntSize>>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        //目标值对应宽度减去 endOffset 的位置，据此换算整条进度条代表的进度值
        val actualWidth =
            progress.taskProgressResp!!.target!!.toFloat() * parentSize.value.width / (parentSize.value.width - endOffset)
        //让里程碑卡片的中心与其在进度条上的位置对齐
        //最后一个里程碑则让卡片右边与该位置对齐
        val offset =
            (((reward.progress ?: 0L) / actualWidth) * parentSize.value.width) - ((itemSizeMap.value[reward.progress.toString()]?.width
                ?: 0) / (if (isLast) 1 else 2))
        // Example: parent 300, endOffset 30, target 100, progress 50 and card 60 give 135 − 30 =
        // 105, or 75 when last; toInt truncates the fraction.
        return IntOffset(offset.toInt(), 0)
    }
}
