/*
 * Loads pages of invited-anchor records from LiveApiService and turns each record into an
 * InviteItemBean whose taskList holds the hourly/daily tasks, then the party-hour task, then the
 * game task. Page keys are 1-based page numbers: the previous key counts down to page 1, and the
 * next key exists only when the response reports hasNext. Task titles and progress units are
 * looked up in taskInfoMap by task code. Failed responses and thrown exceptions both become
 * LoadResult.Error.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.isSuccess

class InviteAnchorRecordsPagingSourceV2 : PagingSource<Int, InviteItemBean>() {

    /**
     * Keyed by task code; a code missing from the map gets the title "--" and progress unit EMPTY.
     */
    val taskInfoMap = mapOf(
        2 to InfoMap(
            unit = TaskProgressUnit.EMPTY,
            title = "Broadcast for 6 valid days"
        ),
        3 to InfoMap(
            unit = TaskProgressUnit.EMPTY,
            title = "Broadcast for 15 valid hours"
        ),
        4 to InfoMap(
            unit = TaskProgressUnit.EMPTY,
            title = "On the mic in party for 20 valid hours",
        ),
        5 to InfoMap(
            unit = TaskProgressUnit.GAME_AND_NORMAL_DIAMOND,
            title = "Game winning for %normal + %game 1M",
        ),
    )

    /**
     * Returning null makes every refresh restart at page 1, because load falls back to key 1.
     */
    override fun getRefreshKey(state: PagingState<Int, InviteItemBean>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, InviteItemBean> {
        return try {
            // The initial load has no key, so it starts at page 1.
            val currentPage = params.key ?: 1

            val response = LiveApiService.getAnchorInviteRecords(currentPage, params.loadSize)

            if (response.isSuccess()) {
                // For example, page 3 gives prevKey 2, while page 1 gives null, which ends
                // backward paging.
                val prevKey = if (currentPage > 1) currentPage - 1 else null
                // A null or false hasNext ends forward paging; page 3 with hasNext true gives
                // nextKey 4.
                val nextKey = if (response.data?.hasNext == true) currentPage + 1 else null
                // A null record list yields an empty page rather than an error.
                val result = (response.data?.recordV2List ?: emptyList()).map { sourceBean ->
                    val userInfo = sourceBean.userInfo
                    // Missing user info falls back to an empty avatar and "--" for nick and id,
                    // and a null task end timestamp becomes 0.
                    InviteItemBean(
                        avatar = userInfo?.avatar ?: "",
                        level = userInfo?.level,
                        name = userInfo?.nickname ?: "--",
                        id = userInfo?.uid ?: "--",
                        registerTime = sourceBean.authenticationTime,
                        gender = userInfo?.gender,
                        taskEndTimestamp = sourceBean.taskEndTimestamp ?: 0,
                        rewardDiamond = sourceBean.rewardDiamond,
                        rewarded = sourceBean.rewarded == true,
                        progress = mutableListOf<TaskProgressBean>().apply {
                            // Each hour/day task becomes one row, and its received flag is the
                            // whole record's rewarded value, not a per-task one.
                            sourceBean.hourDayTaskList?.forEach { task ->
                                add(
                                    TaskProgressBean(
                                        recordId = userInfo?.userId ?: 0,
                                        title = taskInfoMap[task.taskCode]?.title ?: "--",
                                        unit = taskInfoMap[task.taskCode]?.unit ?: TaskProgressUnit.EMPTY,
                                        taskProgressResp = task.taskProgress,
                                        rewarded = sourceBean.rewarded,
                                        rewardDiamond = task.rewardDiamond
                                    )
                                )
                            }

                            sourceBean.partyHourTask?.apply {
                                // This sets finished on the progress object itself. With tiers [5,
                                // 10] and current 7 it is true; a null current or an empty tier
                                // list gives false; a null first-tier progress counts as 0.
                                val progress = taskProgress
                                val rewardList = progressRewardList
                                // Finished once the first reward tier's progress is reached
                                progress?.finished =
                                    rewardList?.isNotEmpty() == true && (progress?.current != null && (rewardList.first().progress
                                        ?: 0) <= progress.current!!)
                                // The reward is the sum of every tier's rewardDiamond, with nulls
                                // counted as 0. For example, tiers paying 100 and 200 give 300,
                                // and a null list gives 0.
                                add(
                                    TaskProgressBean(
                                        recordId = userInfo?.userId ?: 0,
                                        title = taskInfoMap[taskCode]?.title ?: "--",
                                        unit = taskInfoMap[taskCode]?.unit ?: TaskProgressUnit.EMPTY,
                                        taskProgressResp = progress,
                                        rewarded = sourceBean.rewarded,
                                        rewardDiamond = rewardList?.sumOf { it.rewardDiamond ?: 0 } ?: 0,
                                        progressRewardList = rewardList
                                    )
                                )
                            }

                            // The game task, when present, is added last.
                            sourceBean.gameTask?.let { task ->
                                add(
                                    TaskProgressBean(
                                        recordId = userInfo?.userId ?: 0,
                                        title = taskInfoMap[task.taskCode]?.title ?: "--",
                                        unit = taskInfoMap[task.taskCode]?.unit ?: TaskProgressUnit.EMPTY,
                                        taskProgressResp = task.taskProgress,
                                        rewarded = sourceBean.rewarded,
                                        rewardDiamond = task.rewardDiamond
                                    )
                                )
                            }

                        },
                        userId = userInfo?.userId
                    )
                }

                LoadResult.Page(
                    data = result,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            } else {
                // A non-success response becomes an error that carries the server message.
                LoadResult.Error(Exception(response.msg))
            }
        } catch (e: Exception) {
            // Exceptions from the request or the mapping are printed and returned as errors, so
            // the pager shows a failure instead of the exception propagating.
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}
