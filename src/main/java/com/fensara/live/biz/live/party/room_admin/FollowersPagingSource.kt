/*
 * Pages through the user's follower list and turns each entry into a PartyRoomRelation for
 * choosing room admins. Every load fetches one follower page and then the room's full admin id
 * list, and marks followers who are already admins. A failed or throwing call on either request
 * turns the whole page into LoadResult.Error.
 */
package com.fensara.live.biz.live.party.room_admin

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensara.live.biz.liv.usercenter.follow_and_fans.SearchReqs
import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.PartyRoomRelation
import com.fensara.live.utils.isSuccess

/**
关注列表

@param roomOwnerUserId
 */
class FollowersPagingSource(
    private val roomOwnerUserId: String,
    private val roomMode: String
) : PagingSource<Int, PartyRoomRelation>() {
    //关注列表请求参数
    private val searchReqs = SearchReqs(
        limit = 20,
        page = 0,
    )

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PartyRoomRelation> {
        try {
            val currentPage = params.key ?: 1
            // searchReqs is reused and overwritten on every load. The nextKey check below compares
            // the result size against the limit written here.
            searchReqs.page = currentPage
            searchReqs.limit = params.loadSize
            val resp = LiveApiService.fetchFollowers(searchReqs)
            if (!resp.isSuccess()) {
                return LoadResult.Error(Exception(resp.msg))
            }
            //查询是否已经在房间管理员列表中
            val adminResp = LiveApiService.fetchTotalAdmin(roomOwnerUserId, roomMode)
            if (!adminResp.isSuccess()) {
                return LoadResult.Error(Exception(adminResp.msg))
            }
            
            val list = resp.data?.map {
                // enableState is 1 when the follower's userId appears in audienceUserIds,
                // otherwise 0. onLine is true unless onlineStatus is null, empty or exactly
                // "Offline".
                PartyRoomRelation().apply {
                    audienceUserId = it.userId
                    audienceUserInfo = UserInfoMiniResp(
                        userId = it.userId?.toLongOrNull(),
                        uid = it.uid,
                        nickname = it.nickname,
                        avatar = it.avatarUrl,
                        gender = it.gender,
                        birthday = it.birthday,
                        age = it.age,
                        null,
                        country = it.country,
                        level = it.level,
                        null,
                        null,
                    )
                    enableState = if (adminResp.data?.audienceUserIds?.contains(it.userId) == true) 1 else 0
                    relation = "admin"
                    // 使用服务器返回的在线状态（如果有）
                    isOnLine = !it.onlineStatus.isNullOrEmpty() && it.onlineStatus != "Offline"
                }
            }
            // Paging continues only while a page comes back full. With a limit of 20, 20 items
            // give nextKey currentPage + 1, while 7 items end the list. A null data list throws at
            // the non-null assertion and is returned as an Error by the catch.
            return LoadResult.Page(
                data = list ?: emptyList(),
                prevKey = if (currentPage > 1) currentPage - 1 else null,
                nextKey = if (resp.data!!.size == searchReqs.limit) currentPage + 1 else null
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh restart from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, PartyRoomRelation>): Int? = null

}
