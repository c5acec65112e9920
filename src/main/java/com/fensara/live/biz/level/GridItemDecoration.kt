/*
 * Offsets items in a three-column RecyclerView grid. Each item gets topSpacing above it and a left
 * shift that grows with its column index. The shift is worked out once from the parent's inner
 * width and itemWidth, then cached.
 */
package com.fensara.live.biz.level

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(
    private val topSpacing: Int,
    private val itemWidth: Int
) : RecyclerView.ItemDecoration() {

    private val spanCount = 3
    private var cachedSpacing: Int? = null

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val count = spanCount
        if (count <= 1) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        val position = parent.getChildAdapterPosition(view)
        val columnIndex = position % count

        // Computed on the first call and reused, so later parent size changes keep the first
        // value.
        if (cachedSpacing == null) {
            val availableWidth = parent.width - parent.paddingLeft - parent.paddingRight
            val totalItemWidth = itemWidth * count
            // Extra left shift per column so the free width is spread evenly between the columns
            cachedSpacing = (availableWidth - totalItemWidth) / (count - 1) - (availableWidth - totalItemWidth) / count
        }

        val leftOffset = cachedSpacing!! * columnIndex
        outRect.set(leftOffset, topSpacing, 0, 0)
    }
}
