/*
 * Gives only the last item of a RecyclerView a bottom offset of bottomSpacing pixels and leaves
 * every other item's outRect unchanged.
 */
package com.fensara.live.biz.ds

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Adds spacing below the last item of a linear list
class DiamondSellerItemDecoration(val bottomSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        // Grid and other layout managers get no offset here.
        if (layoutManager !is LinearLayoutManager) return
        val itemPosition = layoutManager.getPosition(view)
        // With 5 items, only position 4 equals itemCount minus one.
        val isLastItem = (itemPosition == layoutManager.itemCount - 0x1)
        if (isLastItem) {
            outRect.set(0x0, 0x0, 0x0, bottomSpacing)
        }
    }
}
