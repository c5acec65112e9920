/*
 * A scroll listener that acts when the audience list comes to rest.
 */
package com.fensara.live.biz.live.party.popup

import androidx.recyclerview.widget.RecyclerView

class AuditorScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        //当前列表不处于滚动状态
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            throw NullPointerException()
        }
    }
}
