/*
 * Applies a room-status response to ChangeRoomDataManager's shared list. Listed rooms whose
 * returned status is 0 are removed, while the room now shown is always kept and rooms the response
 * leaves out stay. The current room's index is then found again. If it moved, currentPosition is
 * updated and the manager's refreshStatusCallBack fires. A failed response, or one with no data,
 * changes nothing.
 */
package com.fensara.live.biz.live.manager

import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.isSuccess

class RefreshLiveRoomStatusCallback : Callback<BaseResponse<List<SearchLiveRoomItem>>>() {
    override fun onSuccess(baseResponse: BaseResponse<List<SearchLiveRoomItem>>?) {
        if (baseResponse.isSuccess()) {
            if (baseResponse!!.data != null && baseResponse.data!!.isNotEmpty()) {
                val newList = ArrayList<SearchLiveRoomItem>()
                // Taken before any removal so that its new index can be found afterwards.
                val currentItem = ChangeRoomDataManager.getCurrentItem()

                for (roomItem in ChangeRoomDataManager.roomList) {

                    if (currentItem != null && currentItem.channelId == roomItem.channelId) {
                        //离线当前房间做特殊处理
                        LogUtil.getInstance().info("ChangeRoomDataManager", "refreshLiveRoomStatus 跳过当前")
                        continue
                    }

                    // Each listed room is compared by channelId with every returned item.
                    for (item in baseResponse.data!!) {
                        if (roomItem.channelId == item.channelId) {
                            // A null or non-zero status keeps the room; only status 0 marks it for
                            // removal.
                            if (item.status == null || item.status != 0) {

                            } else {

                                newList.add(roomItem)
                            }
                        }
                    }
                }

                LogUtil.getInstance().info("ChangeRoomDataManager", "refreshLiveRoomStatus before roomList.size" + ChangeRoomDataManager.roomList.size)

                if (newList.size > 0) {
                    // removeAll matches by equals, so every entry equal to a marked room is
                    // removed.
                    ChangeRoomDataManager.roomList.removeAll(newList)
                }

                LogUtil.getInstance().info("ChangeRoomDataManager", "refreshLiveRoomStatus after roomList.size" + ChangeRoomDataManager.roomList.size)
                // If there is no current item or the list is now empty, currentPosition is left as
                // it was.
                if (currentItem != null && !ChangeRoomDataManager.roomList.isEmpty()) {
                    LogUtil.getInstance().info("ChangeRoomDataManager", "refreshLiveRoomStatus resetCurrentPosition before currentPosition${ChangeRoomDataManager.currentPosition}")
                    val position = ChangeRoomDataManager.roomList.indexOf(currentItem)
                    LogUtil.getInstance().info("ChangeRoomDataManager", "refreshLiveRoomStatus resetCurrentPosition after currentPosition$position")
                    // With the current room at 5 and two rooms before it removed, the index
                    // becomes 3 and onRefresh fires; removals after it leave the index alone and
                    // skip the callback.
                    if (position != ChangeRoomDataManager.currentPosition) {
                        ChangeRoomDataManager.currentPosition = position
                        ChangeRoomDataManager.refreshStatusCallBack?.onRefresh()
                    }
                }
            }
            // Logged for every successful response, even one with no rooms.
            LogUtil.getInstance().info("ChangeRoomDataManager", "refreshLiveRoomStatus is Success")

        }
    }
}
