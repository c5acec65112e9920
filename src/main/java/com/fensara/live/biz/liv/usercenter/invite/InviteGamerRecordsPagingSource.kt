/*
 * Loads game-rebate invite records page by page for Paging. Keys are 1-based page numbers: a
 * missing key starts at 1, prevKey exists only past page 1, and nextKey exists only when the
 * server reports hasNext. Each record becomes an InviteItemBean with one money-unit progress
 * entry, labelled by a localized string. Unsuccessful responses and thrown exceptions both become
 * LoadResult.Error.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isSuccess

/**
 * 游戏返佣记录分页数据源
 */
class InviteGamerRecordsPagingSource : PagingSource<Int, InviteItemBean>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, InviteItemBean> {
        return try {
            val pageIndex = params.key ?: 1
            // Sends the page number, with Paging's loadSize as the page size.
            val baseResponse = LiveApiService.getInviteGamerRecords(pageIndex, params.loadSize)
            if (!baseResponse.isSuccess()) {
                return LoadResult.Error(Exception(baseResponse.msg))
            }
            val inviteUserRecord = baseResponse.data

            // For example, page 3 with hasNext true gives prevKey 2 and nextKey 4; page 1 always
            // gives prevKey null.
            val prevKey = if (pageIndex > 1) pageIndex - 1 else null
            val nextKey = if (inviteUserRecord?.hasNext == true) pageIndex + 1 else null

            // Null data or a null record list yields an empty page rather than an error.
            val list = (inviteUserRecord?.recordList ?: emptyList()).map { resp ->
                val data = resp.userInfo
                // A missing avatar becomes an empty string, a missing nickname becomes "--", and
                // the uid is passed as a string.
                InviteItemBean(
                    data.avatar.orEmpty(),
                    data.level,
                    data.nickname ?: "--",
                    data.uid.toString(),
                    data.createTime,
                    data.gender,
                    resp.taskEndTimestamp,
                    resp.rewardDiamond,
                    resp.rewarded,
                    listOf(
                        TaskProgressBean(
                            resp.recordId,
                            StringsHelper.getString("invite_reward_gamer_watch_time_label"),
                            TaskProgressUnit.MONEY,
                            resp.progress
                        )
                    )
                )
            }

            LoadResult.Page(
                data = list,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, InviteItemBean>): Int? {
        // Returning null makes a refresh restart from page 1 rather than near the current scroll
        // position.
        return null
    }
}
