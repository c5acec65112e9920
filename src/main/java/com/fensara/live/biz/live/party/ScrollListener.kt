/*
 * Tells the party lobby, through PartyWallVM.eventFlow, to slide its start button away while a wall
 * page scrolls down (true) and back while it scrolls up (false).
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

class ScrollListener(private val fragment: PartySingleWallFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy == 0) return
        fragment.lifecycleScope.launch {
            fragment.partyWallVM.eventFlow.emit(dy > 0)
        }
    }
}
