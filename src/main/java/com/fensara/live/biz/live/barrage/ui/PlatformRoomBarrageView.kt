/*
 * Turns one chat message into a barrage item showing the first linked user's avatar, a clipped
 * nickname and the parsed content, plus two SpacingTextView rows that repeat the same content. The
 * content view is sized to its measured text width. That width then picks how the rows are filled:
 * fixed copy counts of 3 and 2 when the text is wider than maxContentWidth, or filling 2x and 1.5x
 * that width otherwise. Removal does nothing, and the floating duration and offset are zero.
 */
package com.fensara.live.biz.live.barrage.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.mingu.live.R
import com.fensara.live.biz.live.ChatMessageLatest
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.emoji.EmojiTextManager
import com.fensara.live.utils.dp
import com.fensara.live.utils.loadImage

class PlatformRoomBarrageView(context: Context) : FrameLayout(context, null, 0), IBarrageView {

    private val ivAvatar: ImageView by lazy { findViewById<ImageView>(R.id.iv_avatar) }

    private val tvName: TextView by lazy { findViewById<TextView>(R.id.tv_name) }

    private val tvContent: TextView by lazy { findViewById<TextView>(io.rong.imkit.R.id.tv_content) }

    private val tvTopContent: SpacingTextView by lazy { findViewById<SpacingTextView>(R.id.tv_top_content) }

    private val tvBottomContent: SpacingTextView by lazy { findViewById<SpacingTextView>(R.id.tv_bottom_content) }

    /**
     * This is the threshold between fixed-count and width-filling rows, and also the base for the
     * fill widths.
     */
    private val maxContentWidth = dp(200)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_platform_room_barrage, this)
    }

    override fun onBarrageAdded(data: ChatMessageLatest) {
        // Only the first linked user is used; if the list is null or empty, the avatar and name
        // keep whatever they showed before.
        data.linkUserData?.firstOrNull()?.let {
            ivAvatar.loadImage(it.avatarUrl)
            // A name longer than 15 characters becomes its first 15 plus "...". For example, a
            // 20-character name shows 15 characters and the ellipsis. A null nickname sets the
            // text to null.
            tvName.text = it.nickname?.let { name ->
                if (name.length > 15) "${name.substring(0, 15)}..."
                else name
            }
        }
        val result = LiveRoomSpannableParser.parse(data.content)
        val spannable = SpannableStringBuilder(result).also {
            EmojiTextManager.addEmojiSpans(context, it)
        }
        // The text is measured with the content view's own paint. The +1 covers the fraction
        // dropped by toInt, so 120.6 becomes 121.
        val textWidth = tvContent.paint.measureText(spannable.toString())
        tvContent.updateLayoutParams {
            width = textWidth.toInt() + 1
        }
        tvContent.text = spannable
        // Example: with a threshold of 200 units, text 250 wide gets 3 and 2 copies, while text
        // 150 wide fills rows 400 and 300 wide.
        if (textWidth > maxContentWidth) {
            tvTopContent.setRepeatedText(result.toString(), 3)
            tvBottomContent.setRepeatedText(result.toString(), 2)
        } else {
            tvTopContent.fillToWidth(result.toString(), maxContentWidth * 2f)
            tvBottomContent.fillToWidth(result.toString(), maxContentWidth * 1.5f)
        }
    }

    override fun onBarrageRemoved() {
    }

    override fun getFloatingDuration(): Long = 0

    override fun getFloatingOffset(): Float = 0f
}
