/*
 * Row taps on a party wall page: a tapped room is opened from the "party_wall" source through the
 * current room status, like the wall's other openers.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.WallTag
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.utils.OpenRoomFactory
import kotlinx.coroutines.launch

class AdapterCallback(
    private val fragment: PartySingleWallFragment,
    private val wallTag: WallTag
) : BaseAdapter.ItemClickListener {
    override fun onItemClick(position: Int) {
        val item = fragment.adapter?.getItem(position) as? SearchLiveRoomItem ?: return
        fragment.lifecycleScope.launch {
            OpenRoomFactory.resolveRoomStatus().open(item, "party_wall")
        }
    }
}
