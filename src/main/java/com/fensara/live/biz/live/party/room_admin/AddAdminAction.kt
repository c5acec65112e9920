/*
 * Runs when an admin row is tapped and submits enable state 1 for the "admin" relation. It logs
 * the click, sends the request through the activity's view model and changes the item only from
 * the success callback.
 */
package com.fensara.live.biz.live.party.room_admin

import androidx.compose.runtime.MutableState
import com.fensara.live.biz.live.PartyRoomRelation
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.PartySetRelationEventData

internal class AddAdminAction(
	private val itemData: PartyRoomRelation?,
	private val activity: RoomAdminActivity,
	private val enableState: MutableState<Int?>,
): () -> Unit {
	/**
	 * The Compose state is copied from the item after the item is written, so a null itemData sets
	 * it to null.
	 */
	override fun invoke() {
		LiveLogHelper.getInstance().log(
			LiveLogType.SetAdminBtnClick,
			PartySetRelationEventData(itemData?.audienceUserInfo?.userId?.toString() ?: "", 1)
		)
		// If the item, user or id is null, the log event and this request both carry an empty user
		// id.
		activity.viewModel.setPartyRoomRelation(
			audienceUserId = itemData?.audienceUserInfo?.userId?.toString() ?: "",
			enable = 1,
			relation = "admin",
			channelId = "",
			roomMode = RoomAdminActivity.getRoomMode(activity),
			operationReason = "",
			error = { code, message -> RoomAdminActivity.showRoomRelationError(activity, code, message) },
			success = {
				itemData?.enableState = 1
				enableState.value = itemData?.enableState
			}
		)
	}
}
