/*
 * Binds a follow-type chat message row and keeps its follow button in step with follow events.
 * bind loads the sender's avatar with a gender-based default, renders the message content as
 * spannable text with user and gift link delegates, and sets the button from the contact follow
 * cache. bind must run before onViewAttachedToWindow, since the event filters compare against the
 * stored message's sender.
 */
package com.fensara.live.biz.live.chatpad

import androidx.compose.runtime.internal.StabilityInferred

import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.databinding.MetuliveMsgFollowBinding

import com.bumptech.glide.request.RequestOptions

import io.reactivex.disposables.CompositeDisposable

@StabilityInferred(parameters = 0)
class FollowMessageItemHolder(
    val binding: MetuliveMsgFollowBinding,
    val liveRoomDelegate: LiveRoomDelegate?,
    linkUserDelegate: LiveRoomSpannableParser.LinkUserDelegate,
    val giftDelegate: LiveRoomSpannableParser.LinkGiftDelegate?
) : ChatPadMessageItemHolder(binding.root, linkUserDelegate) {

    /**
     * Collects the event subscriptions added on attach.
     */
    val disposables = CompositeDisposable()

    override fun bind(wrap: LiveRoomChatMessageWrap) {
        message = wrap.message

        // The non-null assertion throws if the message has no sender id.
        val user = findUser(wrap.message.fromUserId!!)
        // Elvis binds tighter than ==, so a null user or gender counts as 1 and picks the male
        // default.
        val defaultAvatarResId =
            if (user?.gender ?: 1 == 1) R.drawable.head_nor_male_140x140 else R.drawable.head_nor_famale_140x140
        GlideApp.with(binding.avatar)
            .load(OssGlideUrl.toThumbnailUrl(user?.avatarThumbUrl))
            .apply(
                RequestOptions().placeholder(defaultAvatarResId).error(defaultAvatarResId)
            )
            .dontAnimate()
            .into(binding.avatar)
        val parser = LiveRoomSpannableParser(binding.root.context)
        parser.append(wrap.message.content!!)
        parser.userDelegate = fallbackDelegate
        parser.giftDelegate = giftDelegate
        binding.contentText.text = parser.build()

        binding.root.setOnClickListener {
        }
        // The follow button stays enabled only while the sender is not followed yet.
        binding.button.isEnabled = ContactModel.getInstance()
            .getFollowCache(wrap.message.fromUserId!!)?.isInfFollow != true
    }

    fun onViewAttachedToWindow() {
        // The message is read again at each event, so rebinding the holder redirects the filter to
        // the new sender.
        disposables.add(
            EventCenter.friendAddedEvent
                .filter { it == message?.fromUserId }
                .subscribe { binding.button.isEnabled = false }
        )
        disposables.add(
            EventCenter.friendRemovedEvent
                .filter { it == message?.fromUserId }
                .subscribe { binding.button.isEnabled = true }
        )
    }
}
