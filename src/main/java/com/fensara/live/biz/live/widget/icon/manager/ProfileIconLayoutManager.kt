/*
 * Orders and places profile icons in rows. sortIcon rewrites the view list into a fixed sequence
 * of sort values. shouldWrap forces a row break whenever a pinned or grouped sort is followed by a
 * sort outside that set, and for every check once row reaches 5; otherwise it defers to the base
 * rule. layoutIcons then positions each view from its stored bounds and its row rectangle, using
 * the inherited icons, iconRects and totalWidth.
 */
package com.fensara.live.biz.live.widget.icon.manager

import android.graphics.Rect
import android.view.View
import com.fensara.live.biz.live.widget.icon.IconView

/**
 * 用户主界面图标布局管理器
 * 按 sort 分组排序，并在分组边界处换行
 */
class ProfileIconLayoutManager : IconLayoutManager() {

    // 开关：是否开启水平居中布局
    var centerHorizontally: Boolean = false

    // 这些 sort 的图标之后若紧跟其他 sort 的图标，则强制换行
    val pinnedSorts = arrayListOf(
        1
    )

    // 从该分组过渡到分组外的图标时强制换行
    val groupedSorts = arrayListOf(20, 21, 11, 100)

    override fun sortIcon(list: MutableList<View>) {
        val tempList = ArrayList<View>()

        // 按固定的 sort 顺序重排，未列出的 sort 将被移除
        tempList.addAll(list.filter { it is IconView && it.sort == 1 })
        // Each filter keeps the input order among views that share a sort, so the result is
        // grouped by sort rather than fully sorted, for example 100 comes before 22.
        tempList.addAll(list.filter { it is IconView && it.sort == 10 })
        tempList.addAll(list.filter { it is IconView && it.sort == 11 })
        tempList.addAll(list.filter { it is IconView && it.sort == 20 })
        tempList.addAll(list.filter { it is IconView && it.sort == 100 })
        tempList.addAll(list.filter { it is IconView && it.sort == 22 })
        tempList.addAll(list.filter { it is IconView && it.sort == 24 })
        tempList.addAll(list.filter { it is IconView && it.sort == 25 })
        tempList.addAll(list.filter { it is IconView && it.sort == 50 })
        tempList.addAll(list.filter { it is IconView && it.sort == 30 })
        tempList.addAll(list.filter { it is IconView && it.sort == 40 })
        tempList.addAll(list.filter { it is IconView && it.sort == 60 })
        tempList.addAll(list.filter { it is IconView && it.sort == 61 })
        tempList.addAll(list.filter { it is IconView && it.sort == 70 })

        // The list is refilled in place so the caller's own list holds the new order; for example,
        // sorts [30, 1, 99] become [1, 30].
        list.clear()
        list.addAll(tempList)
    }

    override fun layoutIcons() {
        icons.keys.toList().forEach { view ->
            icons[view]?.let {
                val rowRect: Rect? = iconRects[it.row]
                var offsetX = 0
                var offsetY = 0

                if (rowRect != null) {
                    // With totalWidth 300 and a row right edge of 240, offsetX is 30; rows wider
                    // than the parent clamp to 0.
                    offsetX = (totalWidth - rowRect.right) / 2
                    if (centerHorizontally) {
                        if (offsetX < 0) {
                            offsetX = 0
                        }
                    } else {
                        offsetX = 0
                    }
                    // 在行内垂直居中
                    offsetY = (rowRect.height() - it.bounds.height()) / 2
                    if (offsetY < 0) {
                        offsetY = 0
                    }
                }

                view.layout(offsetX + it.bounds.left, offsetY + it.bounds.top, offsetX + it.bounds.right, offsetY + it.bounds.bottom)
            }
        }
    }


    /**
     * 核心拦截逻辑：
     * 相邻两个图标从某个分组过渡到分组外时，强制换行
     */
    override fun shouldWrap(
        icons: List<View>,
        index: Int,
        row: Int,
        itemWidth: Int,
        parentWidth: Int,
        view: View
    ): Boolean {
        // At index 0 there is no left icon, so its sort is null and neither group rule fires.
        val leftView: View? = icons.getOrNull(index - 1)
        val leftIcon = leftView as? IconView
        val leftSort = leftIcon?.sort

        val rightView: View? = icons.getOrNull(index)
        val rightIcon = rightView as? IconView
        val rightSort = rightIcon?.sort


        if (pinnedSorts.contains(leftSort) && !pinnedSorts.contains(rightSort)) {
            return true
        }

        // Sorts 11 then 20 stay on one row because both are grouped, but 100 then 22 breaks.
        if (groupedSorts.contains(leftSort) && !groupedSorts.contains(rightSort)) {
            return true
        }

        if (row >= 5) {
            return true
        }

        // The base class makes the width-based decision.
        return super.shouldWrap(icons, index, row, itemWidth, parentWidth, view)
    }
}
