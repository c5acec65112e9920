/*
 * Feeds a Paging 3 list of invited users by calling the invite-records endpoint once per page and
 * turning each record into an InviteItemBean with a single watch-time task. Pages are numbered
 * from 1, and the server's hasNext flag alone decides whether another page follows. Any
 * non-success response or thrown exception becomes a LoadResult.Error instead of escaping the
 * pager.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isSuccess

class InviteUserRecordsPagingSource : PagingSource<Int, InviteItemBean>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, InviteItemBean> {
        return try {
            // A null key marks the initial load, so paging starts at page 1; the page size is
            // whatever loadSize Paging asks for.
            val page = params.key ?: 1
            val response = LiveApiService.getInviteRecords(
                page = page,
                pageSize = params.loadSize
            )

            if (response.isSuccess()) {
                val currentPage = page
                // Example: page 3 with hasNext true gives nextKey 4 and prevKey 2; hasNext false
                // or null, or a null data object, ends forward paging.
                val nextKey = if (response.data?.hasNext == true) currentPage + 1 else null
                val prevKey = if (currentPage > 1) currentPage - 1 else null
                // A missing data object or recordList yields an empty page rather than an error.
                val data = response.data?.recordList
                    ?.map {
                        // Each record gets exactly one progress entry, watch time in minutes, and
                        // a missing nickname shows as "--".
                        InviteItemBean(
                            avatar = it.userInfo.avatar ?: "",
                            level = it.userInfo.level,
                            name = it.userInfo.nickname ?: "--",
                            id = it.userInfo.uid.toString(),
                            registerTime = it.userInfo.createTime,
                            gender = it.userInfo.gender,
                            taskEndTimestamp = it.taskEndTimestamp,
                            rewardDiamond = it.rewardDiamond,
                            rewarded = it.rewarded,
                            progress = listOf(TaskProgressBean(
                                recordId = it.recordId,
                                title = StringsHelper.getString("invite_reward_user_watch_time_label"),
                                unit = TaskProgressUnit.MIN,
                                taskProgressResp = it.progress
                            ))
                        )
                    } ?: emptyList()
                LoadResult.Page(
                    data = data,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            } else {
                // The server's msg becomes the exception message reported in the error state.
                LoadResult.Error(Exception(response.msg))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, InviteItemBean>): Int? {
        // Returning null means every refresh reloads from page 1.
        return null
    }
}
