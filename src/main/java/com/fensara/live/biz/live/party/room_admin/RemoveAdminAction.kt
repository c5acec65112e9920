/*
 * Runs when an admin row is tapped. It logs the click, then asks the activity's view model to
 * change the row user's "admin" relation. Nothing local changes until that request succeeds.
 * Failures go to the activity's shared relation error display.
 */
package com.fensara.live.biz.live.party.room_admin

import androidx.compose.runtime.MutableState
import com.fensara.live.biz.live.PartyRoomRelation
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.PartySetRelationEventData

/**
 * 管理员条目关系变更：记录点击日志并以 enableState = 0 提交关系设置。
 */
internal class RemoveAdminAction(
	private val itemData: PartyRoomRelation?,
	private val activity: RoomAdminActivity,
	private val enableState: MutableState<Int?>,
): () -> Unit {
	override fun invoke() {
		// If the item, its user or the user id is null, an empty id string is sent here and in the
		// request.
		LiveLogHelper.getInstance().log(
			LiveLogType.SetAdminBtnClick,
			PartySetRelationEventData(itemData?.audienceUserInfo?.userId?.toString() ?: "", 0)
		)
		// On success the item is written first and then copied into enableState so the row
		// recomposes; a null itemData leaves the state null.
		activity.viewModel.setPartyRoomRelation(
			audienceUserId = itemData?.audienceUserInfo?.userId?.toString() ?: "",
			enable = 0,
			relation = "admin",
			channelId = "",
			roomMode = RoomAdminActivity.getRoomMode(activity),
			operationReason = "party",
			error = { code, message -> RoomAdminActivity.showRoomRelationError(activity, code, message) },
			success = {
				itemData?.enableState = 0
				enableState.value = itemData?.enableState
			}
		)
	}
}
