/*
 * Shows the chat messages in msgList in a RecyclerView and reports back to the room delegate as
 * rows come on screen. Each message type maps to one of two bubble layouts, and the adapter passes
 * itself to each holder. When a common bubble attaches, any pending entry with the same
 * clientIdentifier is removed and the rest goes to onHistoryReceived. A new message loses its flag
 * the first time it shows, and one queued main-thread task prunes newMessageList and reports it.
 * The adapter also serves as the span parser's link delegate, resolving users from linkUserMap and
 * loading avatars and gift images.
 */
package com.live.chat_pad

import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.ClickDispatchListener
import com.live.bean.LiveRoomChatMessageExtra
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.popup.giftpanel.LiveGiftModel
import com.fensara.live.biz.live.widget.AvatarLoader
import com.fensara.live.biz.live.widget.GlideImageTarget
import com.fensara.live.databinding.AnchorMetuliveMsgBubbleCommonBinding
import com.fensara.live.databinding.MetuliveMsgBubbleAskBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.LinkedList

class ChatPadMessageAdapter(
    val liveRoomClickDelegate: LiveRoomDelegate
) : RecyclerView.Adapter<ChatPadMessageItemHolder>(),
    LiveRoomSpannableParser.LinkUserDelegate,
    LiveRoomSpannableParser.LinkGiftDelegate {

    /**
     * Messages waiting to be shown; an entry leaves this list when a row with its clientIdentifier
     * attaches to the window.
     */
    internal val pendingMessageList = LinkedList<LiveRoomChatMessage<Any>>()
    internal val newMessageList = LinkedList<LiveRoomChatMessage<Any>>()
    /**
     * While false, showing a message that was pending also calls setTimestampOnRefreshTime.
     */
    internal var autoScrollEnabled = false
    /**
     * Backing list indexed directly by adapter position; after changing it, callers must notify
     * the adapter so positions stay valid.
     */
    var msgList = arrayListOf<LiveRoomChatMessage<Any>>()
    var linkUserMap = ArrayMap<String, LiveRoomMsgLinkDataUser>()
    /**
     * @-mentions of the current user and the unread messages that arrived while the reader was
     * scrolled away; the fragment fills both and shows them on the hint view.
     */
    val atMessageList = arrayListOf<LiveRoomChatMessage<Any>>()
    val pendingReviewMessageList = arrayListOf<LiveRoomChatMessage<Any>>()
    // True while the reader is scrolled away from the newest message.
    var isScrollAtEnd = false
    // Only @-mentions timestamped after this moment are collected.
    var startTimestamp: Long = 0
    private var lastUpdateTime: Long = 0
    /**
     * Keeps at most one pruning task of newMessageList queued at a time.
     */
    private var removeScheduled = false// 标志是否已经有一个任务在等待执行


    override fun getItemViewType(position: Int): Int {
        val messageObject = msgList[position]
        // A null messageType falls back to 301; any type other than 205 gets the common bubble.
        return messageObject.messageType ?: 301
    }


    override fun onBindViewHolder(holder: ChatPadMessageItemHolder, position: Int) {
        // Positions past the end of the list are skipped, so the holder keeps whatever it showed
        // before.
        if (msgList.size > position) {
            holder.bind(msgList[position])
        }
    }

    override fun getItemCount(): Int {
        return msgList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChatPadMessageItemHolder {
        var holder: ChatPadMessageItemHolder
        // Type 205 uses the ask bubble, whose button click is dispatched as kind 3 (log, then onAskClick).
        if (viewType == 205) {
            val binding: MetuliveMsgBubbleAskBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.metulive_msg_bubble_ask,
                parent,
                false
            )
            holder = ButtonChatPadMessageItemHolder(
                binding.root,
                binding,
                liveRoomClickDelegate,
                this
            )
            binding.askButton.setOnClickListener(ClickDispatchListener(this, holder, 3))
        } else {
            val binding: AnchorMetuliveMsgBubbleCommonBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.anchor_metulive_msg_bubble_common,
                parent,
                false
            )
            // Without LinkMovementMethod, the clickable spans in the chat text would not react to
            // taps.
            binding.chatText.movementMethod = LinkMovementMethod.getInstance()
            // The adapter is passed twice, once as the user-link delegate and once as the
            // gift-link delegate.
            holder = CommonChatPadMessageItemHolder(
                binding.root,
                binding,
                liveRoomClickDelegate,
                this,
                this
            )
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: ChatPadMessageItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (msgList.size > position) {
            val messageObject = msgList[position]
            holder.bindWithPayloads(messageObject, payloads)
        }
    }

    override fun onViewAttachedToWindow(holder: ChatPadMessageItemHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is CommonChatPadMessageItemHolder) {
            val messageObject = msgList.getOrNull(holder.bindingAdapterPosition) ?: return
            // Iterate with index for removing
            var index : Int = -1
            // Finds the first pending entry with this clientIdentifier; e.g. pending [A,B,C] with
            // B attaching gives index 1, and [A,C] goes to onHistoryReceived.
            for ((id, localMessage) in pendingMessageList.withIndex()) {
                if (localMessage.clientIdentifier == messageObject.clientIdentifier) {
                    index = id
                    break
                }
            }
            if (index != -1) {
                pendingMessageList.removeAt(index)
                liveRoomClickDelegate.onHistoryReceived(pendingMessageList)
                // The post defers the check until after this attach callback has returned.
                holder.itemView.post {
                    if (!autoScrollEnabled) {
                        liveRoomClickDelegate.setTimestampOnRefreshTime()
                    }
                }
            }

            // Newly received messages: drop the ones that are no longer new from the new-message list
            if (messageObject.isNewMessage) {
                // With the flag cleared, rebinding or reattaching this row does not count it as
                // new again.
                messageObject.isNewMessage = false   // Show only once
                // A task that is already queued runs later on the main thread, so it still sees
                // this cleared flag; rows attached in the same pass share one prune.
                if (removeScheduled) return
                removeScheduled = true // 设置标志为 true，表示任务已调度
                AndroidSchedulers.mainThread().scheduleDirect {
                    // E.g. [X new, Y shown] becomes [X], and that list is what the delegate
                    // receives.
                    newMessageList.removeAll { !it.isNewMessage } // 移除不再是新消息的项
                    liveRoomClickDelegate.onMessagesReceived(newMessageList)
                    removeScheduled = false // 更新后重置标志
                }
            }
        }
    }


    override fun onViewDetachedFromWindow(holder: ChatPadMessageItemHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is CommonChatPadMessageItemHolder) {
            val animator = holder.highlightAnimator
            // A running highlight is ended when the row leaves the screen; end() jumps the
            // animation to its final values.
            if (animator?.isStarted == true) {
                holder.highlightAnimator?.end()
            }
        }
    }



    fun isSelfUser(userId: String?): Boolean {
        // Returns false when either id is null; otherwise the ids are compared as strings.
        return userId != null && AccountModel.instance.userId != null &&
                userId == AccountModel.instance.userId
    }

    fun mergeExtra(
        origin: LiveRoomChatMessageExtra,
        extra: LiveRoomChatMessageExtra
    ): LiveRoomChatMessageExtra {
        // Builds a new extra and leaves both inputs unchanged; e.g. amounts 3 and 2 with lastCount
        // 5 and 7 give amount 5 and lastCount 7.
        val r = LiveRoomChatMessageExtra()
        r.comboId = origin.comboId
        r.comboFrom = Math.max(origin.comboFrom, extra.comboFrom)
        r.comboTotalAmount = Math.max(origin.comboTotalAmount, extra.comboTotalAmount)
        r.lastCount = Math.max(origin.lastCount, extra.lastCount)
        r.amount = origin.amount + extra.amount
        return r
    }

    override fun loadUserImage(
        linkUserId: String,
        listener: LiveRoomSpannableParser.OnImageLoadedListener
    ) {
        // If the user is not in linkUserMap, nothing loads and the listener is never called.
        linkUserMap[linkUserId]?.let { linkUser ->
            AvatarLoader().getAvatar(linkUser.avatarUrl, object : GlideImageTarget.OnAvatarLoadedListener {
                override fun onAvatarLoaded(drawable: Drawable?) {
                    listener.onImageLoaded(drawable)
                }
            })
        }
    }

    override fun loadGiftImage(
        giftId: String,
        listener: LiveRoomSpannableParser.OnImageLoadedListener
    ) {
        LiveGiftModel.instance.loadGiftImage(giftId, listener)
    }

    override fun findUser(userId: String): LiveRoomMsgLinkDataUser? {
        // Returns null for ids that are not in linkUserMap.
        return linkUserMap[userId]
    }

    companion object

}
