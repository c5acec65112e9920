/*
 * Sets the gap around each item of a linear list or grid from its row and column. Rows and columns
 * come from the adapter position and spanCount. Each row except the last gets vertical spacing
 * below it, and includeEdgeVertical adds spacing above the first row and below the last. Each
 * column except the last gets horizontal spacing to its right. For horizontal lists the offsets
 * are swapped.
 */
package com.fensara.live.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.floor

class DividerItemDecoration @JvmOverloads constructor(
    private val verticalSpacing: Int,
    private val includeEdgeVertical: Boolean = false,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val spanCount: Int = 1,
    private val horizontalSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Fixed to false, so the first column never gets left spacing and the last column never gets
     * right spacing.
     */
    private val includeEdgeHorizontal = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // An adapter must be attached to the RecyclerView, or this assertion throws.
        val itemCount = parent.adapter!!.itemCount

        val spacing = Rect()

        // With 7 items and 3 spans, ceil(7 / 3.0) is 3, so the last row index is 2; position 6 is
        // then row 2, column 0.
        val lastRow = ceil(itemCount / spanCount.toFloat()).toInt() - 1

        val row = floor(position / spanCount.toFloat()).toInt()
        spacing.top = verticalSpacing * if (includeEdgeVertical && row == 0) 1 else 0
        // With includeEdgeVertical false, rows 0 and 1 of that example get verticalSpacing below
        // them and row 2 gets none.
        spacing.bottom = verticalSpacing * if (includeEdgeVertical || row != lastRow) 1 else 0
        spacing.left = horizontalSpacing * if (includeEdgeHorizontal && column == 0) 1 else 0
        spacing.right = horizontalSpacing * if (includeEdgeHorizontal || column != spanCount - 1) 1 else 0
        // Any other orientation value leaves outRect as the superclass set it, with no spacing.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = spacing.top
            outRect.bottom = spacing.bottom
            outRect.left = spacing.left
            outRect.right = spacing.right
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Horizontal lists swap the vertical and horizontal spacing
            outRect.top = spacing.left
            outRect.bottom = spacing.right
            outRect.left = spacing.top
            outRect.right = spacing.bottom
        }
    }
}
