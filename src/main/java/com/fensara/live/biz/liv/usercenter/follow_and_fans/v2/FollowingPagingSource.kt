/*
 * Builds the following list as one paging page: it fetches followed users, then fetches their
 * extra user info and live status at the same time, and merges all three into RelationBean rows.
 * An unsuccessful response or any thrown exception becomes a LoadResult.Error. Both page keys are
 * null, so Paging never asks for more.
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans.v2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class FollowingPagingSource : PagingSource<Int, RelationBean>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RelationBean> {
        return try {

            // The whole list comes from one call. params is never read, so every load returns the
            // same full list.
            val response = LiveApiService.getFollowingList()
            if (!response.isSuccess()) {
                return LoadResult.Error(Exception(response.msg))
            }
            // Null entries are dropped. If data is null, the result is an empty final page rather
            // than an error.
            val friends = response.data?.filterNotNull()
                ?: return LoadResult.Page(emptyList(), null, null)

            val userIds = friends.filter { it.userId != null }.map { it.userId ?: "" }

            // coroutineScope waits for both async calls. If either one throws, the other is
            // cancelled and the exception reaches the catch below.
            val relationBeans = coroutineScope {

                val userInfoDeferred = async { LiveApiService.getUserInfoExtraList(userIds) }
                val broadcasts = async { LiveApiService.getBroadcastLiveStatus(userIds) }

                val userInfos = userInfoDeferred.await().data
                val broadcastsList = broadcasts.await().data

                // Rows keep the friend order. A friend with no matching broadcast entry gets a
                // null channelId and isLive false.
                friends.map {
                    RelationBean(
                        it.nickname,
                        it.userId,
                        it.age,
                        it.level,
                        medal = it.userDecoratorLabels?.aristocraticLabel?.sourceUrl,
                        isReseller = it.diamondReseller == true,
                        isAgent = it.bindGuild == true,
                        showAgentTag = it.agentTag == true,
                        channelId = broadcastsList?.firstOrNull{  item -> it.userId == item.userId }
                            ?.channelId,
                        isOnLine = broadcastsList?.firstOrNull{  item -> it.userId == item.userId }
                            ?.online == true,
                        isFollow = true,
                        avatarUrl = it.avatarUrl ?: it.avatarThumbUrl,
                        gender = it.gender
                    ).apply {
                        // Extra user info overrides the flags and medal from the friend entry
                        userInfos?.firstOrNull { userInfo -> it.userId == userInfo.userId }
                            ?.let { userInfo ->
                                this.isAgent = userInfo.bindGuild == true
                                this.isReseller = userInfo.diamondReseller == true
                                this.medal = userInfo.userDecoratorLabels?.aristocraticLabel?.sourceUrl
                            }
                    }

                }
            }


            LoadResult.Page(
                data = relationBeans,
                prevKey = null,
                nextKey = null
            )

        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes a refresh start from the initial load, which reloads the full list
     * anyway.
     */
    override fun getRefreshKey(state: PagingState<Int, RelationBean>): Int? {
        return null
    }
}
