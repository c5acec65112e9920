/*
 * Shows a platform barrage row with the sender's avatar, a shortened nickname and the message text
 * with room spans and emoji, floating with the same offset and duration as the lucky bag row.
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
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.dp
import com.fensara.live.utils.loadAvatar

/**
 * 展示平台弹幕
 */
class PlatformBarrageView @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0), IBarrageView {

    private val ivAvatar by lazy { findViewById<ImageView>(R.id.iv_avatar) }
    private val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
    private val tvContent by lazy { findViewById<TextView>(io.rong.imkit.R.id.tv_content) }


    init {
        LayoutInflater.from(context).inflate(R.layout.view_platform_barrage, this)
        // Caps the content at three fifths of the screen width; multiplying before dividing keeps
        // integer precision, e.g. 1080 px gives 648 px.
        tvContent.maxWidth = ScreenUtil.getDisplayMetrics(context).widthPixels * 3 / 5
    }

    override fun onBarrageRemoved() {
        tvContent.isSelected = true
        tvContent.requestFocus()
    }

    override fun onBarrageAdded(latest: ChatMessageLatest) {
        val senderInfo = latest.linkUserData?.firstOrNull()
        if (senderInfo != null) {
            ivAvatar.loadAvatar(senderInfo.avatarUrl)
            // Names over 15 characters keep their first 15 plus "...", so a 20-character name
            // shows as 18 characters; a null nickname clears the text.
            tvName.text = senderInfo.nickname?.let { if (it.length > 15) it.substring(0, 15) + "..." else it }
        }
        val contentStr = latest.content
        // Copied into a builder so EmojiTextManager can add emoji spans to it before it is shown.
        val spannable = SpannableStringBuilder(LiveRoomSpannableParser.parse(contentStr))
        EmojiTextManager.addEmojiSpans(context, spannable)
        tvContent.text = spannable
    }

    override fun getFloatingOffset(): Float = 6.dp

    override fun getFloatingDuration(): Long = 5000L
}
