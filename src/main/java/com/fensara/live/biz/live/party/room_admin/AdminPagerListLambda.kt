/*
 * Fills a lazy list with one AdminItem row per position of the paged relation list.
 */
package com.fensara.live.biz.live.party.room_admin

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.fensara.live.biz.live.PartyRoomRelation

/**
 * AdminPager 的 LazyListScope 列表项。
 */
internal class AdminPagerListLambda(
	private val partyRoomRelationList: LazyPagingItems<PartyRoomRelation>,
	private val activity: RoomAdminActivity,
	): (LazyListScope) -> Unit {

	override fun invoke(scope: LazyListScope) {
		scope.items(
			count = partyRoomRelationList.itemCount,
			key = partyRoomRelationList.itemKey<PartyRoomRelation> { "${it.key}${it.audienceUserInfo?.userId}" }
		) { index ->
			activity.AdminItem(partyRoomRelationList[index])
		}
	}
}
