/*
 * Loads invited users page by page like InviteUserRecordsPagingSource, but from the V2 records
 * endpoint, where each user carries a list of tasks. Each task code is looked up in a fixed table
 * for its title and progress unit, and the task's own reward flag and diamond count are copied
 * into its TaskProgressBean. Failures and exceptions are returned as LoadResult.Error.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.isSuccess

class InviteUserRecordsPagingSourceV2 : PagingSource<Int, InviteItemBean>() {
    /**
     * Maps a task code to its display title and progress unit; a code outside 1 to 4 falls back to
     * a "--" title and the EMPTY unit.
     */
    private val taskInfoMap: Map<Int, InfoMap> = mapOf(
        1 to InfoMap("Watch videolive", TaskProgressUnit.MIN),
        2 to InfoMap("On the Mic in party room", TaskProgressUnit.MIN),
        3 to InfoMap("Recharge", TaskProgressUnit.MONEY),
        4 to InfoMap("Game win", TaskProgressUnit.MONEY)
    )
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, InviteItemBean> {
        return try {
            val page = params.key ?: 1
            val response =
                LiveApiService.getInviteRecordsV2(page = page, pageSize = params.loadSize)
            if (response.isSuccess()) {
                val currentPage = page
                // Page 2 with hasNext true gives nextKey 3 and prevKey 1; page 1 never has a
                // prevKey.
                val nextKey = if (response.data?.hasNext == true) currentPage + 1 else null
                val prevKey = if (currentPage > 1) currentPage - 1 else null

                val data = response.data?.recordList?.map {
                    // The record-level reward flag is always false here; reward state is kept per
                    // task in progress.
                    InviteItemBean(
                        avatar = it.userInfo.avatar ?: "",
                        level = it.userInfo.level,
                        name = it.userInfo.nickname ?: "--",
                        id = it.userInfo.uid.toString(),
                        registerTime = it.userInfo.createTime,
                        gender = it.userInfo.gender,
                        taskEndTimestamp = it.taskEndTimestamp,
                        rewardDiamond = it.rewardDiamond,
                        rewarded = false,
                        progress = it.taskRespList.map { t ->
                            TaskProgressBean(
                                recordId = t.recordId,
                                title = taskInfoMap[t.taskCode]?.title
                                    ?: "--",
                                unit = taskInfoMap[t.taskCode]?.unit
                                    ?: TaskProgressUnit.EMPTY,
                                taskProgressResp = t.progress,
                                rewarded = t.rewarded,
                                rewardDiamond = t.rewardDiamond,
                            )
                        },
                    )
                } ?: emptyList()

                LoadResult.Page(
                    data = data,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            } else {
                // A non-success response reports its msg as the error message.
                LoadResult.Error(Exception(response.msg))
            }
        } catch (e: Exception) {
            // Network or mapping exceptions are caught here, so the failure shows up in Paging's
            // load state.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, InviteItemBean>): Int? {
        // No refresh anchor, so a refresh always starts again at page 1.
        return null
    }
}
