/*
 * Exposes the following and follower lists as paged flows of 20-item pages, cached in
 * viewModelScope so collectors share loaded pages across configuration changes.
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow

class FollowAndFansViewModel : ViewModel() {
    /**
     * The factory builds a new source on each refresh, since an invalidated paging source cannot
     * be reused.
     */
    val followingList: Flow<PagingData<RelationBean>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20
        ),
        pagingSourceFactory = { FollowingPagingSource() }
    ).flow.cachedIn(viewModelScope)

    val followerList: Flow<PagingData<RelationBean>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20
        ),
        pagingSourceFactory = {
            FollowersPagingSource()
        }
    ).flow.cachedIn(viewModelScope)
}
