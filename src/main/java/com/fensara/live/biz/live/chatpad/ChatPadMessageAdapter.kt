/*
 * Keeps the chat pad's message rows in msgList and feeds them to a RecyclerView, choosing each
 * row's layout from its message type. mergeAndInsertMessages takes a batch through several steps.
 * It folds gift combos together, replaces rows already shown, pulls existing combo rows to the
 * tail with their totals added in, drops other users' older type 102 rows, and appends the rest.
 * addOrReplaceTailMessage keeps one trailing type 102 row from another user by overwriting it.
 * Each change to msgList is paired with its notify call, so code that edits msgList directly must
 * notify on its own.
 */
package com.fensara.live.biz.live.chatpad

import android.text.method.LinkMovementMethod
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessageExtra
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.popup.giftpanel.LiveGiftModel
import com.fensara.live.biz.live.widget.AvatarLoader
import com.fensara.live.databinding.MetuliveMsgAskBinding
import com.fensara.live.databinding.MetuliveMsgBubbleCommonBinding
import com.fensara.live.databinding.MetuliveMsgFollowBinding
import kotlin.math.max

/**
 * Implements the user and gift link delegates itself and hands itself to each holder it builds, so
 * users resolve from linkUserMap and gift images load through LiveGiftModel.
 */
open class ChatPadMessageAdapter(
    val liveRoomClickDelegate: LiveRoomDelegate
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), LiveRoomSpannableParser.LinkUserDelegate,
    LiveRoomSpannableParser.LinkGiftDelegate {

    /**
     * Row order matches adapter positions; each entry wraps one message, and
     * addOrReplaceTailMessage can swap that message in place.
     */
    var msgList = ArrayList<LiveRoomChatMessageWrap>()

    /**
     * Filled by addLinkUsers and keyed by userId; a later user with the same id overwrites the
     * earlier one.
     */
    private var linkUserMap = ArrayMap<String, LiveRoomMsgLinkDataUser>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The view type is the message type from getItemViewType, so these two values get
            // their own layouts; any other type, including the 301 used for a null type, gets the
            // common bubble.
            100001 -> {
                FollowMessageItemHolder(
                    MetuliveMsgFollowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    liveRoomClickDelegate, this, this
                )
            }
            100002 -> {
                AskMessageItemHolder(
                    MetuliveMsgAskBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    liveRoomClickDelegate, this
                )
            }
            else -> {
                val binding = MetuliveMsgBubbleCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Without a link movement method, clickable spans in the content text would not
                // respond to taps.
                binding.content.movementMethod = LinkMovementMethod.getInstance()
                CommonChatPadMessageItemHolder(
                    binding.root, binding, liveRoomClickDelegate, this, this
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made in onCreateViewHolder is cast to the base holder type here.
        val messageHolder = holder as ChatPadMessageItemHolder

        // An out-of-range position leaves the holder showing its previous data instead of
        // throwing.
        if (msgList.size > position) {
            val data = msgList[position]
            messageHolder.bind(data)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val messageHolder = holder as ChatPadMessageItemHolder
        super.onViewAttachedToWindow(messageHolder)

        if (messageHolder is FollowMessageItemHolder) {
            messageHolder.onViewAttachedToWindow()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val messageHolder = holder as ChatPadMessageItemHolder
        super.onViewDetachedFromWindow(messageHolder)

        // Only follow rows get attach and detach callbacks; their disposables are cleared each
        // time the row leaves the window.
        if (messageHolder is FollowMessageItemHolder) {
            messageHolder.disposables.clear()
        }
    }

    fun mergeAndInsertMessages(newMessages: List<LiveRoomChatMessage<Any>>) {
        val list = ArrayList(newMessages)
        //gift messages merge
        val giftExtraMsgs = ArrayList<LiveRoomChatMessage<Any>>()
        // Pairs each message with every later one; a later message whose extra has a non-empty
        // comboId equal to the earlier one's is folded into the earlier message and marked for
        // removal. Example: A(combo c, amount 2), B, C(combo c, amount 3) leaves A with amount 5
        // and B, and C is dropped.
        for (index in 0 until list.size) {
            for (index2 in index + 1 until list.size) {
                // Skipping messages already absorbed stops one message from being added into two
                // earlier ones.
                if (list[index2].contentObj != null && !giftExtraMsgs.contains(list[index2]) &&
                    list[index2].contentObj is LiveRoomChatMessageExtra
                ) {
                    val comboId = (list[index2].contentObj as LiveRoomChatMessageExtra).comboId
                    if (!comboId.isNullOrEmpty() &&
                        comboId == (list[index].contentObj as? LiveRoomChatMessageExtra)?.comboId
                    ) {
                        list[index].contentObj =
                            mergeComboExtra(
                                list[index2].contentObj as LiveRoomChatMessageExtra,
                                list[index].contentObj as LiveRoomChatMessageExtra
                            )
                        giftExtraMsgs.add(list[index2])
                    }
                }
            }
        }
        // removeAll matches by the message type's equals, the same test contains used above.
        list.removeAll(giftExtraMsgs)

        var iterator = list.listIterator()

        //replace duplicated messages
        while (iterator.hasNext()) {
            val msg = iterator.next()
            // The search stops at the first existing row with the same clientIdentifier.
            for (index in msgList.indices) {
                // A message that is already shown replaces the existing row in place and is
                // dropped from the batch.
                if (msg.clientIdentifier == msgList[index].message.clientIdentifier) {
                    msgList[index] = LiveRoomChatMessageWrap(msg)
                    notifyItemChanged(index)
                    iterator.remove()
                    break
                }
            }
        }

        val localIterator = msgList.listIterator()

        //merge existing combo gift messages into the new ones and drop other users' 102 messages
        while (localIterator.hasNext()) {
            val msgWrap = localIterator.next()
            var removed = false
            for (msg in list) {
                if (msgWrap.message.contentObj !is LiveRoomChatMessageExtra) {
                    continue
                }
                val comboId = (msgWrap.message.contentObj as LiveRoomChatMessageExtra).comboId
                if (comboId.isNullOrEmpty()) {
                    continue
                }
                // An existing combo row that matches an incoming message is removed and its totals
                // move into that message, so the combo shows once, at the tail. Example: an
                // existing row c with amount 5 and an incoming c with amount 2 give one appended
                // row with amount 7.
                if (comboId == (msg.contentObj as? LiveRoomChatMessageExtra)?.comboId) {
                    localIterator.remove()
                    removed = true
                    msg.contentObj =
                        mergeComboExtra(
                            msg.contentObj as LiveRoomChatMessageExtra,
                            msgWrap.message.contentObj as LiveRoomChatMessageExtra
                        )
                    // After remove, nextIndex equals the index the removed row had, which is the
                    // position to report.
                    notifyItemRemoved(localIterator.nextIndex())
                    break
                }
            }

            // This check is skipped for a row that was already removed by the combo merge above.
            when (msgWrap.message.messageType) {
                102 -> {
                    // Type 102 rows from other users that were shown before this batch are
                    // dropped; the user's own are kept.
                    if (!removed && !isSelfUser(msgWrap.message.fromUserId)) {
                        localIterator.remove()
                        notifyItemRemoved(localIterator.nextIndex())
                    }
                }
            }
        }

        val finalMsgs = arrayListOf<LiveRoomChatMessageWrap>()
        for (item in list) {
            finalMsgs.add(LiveRoomChatMessageWrap(item))
        }

        if (finalMsgs.isNotEmpty()) {
            msgList.addAll(finalMsgs)
            // The start position is the old list size, so the new rows are announced right after
            // the previous last row.
            notifyItemRangeInserted(msgList.size - finalMsgs.size, finalMsgs.size)
        }
    }

    /**
     * Builds a new extra and changes neither input: comboId comes from newData, comboFrom,
     * comboTotalAmount and lastCount take the larger value, and amount is summed. Example: amounts
     * 3 and 4 with lastCount 2 and 5 give amount 7 and lastCount 5. Other fields of the result
     * keep their defaults.
     */
    private fun mergeComboExtra(
        newData: LiveRoomChatMessageExtra,
        oldData: LiveRoomChatMessageExtra
    ): LiveRoomChatMessageExtra {
        val extra = LiveRoomChatMessageExtra()
        extra.comboId = newData.comboId
        extra.comboFrom = max(newData.comboFrom, oldData.comboFrom)
        extra.comboTotalAmount = max(newData.comboTotalAmount, oldData.comboTotalAmount)
        extra.lastCount = max(newData.lastCount, oldData.lastCount)
        extra.amount = newData.amount + oldData.amount
        return extra
    }

    /**
     * Only the first message of the list is used, and only if it has no channel id or matches the
     * current channel.
     */
    fun addOrReplaceTailMessage(newMessages: List<LiveRoomChatMessage<Any>>) {
        if (newMessages.isEmpty()) {
            return
        }
        val msg = newMessages[0]

        //ensure msg is current channel message
        if (msg.channelId != null && msg.channelId != LiveRoomManager.instance.currentChannelId) {
            return
        }

        var targetMsg: LiveRoomChatMessage<Any>? = msg
        var targetMsgWrap: LiveRoomChatMessageWrap? = null

        // Only type 102 is handled; other types are ignored. Any new type 102 message overwrites a
        // trailing type 102 row from another user; a trailing row from the user themself is never
        // overwritten, so the message is appended instead.
        when (targetMsg!!.messageType) {
            102 -> {
                if (msgList.isEmpty()) {

                } else {
                    val tailMsg = msgList.last()
                    when (tailMsg.message.messageType) {
                        102 -> {
                            if (!isSelfUser(tailMsg.message.fromUserId)) {
                                targetMsgWrap = tailMsg
                            }
                        }
                    }
                }
                if (targetMsgWrap == null) {
                    msgList.add(LiveRoomChatMessageWrap(targetMsg))
                    notifyItemInserted(msgList.size - 1)
                } else {
                    // The wrap is kept and only its message is swapped, so the row stays at the
                    // last position.
                    targetMsgWrap.message = targetMsg
                    notifyItemChanged(msgList.size - 1)
                }
            }

            else -> {}
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A message with no type gets 301, which falls to the common bubble in onCreateViewHolder.
        return msgList[position].message.messageType ?: 301
    }

    override fun getItemCount(): Int {
        return msgList.size
    }

    override fun loadGiftImage(url: String, listener: LiveRoomSpannableParser.OnImageLoadedListener) {
        LiveGiftModel.instance.loadGiftImage(url, listener)
    }

    override fun loadUserImage(userId: String, listener: LiveRoomSpannableParser.OnImageLoadedListener) {
        // A user missing from linkUserMap gets no avatar load, so the listener is never called for
        // them.
        linkUserMap.get(userId)?.apply {
            AvatarLoader()
                .loadAvatar(this.avatarUrl) { bitmap -> listener.onImageLoaded(bitmap) }
        }
    }

    override fun findUser(userId: String): LiveRoomMsgLinkDataUser? {
        return linkUserMap.get(userId)
    }

    fun addLinkUsers(users: List<LiveRoomMsgLinkDataUser>) {
        users.forEach {
            linkUserMap.put(it.userId, it)
        }
    }

    /**
     * False when either id is null, so a missing account never counts as the sender.
     */
    fun isSelfUser(fromUserId: String?): Boolean {
        return fromUserId != null && AccountModel.userId != null &&
                fromUserId == (AccountModel.userId)
    }
}
