/*
 * Builds the ImageView used by a BlockOrMuteItem. adjustViewBounds lets the view follow the loaded
 * image's aspect ratio.
 */
package com.fensara.live.biz.live.party.room_admin

import android.content.Context
import android.widget.ImageView

/**
 * UI 耦合组件：BlockOrMuteItem 中 ImageView 构造工厂。
 */
internal object BlockOrMuteItemImageFactory : (Context) -> ImageView {
	override fun invoke(it: Context): ImageView = ImageView(it).apply {
		adjustViewBounds = true
	}
}
