/*
 * Places a set of views in left-to-right rows that wrap when the next view would pass the
 * available width. measure sorts a copy of the keys and measures each view with the given specs.
 * It records each view's row and bounds in its IconLocation and each row's extent in iconRects,
 * then returns EXACTLY width and height specs for the whole block. layoutIcons only reads what
 * measure stored, so measure must run first; it places each view at its bounds, centred vertically
 * in its row. Subclasses change order and break rules through sortIcon and shouldWrap.
 */
package com.fensara.live.biz.live.widget.icon.manager

import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import android.view.View.MeasureSpec
import com.fensara.live.biz.live.widget.icon.IconView
import com.fensara.live.utils.dpToPx

open class IconLayoutManager {
    /**
     * Insertion order is kept, and sorting relies on it for ties; each value is mutated in place
     * on every measure.
     */
    val icons = LinkedHashMap<View, IconLocation>()
    /**
     * Maps a row index to that row's rect, spanning x from 0 to the row's rowX; entries persist
     * between passes and are reused.
     */
    val iconRects = SparseArray<Rect>()
    var totalWidth = 0
    /**
     * Horizontal then vertical gap in pixels, from 4 and 6 dp, computed once on first use.
     */
    val iconViewMargin by lazy { Pair(dpToPx(4).toInt(), dpToPx(6).toInt()) }

    fun addIcon(view: View) {
        // Adding a view that is already present replaces its location with a fresh empty one, and
        // its position in the order stays the same.
        icons[view] = IconLocation(Rect())
    }

    open fun sortIcon(list: MutableList<View>) {
        if (list.size > 1) {
            // Ascending by sort; views that are not IconView go last, and ties keep insertion
            // order.
            list.sortBy { (it as? IconView)?.sort ?: Int.MAX_VALUE }
        }
    }

    /**
     *
     * @param list List<View> icons key
     * @param index Int current index
     * @param countInRow Int current number of icons in the row
     * @param rowX Int rowMeasuredWidth
     * @return Boolean
     */
    open fun shouldWrap(
        list: List<View>,
        index: Int,
        countInRow: Int,
        rowX: Int,
        availableWidth: Int,
        view: View
    ): Boolean {
        // Example: rowX 200 (gaps already included), a 110-wide view and availableWidth 300 give
        // 310 > 300, so the view starts a new row. With an UNSPECIFIED width, availableWidth is
        // Int.MAX_VALUE.
        return rowX + view.measuredWidth > availableWidth
    }

    open fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): Pair<Int, Int> {
        val list = icons.keys.toMutableList()
        sortIcon(list)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val availableWidth =
            if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else MeasureSpec.getSize(
                widthMeasureSpec
            )
        var row = 0
        var rowX = 0
        var rowY = 0
        var maxWidth = 0
        var lastHeight = 0
        var countInRow = 0
        for ((index, icon) in list.withIndex()) {
            val location = icons[icon] ?: continue
            icon.measure(widthMeasureSpec, heightMeasureSpec)

            val (spacingX, spacingY) = iconViewMargin

            if (shouldWrap(list, index, countInRow, rowX, availableWidth, icon)) {
                val itemRect = iconRects[row] ?: Rect()
                itemRect.set(0, rowY, rowX, rowY + lastHeight)
                if (iconRects.indexOfKey(row) < 0) {
                    iconRects.put(row, itemRect)
                }
                if (maxWidth < rowX) {
                    maxWidth = rowX
                }
                // Moves below the closed row by its height plus the vertical gap; the wrapping
                // view then opens the new row and its height seeds lastHeight.
                rowY += lastHeight + spacingY
                lastHeight = icon.measuredHeight
                row += 1
                rowX = 0
                countInRow = 0
            }
            // lastHeight is the tallest height seen in the current row so far, and it sets the row
            // rect's height.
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
            // rowX is the next free x, so it always carries one trailing horizontal gap.
            rowX += icon.measuredWidth + spacingX
            if (index == list.size - 1) {
                // 最后一个了
                val itemRect = iconRects[row] ?: Rect()
                itemRect.set(0, rowY, rowX, rowY + lastHeight)
                if (iconRects.indexOfKey(row) < 0) {
                    iconRects.put(row, itemRect)
                }
                if (maxWidth < rowX) {
                    maxWidth = rowX
                }
                // Adds the last row's height; when there is only one row, no vertical gap is
                // added.
                rowY += if (row == 0) lastHeight else lastHeight + spacingY
            }
        }
        // Unless a dimension is EXACTLY, the measured extent is returned as an EXACTLY spec: the
        // widest row for width and the stacked rowY for height.
        val resultSpecWidth = if (widthMode == MeasureSpec.EXACTLY) {
            totalWidth = availableWidth
            widthMeasureSpec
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


    open fun layoutIcons() {
        icons.keys.toList().forEach { icon ->
            val location = icons[icon] ?: return@forEach
            val itemRect = iconRects[location.row]
            // Centres the view in its row rect: a 40-high row and a 30-high view give offsetY 5. A
            // view taller than the row, or one with no row rect, is not shifted up, because the
            // offset is clamped to 0.
            var offsetY = ((itemRect?.height() ?: 0) - location.bounds.height()) / 2
            if (offsetY < 0) offsetY = 0
            icon.layout(
                location.bounds.left, location.bounds.top + offsetY,
                location.bounds.right, location.bounds.bottom + offsetY
            )
        }
    }

    /**
     * row is declared in the body, so the generated equals and hashCode would skip it; the
     * overrides include it together with bounds.
     */
    data class IconLocation(val bounds: Rect) {
        var row: Int = 0
        override fun toString(): String {
            return "IconLocation(row=$row, location=$bounds)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IconLocation) return false
            return row == other.row && bounds == other.bounds
        }

        override fun hashCode(): Int {
            return row * 31 + bounds.hashCode()
        }
    }
}
