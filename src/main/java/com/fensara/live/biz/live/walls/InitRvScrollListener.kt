/*
 * When a scroll comes to rest, asks the wall view to check whether another page is needed and to
 * schedule its delayed visible-item check; movement while scrolling only runs the base behaviour.
 */
package com.fensara.live.biz.live.walls

import androidx.recyclerview.widget.RecyclerView

class InitRvScrollListener(val view: SingleLiveWallView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            // Only the idle state acts, so these run once per finished gesture or fling rather
            // than on every scroll frame.
            RecyclerView.SCROLL_STATE_IDLE -> {
                view.loadMoreIfNeeded()
                view.postScrollCheck()
            }
        }
    }
}
