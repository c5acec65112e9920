/*
 * On each view update, loads the audience user's aristocratic label thumbnail into the ImageView
 * through Glide.
 */
package com.fensara.live.biz.live.party.room_admin

import android.widget.ImageView
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.PartyRoomRelation

/**
 * UI 耦合组件：BlockOrMuteItem 中图片更新 lambda。
 */
internal class BlockOrMuteItemUpdateLambda(
	private val itemData: PartyRoomRelation?,
): (ImageView) -> Unit {
	override fun invoke(view: ImageView) {
		// The request is tied to the view's context and follows that context's lifecycle.
		GlideApp.with(view.context)
			.load(itemData?.audienceUserInfo?.userDecoratorLabels?.aristocraticLabel?.thumbnailUrl)
			.into(view)
	}
}
