/*
 * Sends a failed relation change's code and message, unchanged, to the activity's shared relation
 * error display.
 */
package com.fensara.live.biz.live.party.room_admin

/**
 * UI 耦合组件：BlockOrMuteItem 中关系变更失败回调。
 */
internal class BlockOrMuteItemErrorHandler(
	private val activity: RoomAdminActivity,
): (Int, String) -> Unit {
	override fun invoke(code: Int, message: String) {
		RoomAdminActivity.showRoomRelationError(activity, code, message)
	}
}
