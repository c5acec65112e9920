/*
 * Binds one ask-style chat bubble: the sender's avatar and tag come from linked user data, the
 * title and message are parsed into clickable spans, and the action button appears only when the
 * message has button text. The holder also serves as the link-user delegate for its own span
 * parsers, resolving users first from the bound message's link data and then from the outer
 * delegate, and forwards span clicks to the room delegate. bind must run first, since every lookup
 * reads the message it stores.
 */
package com.live.chat_pad

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.live.bean.LiveRoomAskMessageExtra
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.components.spans.UserClickableSpan
import com.fensara.live.biz.live.widget.AvatarLoader
import com.fensara.live.biz.live.widget.GlideImageTarget
import com.fensara.live.databinding.MetuliveMsgBubbleAskBinding
import com.fensara.live.utils.genderPlaceholder

class ButtonChatPadMessageItemHolder(
    view: View,
    private val binding: MetuliveMsgBubbleAskBinding,
    private val roomDelegate: LiveRoomDelegate?,
    private val linkUserDelegate: LiveRoomSpannableParser.LinkUserDelegate?
) : ChatPadMessageItemHolder(view), UserClickableSpan.UserSpanClickListener,
    LiveRoomSpannableParser.LinkUserDelegate {

    /**
     * Set on each bind and read by findUser and loadUserImage; while it is null, both go
     * straight to linkUserDelegate.
     */
    private var chatMessage: LiveRoomChatMessage<LiveRoomAskMessageExtra>? = null

    override fun bind(message: LiveRoomChatMessage<Any>) {
        this.chatMessage =
            message as LiveRoomChatMessage<LiveRoomAskMessageExtra>
        // A null sender id or an unresolved sender clears both avatar and tag, so a reused view
        // never keeps the previous row's images.
        val linkUser = message.fromUserId?.let { findLinkUser(it) }
        if (linkUser != null) {
            Glide
                .with(binding.avatarImage)
                .load(OssGlideUrl.create(linkUser.avatarThumbUrl))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(linkUser.gender.genderPlaceholder())
                .into(binding.avatarImage)
            // customer type 2 shows the tycoon tag, 1 and 3 the new-user tag
            when (linkUser.customerType) {
                2 -> {
                    binding.tagImage.setImageResource(R.drawable.ic_live_user_tag_tycoon)
                }

                1 -> {
                    binding.tagImage.setImageResource(R.drawable.ic_live_user_tag_new)
                }

                3 -> {
                    binding.tagImage.setImageResource(R.drawable.ic_live_user_tag_new)
                }

                else -> {
                    binding.tagImage.setImageDrawable(null)
                }
            }
        } else {
            binding.avatarImage.setImageDrawable(null)
            binding.tagImage.setImageDrawable(null)
        }
        binding.firstText.textSpan = (
            LiveRoomSpannableParser(binding.root.context).apply {
                append((message.contentObj as LiveRoomAskMessageExtra?)?.title.orEmpty())
                // The holder registers itself so users named in the spans are looked up against
                // this message before the outer delegate.
                userClickListener = this@ButtonChatPadMessageItemHolder
                userDelegate = this@ButtonChatPadMessageItemHolder
            }
        )
        binding.secondText.textSpan = (
            LiveRoomSpannableParser(binding.root.context).apply {
                append((message.contentObj as LiveRoomAskMessageExtra?)?.msg.orEmpty())
                userClickListener = this@ButtonChatPadMessageItemHolder
                userDelegate = this@ButtonChatPadMessageItemHolder
            }
        )
        binding.btnAsk.text = (message.contentObj as LiveRoomAskMessageExtra?)?.buttonText
        // Visible only for non-null, non-empty button text; an empty string hides the button just
        // as null does.
        binding.btnAsk.setVisibleOrGone(
            (message.contentObj as LiveRoomAskMessageExtra?)?.buttonText.isNullOrEmpty().not()
        )
    }

    override fun onSpanClick(userId: String?) {
        // Clicks that carry no user id are dropped without notifying the room delegate.
        userId ?: return
        roomDelegate?.onUserMessage(
            userId, findLinkUser(userId)
        )
    }

    fun findLinkUser(userId: String) = findUser(userId)

    override fun findUser(userId: String): LiveRoomMsgLinkDataUser? {
        val user = chatMessage?.linkUserData?.find {
            // Case-sensitive match; the first user with this id wins.
            it.userId.equals(userId, false)
        }
        if (user != null) return user
        // Returns null when neither this message nor linkUserDelegate knows the user.
        return linkUserDelegate?.findUser(userId)
    }

    override fun loadUserImage(
        userId: String, listener: LiveRoomSpannableParser.OnImageLoadedListener
    ) {
        val user = chatMessage?.linkUserData?.find {
            it.userId.equals(userId, false)
        }
        if (user != null) {
            // Uses the full avatarUrl, whereas bind loads avatarThumbUrl for the bubble's own
            // avatar.
            AvatarLoader().getAvatar(
                user.avatarUrl,
                object : GlideImageTarget.OnAvatarLoadedListener {
                    override fun onAvatarLoaded(drawable: Drawable?) {
                        listener.onImageLoaded(drawable)
                    }
                })
            // Returning here keeps the outer delegate from loading a second avatar for the same
            // listener.
            return
        }
        linkUserDelegate?.loadUserImage(userId, listener)
    }
}
