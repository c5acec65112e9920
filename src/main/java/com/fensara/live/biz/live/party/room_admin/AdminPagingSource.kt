/*
 * Loads the room audience list page by page and fills in each audience's online status before
 * returning the page. For each page it calls fetchRoomAudiences and then fetchLiveStatus on the
 * user ids it received. Any failure becomes a LoadResult.Error, either through the response check
 * or through the catch.
 */
package com.fensara.live.biz.live.party.room_admin

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.PartyRoomRelation
import com.fensara.live.utils.isSuccess

/**
管理员列表分页源

@param roomOwnerUserId
@param roomId
@param channelId
 */
class AdminPagingSource(
    private val roomOwnerUserId: String,
    private val roomId: String,
    private val roomMode: String,
    private var channelId: String
) : PagingSource<Int, PartyRoomRelation>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PartyRoomRelation> {
        try {
            // Pages are 1-based. A null key, which is the first load and every refresh because
            // getRefreshKey returns null, starts at page 1. params.loadSize is sent as the page
            // size.
            val currentPage = params.key ?: 1
            val resp = LiveApiService.fetchRoomAudiences(
                roomOwnerUserId,
                roomId,
                roomMode,
                channelId,
                currentPage,
                params.loadSize
            )
            if (!resp.isSuccess()) {
                return LoadResult.Error(Exception(resp.msg))
            }
            //查询online状态
            val userIds = resp.data?.list
                ?.filter { it?.audienceUserInfo?.userId != null }
                ?.map { it?.audienceUserInfo?.userId!!.toString() }
            if (!userIds.isNullOrEmpty()) {
                // Statuses are matched by comparing each item's user id as a string with
                // status.userId. An item with no match, or a null status list, gets onLine = null.
                val whetherOnlineList = LiveApiService.fetchLiveStatus(userIds)
                val onlineList = resp.data?.list
                onlineList?.forEach {
                    it?.isOnLine = whetherOnlineList.data
                        ?.find { status -> status.userId == it?.audienceUserInfo?.userId?.toString() }?.online
                }
            }
            // For example, page 3 with hasNext true gives prevKey 2 and nextKey 4. A false or
            // missing hasNext ends paging.
            return LoadResult.Page(
                data = resp.data?.list?.filterNotNull() ?: emptyList(),
                prevKey = if (currentPage > 1) currentPage - 1 else null,
                nextKey = if (resp.data?.hasNext == true) currentPage + 1 else null
            )
        } catch (ex: Exception) {
            return LoadResult.Error(ex)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PartyRoomRelation>): Int? = null

}
