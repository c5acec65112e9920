/*
 * Adds one footer entry to the lazy list, with its content taken from a prebuilt composable
 * singleton.
 */
package com.fensara.live.biz.live.party.room_admin

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Admin 列表分页底部 footer。
 */
internal object AdminPagerFooterLambda : (LazyListScope) -> Unit {
	override fun invoke(scope: LazyListScope) {
		// The fixed key keeps the footer's identity stable as pages load.
		scope.item(key = "footView", content = RoomAdminActivity.footViewContent)
	}
}
