/*
 * Loads followers for Paging with 1-based page keys: each load requests one page of relations,
 * fetches user info for their ids, and lets that info override guild, reseller and medal fields on
 * the mapped RelationBean rows. Failed responses and thrown exceptions become LoadResult.Error.
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans.v2

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.fensara.live.biz.liv.usercenter.follow_and_fans.SearchReqs
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.isSuccess

/**
 * 粉丝列表分页数据源
 */
class FollowersPagingSource : PagingSource<Int, RelationBean>() {

    /**
     * Shared by all loads and mutated by each, so page and limit reflect the latest call.
     */
    val searchReqs = SearchReqs(20, 0)

    override fun getRefreshKey(state: PagingState<Int, RelationBean>): Int? {
        // 支持刷新，从头开始
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RelationBean> {
        return try {
            val page = params.key ?: 1
            searchReqs.page = page
            // The first load uses initialLoadSize, equal to pageSize here, so page numbers map to
            // fixed offsets.
            searchReqs.limit = params.loadSize // 设置每页大小

            val response = LiveApiService.fetchFollowers(searchReqs)
            if (!response.isSuccess()) {
                return LoadResult.Error(Exception(response.msg))
            }

            val relations = response.data
            // Null only when the response has no data; rows lacking a userId are left out of the
            // info request.
            val userIds = relations?.filter { it.userId != null }?.map { it.userId.orEmpty() }
            if (userIds == null) {
                return LoadResult.Page(emptyList(), null, null)
            }
            val userInfoResponse = LiveApiService.fetchUserInfo(userIds)
            val userinfoDatas = userInfoResponse.data
            val followingItems = relations?.map {
                val followingBean = RelationBean(
                    name = it.nickname,
                    userId = it.userId,
                    age = it.age,
                    level = it.level,
                    medal = it.userDecoratorLabels?.aristocraticLabel?.sourceUrl,
                    isReseller = it.diamondReseller == true,
                    isAgent = it.bindGuild == true,
                    showAgentTag = it.agentTag == true,
                    channelId = it.channelId,
                    isOnLine = it.channelId == null && it.onlineStatus == "Busy",
                    isFollow = it.followed == true,
                    avatarUrl = it.avatarUrl ?: it.avatarThumbUrl,
                    gender = it.gender
                )
                // When user info with the same userId exists, its values replace those copied from
                // the relation row.
                userinfoDatas?.find { userInfo ->
                    userInfo.userId == it.userId
                }?.let { userInfo ->
                    followingBean.isAgent = userInfo.bindGuild == true
                    followingBean.isReseller = userInfo.diamondReseller == true
                    followingBean.medal = userInfo.userDecoratorLabels?.aristocraticLabel?.sourceUrl
                }
                followingBean
            }

            // With limit 20, page 3 returning 20 rows gives prevKey 2 and nextKey 4; 13 rows gives
            // nextKey null, ending the list.
            LoadResult.Page(
                data = followingItems ?: emptyList(),
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (response.data!!.size == searchReqs.limit) page + 1 else null // 如果数据少于每页大小，没有下一页
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
