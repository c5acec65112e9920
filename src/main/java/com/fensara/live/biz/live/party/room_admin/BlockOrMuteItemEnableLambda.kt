/*
 * Success callback that sets the item's enable state to 0 and mirrors it into Compose state so the
 * row redraws.
 */
package com.fensara.live.biz.live.party.room_admin

import androidx.compose.runtime.MutableState
import com.fensara.live.biz.live.PartyRoomRelation

/**
 * UI 耦合组件：BlockOrMuteItem 中关系变更成功后的启用状态更新回调。
 */
internal class BlockOrMuteItemEnableLambda(
	private val itemData: PartyRoomRelation?,
	private val enableState: MutableState<Int?>,
): () -> Unit {
	override fun invoke() {
		itemData?.enableState = 0
		// The value is read back from the item, so a null item leaves the state null.
		enableState.value = itemData?.enableState
	}
}
