/*
 * Forwards a room click to the holder's onItemClickListener, if one is set. The item must be a
 * SearchLiveRoomItem or the cast throws.
 */
package com.fensara.live.biz.live.walls

import android.view.View

import com.fensara.live.biz.live.SearchLiveRoomItem

class RoomItemClickListener(
    private val holder: LiveRoomWallItemViewHolder,
    private val position: Int,
    private val item: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onItemClickListener?.onItemClick(item as SearchLiveRoomItem)
    }

}
