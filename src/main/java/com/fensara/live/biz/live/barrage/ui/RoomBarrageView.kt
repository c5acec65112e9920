/*
 * Binds one chat message into a simple barrage item: the first linked user's avatar, a nickname
 * clipped to 15 characters, and content parsed by LiveRoomSpannableParser with emoji spans added.
 * Removal does nothing, and the floating duration and offset are zero.
 */
package com.fensara.live.biz.live.barrage.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.biz.live.ChatMessageLatest
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.emoji.EmojiTextManager
import com.fensara.live.utils.loadImage

class RoomBarrageView(context: Context) : FrameLayout(context, null, 0), IBarrageView {

    private val ivAvatar: ImageView by lazy { findViewById<ImageView>(R.id.iv_avatar) }

    private val tvName: TextView by lazy { findViewById<TextView>(R.id.tv_name) }

    private val tvContent: TextView by lazy { findViewById<TextView>(io.rong.imkit.R.id.tv_content) }

    init {
        // This must run before any lazy view property is read, because findViewById only finds the
        // children this inflation attaches.
        LayoutInflater.from(context).inflate(R.layout.view_room_barrage, this)
    }

    override fun onBarrageAdded(data: ChatMessageLatest) {
        data.linkUserData?.firstOrNull()?.let {
            ivAvatar.loadImage(it.avatarUrl)
            tvName.text = it.nickname?.let { name ->
                if (name.length > 15) "${name.substring(0, 15)}..."
                else name
            }
        }
        // addEmojiSpans works on the builder itself, so the builder with emoji spans is what the
        // content view displays.
        val spannable = SpannableStringBuilder(LiveRoomSpannableParser.parse(data.content)).also {
            EmojiTextManager.addEmojiSpans(context, it)
        }
        tvContent.text = spannable
    }

    override fun onBarrageRemoved() {
    }

    override fun getFloatingDuration(): Long = 0

    override fun getFloatingOffset(): Float = 0f
}
