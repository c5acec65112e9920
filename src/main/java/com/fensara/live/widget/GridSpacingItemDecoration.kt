/*
 * Spaces grid items by splitting spacing between neighbouring columns with integer division. Each
 * item's left and right offsets add up to the same total, so the columns keep equal widths. Every
 * row after the first gets spacing above it.
 */
package com.fensara.live.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Assumes spanCount columns (four unless given); it must match the layout manager's span count.
 */
class GridSpacingItemDecoration(private val spacing: Int, private val spanCount: Int = 4) :
    RecyclerView.ItemDecoration() {
    private val includeEdge = false
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // With spacing 20 and 4 columns, the left and right offsets for columns 0 to 3 are
            // 0/15, 5/10, 10/5 and 15/0. Each gap between columns is then 20 and each item loses
            // 15.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Items in the first spanCount positions form the first row and get no top gap.
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
