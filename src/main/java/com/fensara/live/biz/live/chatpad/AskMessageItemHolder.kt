/*
 * Renders one ask message row in the chat pad: it picks a gender-based default avatar, loads the
 * sender's thumbnail through Glide, and fills the text and amount. It then loads the gift icon
 * asynchronously and attaches a click listener. The content text's tag holds the bound wrap, so a
 * late icon callback can tell whether the row was rebound. reportDefeat logs a failed
 * public-screen gift send.
 */
package com.fensara.live.biz.live.chatpad

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestOptions
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.LiveRoomAskMessageExtra
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.logger.AskResultEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.popup.giftpanel.LiveGiftModel
import com.fensara.live.databinding.MetuliveMsgAskBinding

class AskMessageItemHolder(val binding: MetuliveMsgAskBinding, val roomDelegate: LiveRoomDelegate?, linkUserDelegate: LiveRoomSpannableParser.LinkUserDelegate) : ChatPadMessageItemHolder(binding.root, linkUserDelegate) {
    override fun bind(wrap: LiveRoomChatMessageWrap) {
        message = wrap.message

        // The message content object must be a LiveRoomAskMessageExtra; any other type makes this
        // cast throw.
        val extra = wrap.message.contentObj as LiveRoomAskMessageExtra
        val senderId = wrap.message.fromUserId
        // fromUserId must be non-null here, or the !! throws before anything is bound.
        val user = this.findUser(senderId!!)
        // An unknown user or a missing gender counts as 1, which picks the male placeholder; any
        // other value, such as 2, picks the female one.
        val sex = user?.gender ?: 1
        val defaultDrawableResId = if (sex == 1) {
            R.drawable.head_nor_male_140x140
        } else {
            R.drawable.head_nor_famale_140x140
        }

        GlideApp.with(binding.avatar)
                .load(OssGlideUrl.toThumbnailUrl(user?.avatarThumbUrl))
                .apply(RequestOptions()
                        .placeholder(defaultDrawableResId)
                        .error(defaultDrawableResId))
                .dontAnimate()
                .into(binding.avatar)

        binding.contentText.text = wrap.message.content
        // Reset to the default icon first, so a recycled row never shows the previous message's
        // gift while the new one loads.
        binding.giftIcon.setImageResource(R.drawable.iblink_live_room_icon_gift_default)
        binding.amountText.text = "x" + extra.amount

        binding.contentText.tag = wrap
        val giftCode = extra.gift?.giftCode
        if (giftCode != null) {
            LiveGiftModel.instance.loadGiftImage(giftCode, object : LiveRoomSpannableParser.OnImageLoadedListener {
                override fun onImageLoaded(drawable: Drawable?) {
                    // the holder may have been rebound to another message meanwhile
                    if (binding.contentText.tag != wrap) return
                    binding.giftIcon.setImageDrawable(drawable)
                }

            })
        }
        binding.root.setOnClickListener(ActionClickListener(this, extra, wrap, 0))
    }

    fun reportDefeat() {
        // 上报公屏送礼失败
        LiveLogHelper.getInstance().log(LiveLogType.PublicScreenSendGift, AskResultEventData("defeat"))
    }
}
