/*
 * Opens AddMoreAdminActivity from the given context and passes along the activity's channel id,
 * room owner id and room mode.
 */
package com.fensara.live.biz.live.party.room_admin

import android.content.Context
import android.content.Intent

/**
 * 添加更多管理员的点击回调：打开 AddMoreAdminActivity。
 */
internal class AdminPagerAddMoreLambda(
	private val context: Context,
	private val activity: RoomAdminActivity,
): () -> Unit {
	override fun invoke() {
		Intent(activity, AddMoreAdminActivity::class.java).apply {
			putExtra("channelId", RoomAdminActivity.getChannelId(activity))
			// These state values are read at tap time, so later changes never reach a screen that
			// is already open.
			putExtra("roomOwnerUserId", activity.roomOwnerUserId.value)
			putExtra("roomMode", activity.roomMode.value)
		}.also { context.startActivity(it) }
	}
}
