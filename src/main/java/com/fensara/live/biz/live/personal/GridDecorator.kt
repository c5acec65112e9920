/*
 * Spaces the cells of a GridLayoutManager grid. Each single-span cell gets half the horizontal
 * spacing on both sides and the full vertical spacing below it, while wider cells get no offsets.
 */
package com.fensara.live.biz.live.personal

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridDecorator(
    val horizontalSpacing: Int,
    val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // Any other layout manager leaves outRect as RecyclerView passed it.
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return

        // With no span lookup, every item counts as spanning one column.
        val size = layoutManager.spanSizeLookup?.getSpanSize(layoutManager.getPosition(view)) ?: 1

        if (size != 1) {
            outRect.set(0, 0, 0, 0)
            return
        }

        // Truncation applies, so a spacing of 15 gives 7 per side and 14 between neighbouring
        // cells.
        val spaceSize = (horizontalSpacing / 2f).toInt()

        outRect.set(spaceSize, 0, spaceSize, + verticalSpacing)

    }
}
