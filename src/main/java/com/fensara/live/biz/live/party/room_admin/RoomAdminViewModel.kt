/*
 * Keeps the room, owner and session ids and exposes three paged relation lists, admin, mute and
 * blacklist, each from AdminPagingSource. A separate call changes one audience member's relation
 * through LiveApiService. Set the three String fields before the flows are first collected,
 * because each Pager reads them when it creates its PagingSource.
 */
package com.fensara.live.biz.live.party.room_admin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoomAdminViewModel : ViewModel() {
    var roomId = ""
    var ownerId = ""
    var sessionToken = ""

    /**
     * All three pagers share this config: pages of 20, and the next page is requested once the
     * list is within 5 items of the loaded end.
     */
    private val pagingConfig: PagingConfig by lazy {
        PagingConfig(
            pageSize = 20, // PartyRoomRelation items are loaded in pages of this size
            prefetchDistance = 5,
            initialLoadSize = 20
        )
    }

    val adminList = Pager(config = pagingConfig) {
        AdminPagingSource(roomId, "admin", ownerId, sessionToken)
    }.flow.cachedIn(viewModelScope)

    val muteList = Pager(config = pagingConfig) {
        AdminPagingSource(roomId, "mute", ownerId, sessionToken)
    }.flow.cachedIn(viewModelScope)

    val blockList = Pager(config = pagingConfig) {
        AdminPagingSource(roomId, "blacklist", ownerId, sessionToken)
    }.flow.cachedIn(viewModelScope)


    fun setPartyRoomRelation(
        audienceUserId: String,
        enable: Int,
        relation: String,
        channelId: String?,
        roomMode: String,
        operationReason: String?,
        error: (code: Int, message: String) -> Unit,
        success: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // Callbacks run on the main thread. A failed task reports code -1 with its message,
            // and a response that is not a success passes on the server's code and error text.
            LoadingTask.runTask(onError = {
                error(-1, it.message.toString())
            }) {
                // roomId comes from the ViewModel field, not from the arguments.
                val response = LiveApiService.updatePartyRoomRelation(
                    audienceUserId, enable, relation, roomId, roomMode, channelId, operationReason
                )
                if (response.isSuccess()) {
                    success()
                } else {
                    error(response.code, response.errorMessage())
                }
            }
        }
    }
}
