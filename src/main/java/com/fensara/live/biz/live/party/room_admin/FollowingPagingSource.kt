/*
 * Loads, as one page, the users the current account follows, and marks each one that is already an
 * admin of the given party room. It requests the following list first, then the room's admin list
 * for the owner id and room mode, and turns each followed user into a PartyRoomRelation. If either
 * request fails, or anything throws, the load returns an error, and no further pages are ever
 * requested.
 */
package com.fensara.live.biz.live.party.room_admin

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.fensara.live.biz.im.friends.Friend
import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.PartyRoomRelation
import com.fensara.live.biz.live.TotalAdmin
import com.fensara.live.utils.isSuccess

/**
 * roomOwnerUserId and roomMode are used only for the admin lookup; the following-list call takes
 * no arguments.
 */
class FollowingPagingSource(
    private val roomOwnerUserId: String,
    private val roomMode: String
) : PagingSource<Int, PartyRoomRelation>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PartyRoomRelation> {
        return try {
            val respFollowing = LiveApiService.getFollowingList()
            if (!isSuccess(respFollowing)) {
                return LoadResult.Error(Exception(respFollowing.msg))
            }
            // The admin list is requested only after the following list succeeds.
            val respAdminList = LiveApiService.getTotalAdmin(roomOwnerUserId, roomMode)
            if (!isSuccess(respAdminList)) {
                return LoadResult.Error(Exception(respAdminList.msg))
            }

            // With prevKey and nextKey both null, the whole list is a single page, and params.key
            // is never read.
            LoadResult.Page(
                data = respFollowing.data?.map {
                    PartyRoomRelation().apply {
                        audienceUserId = it?.userId
                        audienceUserInfo = UserInfoMiniResp(
                            it?.userId?.toLongOrNull(),
                            it?.uid,
                            it?.nickname,
                            it?.avatarUrl,
                            it?.gender,
                            it?.birthday,
                            it?.age,
                            null,
                            it?.country,
                            it?.level,
                            null,
                            null
                        )
                        // followed users who are already room admins are marked as enabled
                        enableState =
                            if (respAdminList.data?.audienceUserIds?.contains(it?.userId) == true) 1 else 0
                        relation = "admin"
                        // Any non-empty status other than "Offline" counts as online, so "Busy" is
                        // online while null or "" is offline.
                        isOnLine = !it?.onlineStatus.isNullOrEmpty() && it?.onlineStatus != "Offline"
                    }
                } ?: emptyList(),
                prevKey = null,
                nextKey = null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh start again from the initial load, which is enough
     * because there is only one page.
     */
    override fun getRefreshKey(state: PagingState<Int, PartyRoomRelation>): Int? = null
}
