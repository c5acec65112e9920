/*
 * Scroll listener for a fans list that acts only once scrolling stops.
 */
package com.live.popup.fans

import androidx.recyclerview.widget.RecyclerView

class AnchorFansScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Dragging and settling states are ignored.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            throw NullPointerException()
        }

    }


}
