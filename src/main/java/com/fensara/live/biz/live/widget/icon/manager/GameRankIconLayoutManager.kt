/*
 * Lays out icons in wrapping rows like the base manager, but orders them by a fixed priority table
 * and keeps the sort 3, 22 and 100 icons together, with a forced line break right after that
 * group. measure runs measureWithBreaks with a zero third spec, so the sort-3 icon is first
 * measured with the shared width spec. Whenever a row closes, remeasureOverflow checks whether row
 * 0 is wider than the limit; if so it shrinks that icon by the excess and runs the whole pass
 * again with the icon's new width forced. Results land in the inherited icons, iconRects and
 * totalWidth.
 */
package com.fensara.live.biz.live.widget.icon.manager

import android.graphics.Rect
import android.view.View
import android.view.View.MeasureSpec
import com.fensara.live.biz.live.widget.icon.IconView

class GameRankIconLayoutManager : IconLayoutManager() {

    // 图标 sort 值对应的排列优先级，值越小越靠前
    val sortPriority = hashMapOf(
        3 to 0,
        22 to 10,
        100 to 20,
        0 to 30,
        10 to 40,
        21 to 50,
        60 to 60,
        61 to 70,
        70 to 80,
    )

    // 这些类型的图标之间不换行，其后的其他图标另起一行
    val breakSortTypes = arrayListOf(
        3,
        22,
        100,
    )

    override fun sortIcon(list: MutableList<View>) {
        if (list.size > 1) {
            // Sort values missing from sortPriority, and views that are not IconView, map to
            // Int.MAX_VALUE and go last; sortBy is stable, so those keep their insertion order.
            // For example, sorts [0, 5, 3] become [3, 0, 5].
            list.sortBy { (it as? IconView)?.sort?.let { s -> sortPriority[s] } ?: Int.MAX_VALUE }
        }
    }

    override fun shouldWrap(
        list: List<View>,
        index: Int,
        countInRow: Int,
        rowX: Int,
        availableWidth: Int,
        view: View
    ): Boolean {
        // At index 0, getOrNull(-1) gives null, and null is not in breakSortTypes, so the first
        // icon falls through to the later checks.
        val sortHead = (list.getOrNull(index - 1) as? IconView)?.sort
        val sortTail = (list.getOrNull(index) as? IconView)?.sort
        // A break is forced only on leaving the group: for sorts [3, 22, 10] it fires at index 2
        // (head 22, tail 10) and never between 3 and 22.
        if (sortHead in breakSortTypes && sortTail !in breakSortTypes) {
            return true
        }
        // Group icons never wrap, even when rowX plus their width passes availableWidth; overflow
        // of row 0 is instead trimmed by shrinking the sort-3 icon.
        if (sortTail in breakSortTypes) {
            return false
        }
        return super.shouldWrap(list, index, countInRow, rowX, availableWidth, view)
    }

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): Pair<Int, Int> {
        // A zero spec has mode UNSPECIFIED, so this first pass never forces the sort-3 icon's
        // width and arms the overflow check.
        return measureWithBreaks(widthMeasureSpec, heightMeasureSpec, 0)
    }

    // 当视图不够用的时候，需要缩减排行榜的视图
    // widthMeasureSpec 为 EXACTLY 时，排行榜图标按该宽度强制测量
    fun measureWithBreaks(
        minWidthMeasureSpec: Int,
        heightMeasureSpec: Int,
        widthMeasureSpec: Int
    ): Pair<Int, Int> {
        val list = icons.keys.toMutableList()
        sortIcon(list)
        val widthMode = MeasureSpec.getMode(minWidthMeasureSpec)
        val availableWidth =
            if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else MeasureSpec.getSize(
                minWidthMeasureSpec
            )
        var row = 0
        var rowX = 0
        var rowY = 0
        var maxWidth = 0
        var lastHeight = 0
        var countInRow = 0

        var rankIcon = false
        for ((index, icon) in list.withIndex()) {
            val location = icons[icon] ?: continue
            // Only the sort-3 icon can get the forced spec; rankIcon is set only on the unforced
            // pass, so the nested pass started by remeasureOverflow never checks again and the
            // recursion ends.
            if ((icon as? IconView)?.sort == 3) {
                // 排行榜图标
                if ((MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)) {
                    // 强制测量
                    icon.measure(widthMeasureSpec, heightMeasureSpec)
                } else {
                    icon.measure(minWidthMeasureSpec, heightMeasureSpec)
                    rankIcon = true
                }
            } else {
                icon.measure(minWidthMeasureSpec, heightMeasureSpec)
            }

            val (spacingX, spacingY) = iconViewMargin

            if (shouldWrap(list, index, countInRow, rowX, availableWidth, icon)) {
                // 换行
                val itemRect = iconRects[row] ?: Rect()
                // A Rect stored for this row by an earlier pass is reused and overwritten in
                // place, so only missing rows are put. The row width is rowX, which still includes
                // the trailing spacingX of its last icon.
                itemRect.set(0, rowY, rowX, rowY + lastHeight)
                if (iconRects.indexOfKey(row) < 0) {
                    iconRects.put(row, itemRect)
                }
                // 新增一次测量
                if (rankIcon) {
                    // Runs whenever a row closes; iconRects[0] holds the first row's extent, and a
                    // non-null result from the nested pass replaces this whole pass.
                    remeasureOverflow(availableWidth, heightMeasureSpec, minWidthMeasureSpec)
                        ?.let { return it }
                }

                if (maxWidth < rowX) {
                    maxWidth = rowX
                }
                rowY += lastHeight + spacingY
                lastHeight = icon.measuredHeight
                row += 1
                rowX = 0
                countInRow = 0
            }

            if (lastHeight < icon.measuredHeight) {
                lastHeight = icon.measuredHeight
            }

            countInRow += 1
            location.row = row
            location.bounds.set(
                rowX,
                rowY,
                rowX + icon.measuredWidth,
                rowY + icon.measuredHeight
            )
            rowX += icon.measuredWidth + spacingX
            if (index == list.size - 1) {
                // 最后一个了
                val itemRect = iconRects[row] ?: Rect()
                itemRect.set(0, rowY, rowX, rowY + lastHeight)
                if (iconRects.indexOfKey(row) < 0) {
                    iconRects.put(row, itemRect)
                }
                if (rankIcon) {
                    // Gives the overflow check one more chance after the last icon, once the
                    // final row's rect is stored, so a single row is checked against its own
                    // width.
                    remeasureOverflow(availableWidth, heightMeasureSpec, minWidthMeasureSpec)
                        ?.let { return it }
                }
                if (maxWidth < rowX) {
                    maxWidth = rowX
                }
                rowY += if (row == 0) lastHeight else lastHeight + spacingY
            }
        }
        // With an EXACTLY width the caller's spec and size are kept; otherwise the widest row
        // becomes both totalWidth and an EXACTLY spec.
        val resultSpecWidth = if (widthMode == MeasureSpec.EXACTLY) {
            totalWidth = availableWidth
            minWidthMeasureSpec
        } else {
            totalWidth = maxWidth
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY)
        }

        val resultSpecHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            heightMeasureSpec
        } else {
            MeasureSpec.makeMeasureSpec(rowY, MeasureSpec.EXACTLY)
        }

        return Pair(resultSpecWidth, resultSpecHeight)
    }

    // 处理排行榜的测量问题，当超出列表的宽度时，需要重新测量排行榜
    // 返回重新测量后计算出的宽高，null 表示无需重新测量
    fun remeasureOverflow(
        widthMax: Int,
        heightMeasureSpec: Int,
        minWidthMeasureSpec: Int
    ): Pair<Int, Int>? {
        // Only the first sort-3 icon in insertion order is considered; with none, the result is
        // null and the caller's pass goes on unchanged.
        icons.entries.firstOrNull { it.key is IconView && (it.key as IconView).sort == 3 }
            ?.let {
                // 第一行的宽度
                val lastRowWidth = iconRects[0]?.width() ?: 0
                // Example: widthMax 300, a row 0 width of 340 and the icon 120 wide give 120 + 300
                // - 340 = 80 as an AT_MOST limit; an excess larger than the icon's width clamps
                // the limit to 0.
                if (widthMax - lastRowWidth < 0) {
                    // 第一行已经超过限制了，需要缩减排行榜图标
                    val remeasuredWidth =
                        (it.key.measuredWidth + widthMax - lastRowWidth).takeIf { result -> result >= 0 }
                            ?: 0

                    // The icon's measuredWidth after this call, not the limit itself, becomes the
                    // EXACTLY spec for the new pass, so content narrower than the limit keeps its
                    // own width.
                    it.key.measure(
                        MeasureSpec.makeMeasureSpec(remeasuredWidth, MeasureSpec.AT_MOST),
                        heightMeasureSpec
                    )

                    // 以排行榜图标的新宽度强制重新测量全部图标
                    return measureWithBreaks(
                        minWidthMeasureSpec,
                        heightMeasureSpec,
                        MeasureSpec.makeMeasureSpec(it.key.measuredWidth, MeasureSpec.EXACTLY)
                    )
                } else {
                    // Row 0 fits, so the caller keeps its current results.
                    return null
                }
            }
            ?: return null
    }

}
