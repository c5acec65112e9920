/*
 * Fills a lazy list with the paged relations, drawing each one as the activity's BlockOrMuteItem
 * row with isBlock set to true.
 */
package com.fensara.live.biz.live.party.room_admin

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.fensara.live.biz.live.PartyRoomRelation

class BlockPagerListBuilder(
    private val partyRoomRelationList: LazyPagingItems<PartyRoomRelation>,
    private val activity: RoomAdminActivity
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // Keys join the relation key and the audience user id as text, so key 7 and user 42 give
        // "742". Indexing a LazyPagingItems can return null for an item not yet loaded, and it
        // also drives loading of further pages.
        lazyListScope.items(
            count = partyRoomRelationList.itemCount,
            key = partyRoomRelationList.itemKey {
                "${it.key}${it.audienceUserInfo?.userId}"
            },
            itemContent = { index ->
                val item = partyRoomRelationList[index]

                activity.BlockOrMuteItem(
                    itemData = item,
                    isBlock = true
                )
            }
        )
    }
}
