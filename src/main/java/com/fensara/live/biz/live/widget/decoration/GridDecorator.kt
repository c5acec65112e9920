/*
 * Spaces out GridLayoutManager cells, using the constructor value as the gap in pixels. Outer
 * edges get the full gap and inner edges get half, so two neighbouring cells add up to the full
 * gap. Every cell gets the full gap on top, and only cells in the last row get it at the bottom.
 */
package com.fensara.live.biz.live.widget.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridDecorator(private val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        // Other layout managers get zero offsets.
        if (layoutManager !is GridLayoutManager) return
        val position = layoutManager.getPosition(view)
        // The constructor's spanCount is the gap size, while layoutManager.spanCount is the column
        // count. For example, a gap of 8 with 3 columns gives span 0 left 8 and right 4, span 1
        // gets 4 and 4, and span 2 gets 4 and 8.
        val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, layoutManager.spanCount)

        val left = if (spanIndex == 0) spanCount else spanCount / 2
        var right = if (spanIndex == layoutManager.spanCount - 1) spanCount else spanCount / 2

        val nextRaw = position + 1
        var lastRow: Boolean = true
        // A cell is in the last row when no later item starts a new row at span index 0.
        for (i in nextRaw until layoutManager.itemCount) {
            if (layoutManager.spanSizeLookup.getSpanIndex(i, layoutManager.spanCount) == 0) {
                lastRow = false
                break
            }
        }
        // only items in the last row get a bottom offset
        val bottom = if (lastRow) spanCount else 0
        val top = spanCount
        outRect.set(left, top, right, bottom)
    }
}
