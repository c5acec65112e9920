/*
 * Exposes three cached paged lists of party-room relations: following, followers and room
 * audiences. All three share one page configuration and read the room fields set on this view
 * model.
 */
package com.fensara.live.biz.live.party.room_admin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.fensara.live.biz.live.PartyRoomRelation
import kotlinx.coroutines.flow.Flow

class AddMoreAdminViewModel : ViewModel() {
    /**
     * The pager factories read these three fields each time they create a paging source. Set them
     * before the first collection; a later change only takes effect on the next refresh or
     * invalidation.
     */
    var channelId = ""
    var roomOwnerUserId = ""
    var roomMode = ""
    val pagingConfig by lazy {
        PagingConfig(pageSize = 20, initialLoadSize = 20)
    }


    val followingList: Flow<PagingData<PartyRoomRelation>> = Pager(
        pagingConfig
    ) {
        FollowingPagingSource(roomOwnerUserId, roomMode)
    }.flow.cachedIn(viewModelScope)


    val followerList: Flow<PagingData<PartyRoomRelation>> = Pager(
        pagingConfig
    ) {
        FollowersPagingSource(roomOwnerUserId, roomMode)
    }.flow.cachedIn(viewModelScope)


    val roomAudiencesList: Flow<PagingData<PartyRoomRelation>> = Pager(
        pagingConfig
    ) {
        RoomAudiencesPagingSource(roomOwnerUserId, roomMode, channelId)
    }.flow.cachedIn(viewModelScope)
}
