/*
 * Keeps one shared, paged list of live rooms that the viewer can swipe through, along with the
 * index of the room now shown. refreshListRoom seeds the list with the entered room and starts
 * loadMore. loadMore fetches pages of 20 rooms through LiveApiService.getRoomList, appends the new
 * ones, re-finds the current room's index and notifies refreshStatusCallBack. A swipe goes through
 * getChangeRoomDataByOrient, which moves currentPosition and may load another page.
 * RefreshLiveRoomStatusCallback edits roomList and currentPosition directly, and onDestroy bumps
 * requestGeneration so that answers to requests still in flight are ignored.
 */
package com.fensara.live.biz.live.manager

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.PageData
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.WallTag
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil

/**
 * 切换房间数据管理
 */
object ChangeRoomDataManager {
    /**
     * The swipe order of rooms; currentPosition indexes into it, and -1 means no current room.
     */
    var roomList = ArrayList<SearchLiveRoomItem>()
    /**
     * Page cursor taken from the last successful response; null asks for the first page.
     */
    var nextPageId: String? = null
    var isLoading = false
    /**
     * Called whenever a response reassigns currentPosition, or after a refresh load.
     */
    var refreshStatusCallBack: OnRefreshStatusCallBack? = null
    var currentPosition = -1
    /**
     * Captured by each request; onDestroy increments it so callbacks from earlier requests return
     * without touching state.
     */
    private var requestGeneration = 0

    /**
     * The tag strings of tag and subTag are sent as filters, or an empty string when null.
     */
    var tag:WallTag ?= null

    var subTag:WallSubTag ?= null


    /**
     * Needs at least two rooms, the slide strategy switched on and no active gift call.
     */
    val isChangeRoomEnabled: Boolean
        get() = LiveStrategyModel.showSlideLive && !GiftCallConnectManager.isCallActive() && roomList.isNotEmpty() && roomList.size > 1

    /**
     * Acts only on an empty list: the item becomes the sole room at index 0 and the first page is
     * fetched. With one or more rooms already listed it does nothing.
     */
    fun refreshListRoom(item: SearchLiveRoomItem?) {
        LogUtil.getInstance().error("ChangeRoomDataManager", "refreshListRoom roomList.size=${roomList.size}");

        if (item == null) return
        if (roomList.size > 1) return
        if (roomList.isEmpty()) {
            roomList.add(item)
            updateCurrentPosition(item)
            loadMore(true)
        }

    }

    fun loadMore(isRefresh: Boolean) {
        LogUtil.getInstance().info("ChangeRoomDataManager", "loadMore roomList")

        if (isLoading) {
            LogUtil.getInstance().info("ChangeRoomDataManager", "loadMore roomList isOnloading return")
            return
        }


        // Tells the server that this request starts again from the first page.
        var isResetPage = false
        //roomList为空 或者就一个房间 就清空page 重新请求第一页数据
        if (roomList.isEmpty() || roomList.size == 1) {
            nextPageId = null
            isResetPage = true

        } else if (roomList.size - currentPosition + 1 < 5 || currentPosition < 5) {
            LogUtil.getInstance().info("ChangeRoomDataManager", "loadMore roomList 符合条件 刷新")
            LogUtil.getInstance().info("ChangeRoomDataManager", "loadMore roomList currentPage $nextPageId ")
        } else {
            LogUtil.getInstance().info("ChangeRoomDataManager", "loadMore roomList 不符合条件 return")

            // The current room is far from both ends, so no request is sent and isLoading stays
            // false.
            return
        }

        // Set before the request and cleared in both callbacks, so only one request runs at a
        // time.
        isLoading = true
        val generation = requestGeneration

        LiveApiService.getRoomList(nextPageId, 20, tag?.tag ?: "", subTag?.tag ?: "",isResetPage, object :
            Callback<BaseResponse<PageData<SearchLiveRoomItem>>>() {
            override fun onSuccess(data: BaseResponse<PageData<SearchLiveRoomItem>>?) {
                // Stale answer from before onDestroy; dropping it keeps an old session's rooms out
                // of the new list.
                if (generation != requestGeneration) return
                isLoading = false
                data?.let {
                    val baseResponse = it as BaseResponse<PageData<SearchLiveRoomItem>>?
                    isLoading = false
                    // A non-zero code leaves the list and cursor unchanged; only isLoading has
                    // been cleared.
                    if (baseResponse?.code == 0) {
                        nextPageId = baseResponse.data?.nextPageId

                        val newList = ArrayList<SearchLiveRoomItem>()
                        baseResponse.data?.records?.forEach { liveRoomItem ->

                            //过滤掉下线房间
                            if (liveRoomItem.status == null || liveRoomItem.status != 0) {
                                // Duplicates are checked by channelId against rooms already in
                                // roomList, not against others in this page. Rooms with status 0
                                // and game rooms are skipped.
                                val isExists = roomList.find { it.channelId == liveRoomItem.channelId } != null

                                if(!isExists && !liveRoomItem.isGameRoom){
                                    newList.add(liveRoomItem)
                                }
                            }
                        }
                        LogUtil.getInstance().info("ChangeRoomDataManager", "loadMore newList newList${newList.size}")

                        // Taken before the append and looked up again afterwards with indexOf,
                        // which uses equals and gives -1 for null.
                        val item = getCurrentItem()
                        if (newList.size > 0) {
                            roomList.addAll(newList)
                        }
                        LogUtil.getInstance().info("ChangeRoomDataManager", "loadMore newList roomList.add(newList)${roomList.size}")


                        val position = roomList.indexOf(item)
                        // Appending at the end normally leaves the index unchanged, so the
                        // callback usually fires only when isRefresh is true, as on the first page
                        // after refreshListRoom.
                        if (position != currentPosition || isRefresh) {
                            currentPosition = position
                            LogUtil.getInstance().info("ChangeRoomDataManager", "loadMore newList refreshStatusCallBack?.onRefresh()")
                            refreshStatusCallBack?.onRefresh()
                        }
                    }
                }
            }

            // Only the flag is cleared, so the next loadMore asks for the same page again.
            override fun onError(throwable: Throwable) {
                if (generation != requestGeneration) return
                isLoading = false
            }
        })
    }

    /**
     * Null when currentPosition is -1 or past the end, e.g. after rooms were removed.
     */
    fun getCurrentItem(): SearchLiveRoomItem? {
        return if (currentPosition in 0..< roomList.size) roomList[currentPosition] else null
    }

    /**
     * Takes the first room with the same channelId; if none matches, currentPosition is left
     * unchanged.
     */
    fun updateCurrentPosition(item: SearchLiveRoomItem) {

        for (index in roomList.indices) {
            if (roomList[index].channelId == item.channelId) {
                currentPosition = index
                break
            }
        }
    }

    fun getNextPosition(): Int {
        val nextPosition = currentPosition + 1
        // After the last room, this wraps to the first index. With an empty list it returns -1.
        return if (nextPosition in 0..< roomList.size) nextPosition else if (roomList.isEmpty()) -1 else 0
    }

    /**
     * The room a committed swipe moves to: type 1 (swipe up) the next one, type 2 the previous
     * one. It becomes the current room, and more rooms are loaded when the list runs short.
     */
    fun getChangeRoomDataByOrient(type: Int): SearchLiveRoomItem? {
        // Any type other than 1 is treated as the previous room.
        val position = if (type == 1) getNextPosition() else getPreviousPosition()
        // Only an empty list gets here, since both helpers return -1 just in that case.
        if (position !in 0..< roomList.size) return null
        currentPosition = position
        // Called after the move, so the window check in loadMore sees the new position.
        loadMore(false)
        return roomList[position]
    }

    /**
     * Before the first room this wraps to the last: with 8 rooms, position 0 gives 7, and an empty
     * list gives -1.
     */
    fun getPreviousPosition(): Int {
        val previousPosition = currentPosition - 1
        return if (previousPosition in 0..< roomList.size) previousPosition else roomList.size - 1
    }

    /**
     * Asks the server for the status of the rooms in the list; offline ones are dropped by
     * RefreshLiveRoomStatusCallback.
     */
    fun refreshLiveRoomStatus() {
        // Rooms without broadcasterInfo are not asked about, so they are never dropped by the
        // status check.
        val userIds = roomList.mapNotNull { it.broadcasterInfo?.userId }
        if (userIds.isEmpty()) return
        LiveApiService.getRoomsInfo(userIds, RefreshLiveRoomStatusCallback())
    }

    /**
     * Forgets the rooms when the room screen is left.
     */
    fun onDestroy() {
        // Also resets isLoading, so a new session can load at once even if an old request never
        // answers; tag and subTag are kept.
        requestGeneration++
        roomList.clear()
        currentPosition = -1
        nextPageId = null
        isLoading = false
        refreshStatusCallBack = null
    }

    interface OnRefreshStatusCallBack {
        fun onRefresh()
    }
}
