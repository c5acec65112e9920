/*
 * Renders a chat row announcing a lucky gift win: the sender's user link, a diamond icon, the
 * winning amount in a highlighted color, and a link to the gift. LiveRoomSpannableParser builds
 * the text from a template, and a placeholder in the result is then replaced by the icon drawable.
 * Drawable loads report back through ContentDrawableUpdateListener, which binds the row again so
 * that newly loaded images appear.
 */
package com.fensara.live.biz.live.party.adapter

import android.text.Spannable
import androidx.core.content.ContextCompat
import com.fensara.live.R
import com.fensara.live.biz.live.LiveOnFloatMessage
import com.fensara.live.biz.live.chatpad.ChatPadMessageItemHolder
import com.fensara.live.biz.live.chatpad.LiveRoomChatMessageWrap
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser.LinkGiftDelegate
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser.LinkUserDelegate
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser.OnDrawableUpdateListener
import com.fensara.live.databinding.MetuliveMsgPartyLuckyWinningBinding
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.formatCount
import java.lang.ref.WeakReference

class PartyLuckyWinningMessageItemHolder(
    val winningBinding: MetuliveMsgPartyLuckyWinningBinding,
    linkUserDelegate: LinkUserDelegate,
    val giftDelegate: LinkGiftDelegate?,
    val imageDelegate: LinkUserDelegate?
) : ChatPadMessageItemHolder(winningBinding.root, linkUserDelegate) {
    var onClickAction: (() -> Unit)? = null
    private var boundMsg: LiveRoomChatMessageWrap? = null

    override fun bind(msg: LiveRoomChatMessageWrap) {
        super.bind(msg)
        boundMsg = msg
        val contentObj = msg.message.contentObj
        val message = if (contentObj is LiveOnFloatMessage) contentObj else null
        val userId = message?.fromUserId ?: ""
        val userSpan = LiveRoomSpannableParser.buildUserTag(userId)
        // Only the first entry of the win list is used, and any further entries are ignored.
        val winInfo = message?.contentObj?.luckWinList?.getOrNull(0)
        val giftSpan = winInfo?.let {
            "{#gift:{\"giftCode\":\"%s\",\"count\":\"%d\",\"showType\":\"%s\"}#}".format(it.giftCode!!, 1, "normal")
        } ?: ""
        val diamonds = winInfo?.winPriceCount?.formatCount() ?: ""
        val diamondsSpan = "{#ftxt:{\"text\":\"%s\",\"txtColor\":\"%s\"}#}".format(diamonds, "#FFFFF100")
        winningBinding.tvContent.also {
            val parser = LiveRoomSpannableParser(winningBinding.root.context)
            // The placeholder "%s" must survive build as literal text, because the icon is
            // attached afterwards by searching the built text for it.
            parser.append("$userSpan Won %s$diamondsSpan with $giftSpan")
            parser.userDelegate = this@PartyLuckyWinningMessageItemHolder
            parser.giftDelegate = giftDelegate
            parser.setOnDrawableUpdateListener(ContentDrawableUpdateListener(msg, this@PartyLuckyWinningMessageItemHolder))
            val spannable = parser.build()
            // "%s" marks where the diamond icon is drawn
            val startIndex = spannable.indexOf("%s")
            // The drawable covers exactly the two placeholder characters. For example, if "%s"
            // starts at index 9, the span runs from 9 up to 11 exclusive, so those two characters
            // draw as the icon and text inserted at either edge is not included.
            spannable.setSpan(
                    DrawableSpan(
                            ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.ic_live_diamonds
                            )
                    ),
                    startIndex,
                    startIndex + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = spannable
        }
    }


    /**
     * Keeps the message but holds the row only through a weak reference, so a pending image load
     * does not keep a discarded holder alive.
     */
    class ContentDrawableUpdateListener(
        val msg: LiveRoomChatMessageWrap,
        view: PartyLuckyWinningMessageItemHolder
    ) : OnDrawableUpdateListener {
        val holderRef = WeakReference(view)
        val drawableIndex = DEFAULT_INDEX

        override fun onDrawableUpdated() {
            // If the holder has already been collected, the update is dropped.
            val holder = holderRef.get() ?: return
            // The row now shows another message, so this update no longer applies to it.
            if (holder.boundMsg !== msg) return
            if (drawableIndex != DEFAULT_INDEX) {
                LogUtil.logger().d(
                    "BarrageContainer",
                    "ignore drawable update this:${drawableIndex} current:$DEFAULT_INDEX"
                )
                return
            }
            // Binding again rebuilds the whole text, so drawables that have finished loading are
            // picked up.
            holder.bind(msg)
        }
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
