/*
 * Renders a paged list of PartyRoomRelation entries into a lazy list. The instance is passed as a
 * LazyListScope builder and emits one row per entry through the activity's BlockOrMuteItem.
 */
package com.fensara.live.biz.live.party.room_admin

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.fensara.live.biz.live.PartyRoomRelation

class RoomAdminMutePageList(
    private val partyRoomRelationList: LazyPagingItems<PartyRoomRelation>,
    private val activity: RoomAdminActivity
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.items(
            count = partyRoomRelationList.itemCount,
            key = partyRoomRelationList.itemKey { "${it.key}${it.audienceUserInfo?.userId}" }) { index ->
            val item = partyRoomRelationList[index]
            activity.BlockOrMuteItem(itemData = item, isBlock = false)
        }
    }
}
