/*
 * Loads invite records page by page from LiveApiService and turns each record and its tasks into
 * display beans for a paged list. The paging key is the page number, starting at 1, and the load
 * size is passed straight to the request. Task titles and progress units come from the local
 * task-code table, with fallbacks for unknown codes.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.isSuccess

/**
 * 邀请记录分页数据源，按页从接口加载并转换为 InviteItemBean。
 */
class InviteGuideRecordsPagingSourceV2
    : PagingSource<Int, InviteItemBean>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, InviteItemBean> {
        return try {
            // A null key, as on the first load or a refresh, means page 1.
            val page = params.key ?: 1
            val response = LiveApiService.getInviteUserRecords(
                page,
                params.loadSize
            )
            if (isSuccess(response)) {
                // Keys step by one page: for page 3, the previous key is 2 and the next key is 4
                // when hasNext is true; page 1 has no previous key.
                val prevKey = if (page > 1) page - 1 else null
                val nextKey = if (response.data?.hasNext == true) page + 1 else null
                val newData = response.data?.recordList?.map { dto ->
                    val progressList = dto.taskRespList.map { task ->
                        val taskInfo = infoByTaskCode[task.taskCode]
                        TaskProgressBean(
                            recordId = task.recordId,
                            title = taskInfo?.title ?: "--",
                            unit = taskInfo?.unit ?: TaskProgressUnit.EMPTY,
                            taskProgressResp = task.progress,
                            rewarded = task.rewarded,
                            rewardDiamond = task.rewardDiamond,
                        )
                    }
                    InviteItemBean(
                        avatar = dto.userInfo.avatar ?: "",
                        level = dto.userInfo.level,
                        name = dto.userInfo.nickname ?: "--",
                        id = dto.userInfo.uid.toString(),
                        registerTime = dto.userInfo.createTime,
                        gender = dto.userInfo.gender,
                        taskEndTimestamp = dto.taskEndTimestamp,
                        rewardDiamond = dto.rewardDiamond,
                        rewarded = false,
                        progress = progressList,
                        userId = dto.userInfo.userId,
                    )
                } ?: emptyList()
                LoadResult.Page(newData, prevKey, nextKey)
            } else {
                // A failed response becomes an error carrying its message; thrown exceptions are
                // caught below and reported the same way.
                LoadResult.Error(Exception(response.msg))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    // Returning null makes a refresh restart from page 1 instead of the current position.
    override fun getRefreshKey(state: PagingState<Int, InviteItemBean>): Int? {
        return null
    }


    private val infoByTaskCode: Map<Int, InfoMap> = mapOf(
        2 to InfoMap("Number of new female host authentication", TaskProgressUnit.MONEY),
        3 to InfoMap("New valid videolive female host", TaskProgressUnit.EMPTY),
        4 to InfoMap("New valid party female host", TaskProgressUnit.EMPTY),
        5 to InfoMap("Female host gift charms≥600K", TaskProgressUnit.CHARM),
        6 to InfoMap("Female host gift charms≥3M", TaskProgressUnit.CHARM),
    )
}
