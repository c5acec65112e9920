/*
 * Renders a chat row announcing a game win, with the game icon loaded through Glide. The text is a
 * user link, a diamond drawable, the formatted count and the game name. A button next to the text
 * appears only for games listed in JoyGameViewModel.gameIds. Tapping it reports the game id
 * through onGameIdClick, which the adapter fills in when it creates the holder.
 */
package com.fensara.live.biz.live.party.adapter

import androidx.core.content.ContextCompat
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.R
import com.fensara.live.base.bindingadapter.setContainsVisibility
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.game.JoyGameViewModel
import com.fensara.live.biz.live.PartyRoomGameLuckyTipMsgContent
import com.fensara.live.biz.live.chatpad.ChatPadMessageItemHolder
import com.fensara.live.biz.live.chatpad.LiveRoomChatMessageWrap
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser.LinkUserDelegate
import com.fensara.live.biz.live.components.spans.StringSpan
import com.fensara.live.databinding.MetuliveMsgPartyLuckyWinningGameBinding
import com.fensara.live.utils.formatCount

class PartyLuckyWinningGameMessageItemHolder(
    val gameWinningBinding: MetuliveMsgPartyLuckyWinningGameBinding,
    linkUserDelegate: LinkUserDelegate
) : ChatPadMessageItemHolder(gameWinningBinding.root, linkUserDelegate) {
    var onGameIdClick: ((Int) -> Unit)? = null

    override fun bind(msg: LiveRoomChatMessageWrap) {
        super.bind(msg)
        val contentObj = msg.message.contentObj
        // If the message holds any other content type, every field read below is null, so the user
        // id falls back to an empty string.
        val messageTipsContent = if (contentObj is PartyRoomGameLuckyTipMsgContent) contentObj else null
        val targetUserId = messageTipsContent?.userId?:""
        val image = LiveRoomSpannableParser.buildUserTag(targetUserId)
        GlideApp.with(gameWinningBinding.ivIcon).load(messageTipsContent?.gameIcon).into(gameWinningBinding.ivIcon)
        val parser = LiveRoomSpannableParser(gameWinningBinding.root.context)
        // Spans render in the order they are added: the pushed user text first, then the diamond
        // drawable, then the count, then the game name.
        parser.append("$image ${"Won"} ")
        parser.addTrailingSpan(DrawableSpan(ContextCompat.getDrawable(itemView.context, R.drawable.ic_live_diamonds)))
        parser.addTrailingSpan(StringSpan(messageTipsContent?.diamondCount?.formatCount().toString()))
        parser.addTrailingSpan(StringSpan(" by ${messageTipsContent?.gameName}"))
        parser.userDelegate = this
        gameWinningBinding.tvContent.textSpan = parser
        val gameIds = JoyGameViewModel.gameIds
        // The button shows only when the id list is loaded and contains this message's game id. A
        // null list hides the button.
        gameWinningBinding.ivButton.setContainsVisibility(gameIds != null && messageTipsContent?.gameId in gameIds)
        // The listener is replaced on every bind, so a recycled row always reports the id of the
        // message it now shows. If the id is missing, a tap does nothing.
        gameWinningBinding.ivButton.setDebouncedOnClickListener {
            messageTipsContent?.gameId?.toInt()?.let {
                onGameIdClick?.invoke(it)
            }
        }
    }
}
