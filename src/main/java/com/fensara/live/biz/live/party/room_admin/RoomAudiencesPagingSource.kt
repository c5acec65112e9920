/*
 * Loads pages of a room's audience for the Paging library by combining three calls: the audience
 * list for the current user and channel, the room owner's admin list for the room mode, and the
 * online status of each listed user. Each record becomes a PartyRoomRelation that marks whether
 * the user is an admin and whether they are online. A cursor field carries the server's paging
 * state from one load to the next.
 */
package com.fensara.live.biz.live.party.room_admin

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.PartyRoomRelation
import com.fensara.live.utils.isSuccess

/**
 * @class: RoomAudiencesPagingSource, 房间用户列表
 * */
class RoomAudiencesPagingSource(
    private val mRoomOwnerUserId: String,
    private val mRoomMode: String,
    private val mChannel: String
) : PagingSource<Int, PartyRoomRelation>(){

    /**
     * Server cursor sent with the next audience request; it persists across load calls, so loads
     * must run in order.
     */
    private var nextPageId : String? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PartyRoomRelation> {

        return try {
            // The page number only feeds prevKey and nextKey, because the request itself pages by
            // nextPageId; a null key means the first page.
            val page = params.key ?: 1

            val audienceResp = RetrofitManager.getRetrofit(LiveApiService.HOST)
                .create(LiveApi::class.java)
                .getRoomAudiences(AccountModel.instance.token, nextPageId, params.loadSize, mChannel)
            // A failed audience call ends the load before any admin or status request is made.
            if(!isSuccess(audienceResp))
                return LoadResult.Error(Exception(audienceResp.msg))

            val adminResp = LiveApiService.getRoomAdmins(mRoomOwnerUserId, mRoomMode)

            // Statuses are requested only for records that have a user id; with no records this
            // stays null and every onLine is null.
            val statusesResp = audienceResp.data?.records
                ?.mapNotNull { it.userId }
                ?.let { LiveApiService.getBroadcastStatus(it) }
            if(!isSuccess(adminResp))
                return LoadResult.Error(Exception(adminResp.msg))

            val dataList = audienceResp.data?.records?.map {
                PartyRoomRelation().apply {
                    it.mysteryProxy?.level = null
                    audienceUserId = it.userId
                    audienceUserInfo = UserInfoMiniResp(
                        it.userId?.trim()?.toLongOrNull(), it.uid, it.nickname, it.avatar, it.gender,
                        null, it.age, null, it.country, it.level, null, null
                    )
                    // 1 when the user id is in the admin list, else 0; a null id or missing admin
                    // data also gives 0.
                    enableState = if(audienceUserId?.let { adminResp.data?.audienceUserIds?.contains(it) } == true) 1 else 0
                    relation = "admin"
                    isOnLine = statusesResp?.data?.find { status ->
                        status.userId == it.userId
                    }?.online
                }
            }

            // For example, page 1 gives prevKey null and nextKey 2 when hasNext is true; a false
            // or null hasNext ends paging.
            val prevKey = if(page > 1) page - 1 else null
            val nextKey = if(audienceResp.data?.hasNext == true) page + 1 else null

            nextPageId = audienceResp.data?.nextPageId
            LoadResult.Page(dataList?: emptyList(), prevKey, nextKey)
        }catch (e : Exception){
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state : PagingState<Int, PartyRoomRelation>): Int?{
        // Null makes a refresh start again from page 1.
        return null
    }
}
