/*
 * Shows a private video call request as one line of text: an optional level flag, then the
 * caller's nickname and the target's nickname, with both names tinted. showNotice builds the
 * styled text, makes the view visible and then starts a slide-in animation. hide cancels the slide
 * and makes the view invisible.
 */
package com.fensara.live.biz.live.call

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mingu.live.R
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.utils.getLevelFlagRes

class PrivateCallNoticeContainerView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.metulive_private_call_notice_container_view, this, true)
    }

    private val tvContent: TextView by lazy { findViewById(io.rong.imkit.R.id.tv_content) }
    /**
     * Built lazily, so the range is fixed to the width read on first access and does not follow
     * later resizes.
     */
    private val animate: ValueAnimator by lazy {
        ValueAnimator.ofInt(0, width).apply {
            duration = 1000
            addUpdateListener(AnimatorScrollListener(this@PrivateCallNoticeContainerView))
        }
    }

    fun hide() {
        animate.cancel()
        visibility = View.INVISIBLE
    }

    fun showNotice(data: LiveRoomMsgLinkDataUser?, targetUser: LiveRoomMsgLinkDataUser?) {
        val flagRes = data?.level.getLevelFlagRes()
        // A single space stands in for the flag so the drawable span has a character to cover;
        // with no flag, the text starts at the caller's nickname.
        val imagePlaceHolder = if (flagRes != null) " " else ""
        val nick = data?.nickname ?: ""
        val nickRoot = targetUser?.nickname ?: ""
        val content = "$imagePlaceHolder${nick} wants to video call $nickRoot"
        val imageStart = imagePlaceHolder.length
        // starts at the space before the target nickname
        val nickStart = content.length - nickRoot.length - 1
        val ssb = SpannableString(content)
        // 小旗子
        flagRes?.let {
            ssb.setSpan(
                DrawableSpan(ContextCompat.getDrawable(context, flagRes)),
                0,
                imageStart,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Both spans use the same opaque yellow-toned tint, first over the caller's nickname.
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFF100")),
            imageStart,
            imageStart + nick.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // This span covers that leading space plus the target nickname, hence the +1; an empty
        // target name still tints the space.
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFF100")),
            nickStart,
            nickStart + nickRoot.length + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tvContent.text = ssb
        visibility = View.VISIBLE
        // Posted, so the first lazy read of width in the animator happens later in the message
        // queue rather than during this call.
        post {
            animate.start()
        }
    }
}
