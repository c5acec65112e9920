/*
 * Shows the screen for an ended live room. It inflates a bound layout into itself, routes the
 * close and chat buttons to one click-listener class told apart by the values 0 and 1, and fills
 * the layout from a search item with the broadcaster's avatar drawn blurred as the cover.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.databinding.MetuliveRoomEndViewBinding
import jp.wasabeef.glide.transformations.BlurTransformation

class LiveRoomEndingView(context: Context) : FrameLayout(context) {

    val binding: MetuliveRoomEndViewBinding

    var onLiveRoomEndingViewClickListener: OnLiveRoomEndingViewClickListener? = null

    init {
        // Passing true attaches the inflated layout as a child of this FrameLayout, so no addView
        // is needed.
        binding = MetuliveRoomEndViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
            closeButton.setOnClickListener(LiveRoomEndingClickListener(this@LiveRoomEndingView, 0))
            chatButton.setOnClickListener(LiveRoomEndingClickListener(this@LiveRoomEndingView, 1))
        }
    }

    fun setRoomInfo(item: SearchLiveRoomItem?) {
        with(binding) {
            setSearchItem(item)
            // BlurTransformation(16, 8) blurs with radius 16 after downsampling by 8, and the
            // placeholder shows until the avatar loads.
            GlideApp.with(context)
                    .load(item?.broadcasterInfo?.avatar)
                    .transforms(BlurTransformation(16, 8))
                    .placeholder(R.drawable.iblink_item_image_load_bg)
                    .into(coverImage)
        }
    }

}
