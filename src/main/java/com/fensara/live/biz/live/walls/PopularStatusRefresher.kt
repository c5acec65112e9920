/*
 * Picks a window of live-room entries around a given position, collects the channel ids of the
 * SearchLiveRoomItem entries in it, and requests their room info from LiveApiService in one batch.
 * Results go to a RefreshPopularsStatusCallback bound to the presenter. The window bounds are read
 * from the presenter's maxRetryCount and maxPageCount each time the task runs.
 */
package com.fensara.live.biz.live.walls

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.SearchLiveRoomItem

class PopularStatusRefresher(
    private val presenter: SingleLiveWallPresenter,
    private val position: Int,
    maxPageCount: Int,
    private val liveRoomItems: ArrayList<*>
) : Runnable {

    override fun run() {
        val currentPosition = position
        val allItems = liveRoomItems
        val totalSize = allItems.size
        if (totalSize > 0 && currentPosition >= 0) {
            val itemsBefore = 5
            // The window runs from 5 plus maxRetryCount entries before the position to
            // maxPageCount entries after it. For example, position 10 with maxRetryCount 2 and
            // maxPageCount 4 gives start 3 and end 15, and both are then clamped to the list.
            var start = currentPosition - itemsBefore - presenter.maxRetryCount
            var end = currentPosition + presenter.maxPageCount + 1
            if (start < 0) {
                start = 0
            }
            if (end >= totalSize) {
                end = totalSize
            }
            // This skips an empty or inverted window, which subList would reject. For example,
            // position 100 in a list of 10 clamps end to 10 but leaves start above it.
            if (start in 0..<end && end <= totalSize) {
                try {
                    val subList = allItems.subList(start, end)
                    val searchItems = mutableListOf<SearchLiveRoomItem>()
                    subList.forEach {
                        if (it is SearchLiveRoomItem) {
                            searchItems.add(it)
                        }
                    }
                    if (searchItems.isNotEmpty()) {
                        // Entries without a channel id are dropped, and the request is made only
                        // when at least one id remains.
                        val channelIds = mutableListOf<String>()
                        for (item in searchItems) {
                            item.channelId?.let { channelId ->
                                channelIds.add(channelId)
                            }
                        }
                        if (channelIds.isNotEmpty()) {
                            LiveApiService.instance.getRoomsInfo(channelIds, RefreshPopularsStatusCallback(presenter))
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

}
